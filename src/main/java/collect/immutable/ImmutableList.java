/*
 * Declares a list interface extending ImmutableCollection and Collection, with builder(),
 * addAllItems and a List-based Builder whose build() returns an ImmutableList. ListSlices.subList
 * forwards to ImmutableCollection.SubListDefaults.subList.
 */
package collect.immutable;

import java.util.Collection;
import java.util.List;

import wk.d_2;

public interface ImmutableList extends ImmutableCollection, Collection, wk.a_2 {
   Builder builder();

   ImmutableList addAllItems(Collection elements);

   public abstract static class ListSlices {
      public static ImmutableCollection subList(ImmutableList list, int fromIndex, int toIndex) {
         return ImmutableCollection.SubListDefaults.subList(list, fromIndex, toIndex);
      }
   }

   public interface Builder extends List, Collection, wk.b_2, d_2 {
      ImmutableList build();
   }
}
