/*
 * Describes a type through its SerialKind, serial name, nullability, inlining and annotations,
 * together with indexed elements that each have a name, a descriptor, annotations and an optional
 * flag, plus a name-to-index lookup.
 */
package model.annotations;

import ik.v_2;

import java.util.List;

public interface TypeDescriptor {
   boolean isNullable();

   SerialKind getKind();

   String getSerialName();

   boolean isInline();

   int getElementsCount();

   TypeDescriptor getElementDescriptor(int index);

   String getElementName(int index);

   int getElementIndex(String name);

   List getElementAnnotations(int index);

   boolean isElementOptional(int index);

   List getAnnotations();

   /**
    * Fallbacks: not nullable, not inline, and annotations taken from v_2.n().
    */
   public abstract static class DescriptorDefaults {
      public static boolean isNullable(TypeDescriptor descriptor) {
         return false;
      }

      public static List getAnnotations(TypeDescriptor descriptor) {
         return v_2.n();
      }

      public static boolean isInline(TypeDescriptor descriptor) {
         return false;
      }
   }
}
