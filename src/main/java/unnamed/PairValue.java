/*
 * An immutable, serializable pair of two nullable values; equality, hashing and text all use both
 * components in order.
 */
package unnamed;

import java.io.Serializable;

public final class PairValue implements Serializable {
   public final Object first;
   public final Object second;

   public PairValue(Object first, Object second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PairValue)) {
         return false;
      } else {
         PairValue pair = (PairValue)other;
         if (!IntrinsicsUtil.areEqual(this.first, pair.first)) {
            return false;
         } else {
            return IntrinsicsUtil.areEqual(this.second, pair.second);
         }
      }
   }

   @Override
   public final int hashCode() {
      Object value = this.first;
      int secondHash = 0;
      int firstHash;
      if (value == null) {
         firstHash = 0;
      } else {
         firstHash = value.hashCode();
      }

      // The hash is first's hash times 31 plus second's hash, with null counting as 0; for
      // example, hashes 2 and 5 give 67.
      int result = firstHash * 31;
      value = this.second;
      if (value != null) {
         secondHash = value.hashCode();
      }

      return result + secondHash;
   }

   @Override
   public final String toString() {
      // Prints as (first, second), with a null component shown as the text null.
      StringBuilder builder = new StringBuilder();
      builder.append('(');
      builder.append(this.first);
      builder.append(", ");
      builder.append(this.second);
      builder.append(')');
      return builder.toString();
   }
}
