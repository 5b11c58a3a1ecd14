/*
 * The private constructor leaves create() as the only way to obtain an instance; a() passes a new
 * tp.a_2 to the builder's h.
 */
package view.bridge;

import aq.d_2;

public class BridgeFactory 
implements d_2.c_2, rp.a_2
{
   private BridgeFactory() {
   
   }

   public static rp.a_2 create() {
      return new BridgeFactory();
   }

   @Override
   public void a(d_2.b_2 builder) {
      builder.h(new tp.a_2());
   }
}
