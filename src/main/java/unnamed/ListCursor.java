/*
 * A ListIterator that works directly on the given List, so add, remove and set change that list.
 * The two modes store index one apart, and each method adjusts for that. As a result, a cursor
 * built at position k reports nextIndex k and previousIndex k - 1 in mode 0 and in mode 1 alike.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ListCursor implements ListIterator, rg1 {
   // 0: index points at the last returned element; otherwise index is the next position
   public final byte mode;
   public final List list;
   public int index;

   /**
    * index is where next() should start: mode 1 keeps it, and any other mode stores index - 1, so
    * position 0 in mode 0 becomes -1.
    */
   public ListCursor(List list, int index, byte mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            this.list = list;
            this.index = index;
            return;
         default:
            this.list = list;
            this.index = index - 1;
            return;
      }
   }

   @Override
   public final void add(Object element) {
      switch (this.mode) {
         case 0:
            // Inserts after the last returned element and moves onto it, so next() still returns
            // the element that followed before the insert.
            this.list.add(++this.index, element);
            return;
         default:
            this.list.add(this.index, element);
            this.index++;
            return;
      }
   }

   @Override
   public final boolean hasNext() {
      switch (this.mode) {
         case 0:
            // Uses size - 1 because index trails the next position; an empty list with index -1
            // gives -1 < -1, which is false.
            return this.index < this.list.size() - 1;
         default:
            return this.index < this.list.size();
      }
   }

   @Override
   public final boolean hasPrevious() {
      switch (this.mode) {
         case 0:
            return this.index >= 0;
         default:
            return this.index > 0;
      }
   }

   @Override
   public final Object next() {
      switch (this.mode) {
         case 0:
            return this.list.get(++this.index);
         default:
            return this.list.get(this.index++);
      }
   }

   @Override
   public final int nextIndex() {
      switch (this.mode) {
         case 0:
            return this.index + 1;
         default:
            return this.index;
      }
   }

   @Override
   public final Object previous() {
      switch (this.mode) {
         case 0:
            return this.list.get(this.index--);
         default:
            return this.list.get(--this.index);
      }
   }

   @Override
   public final int previousIndex() {
      switch (this.mode) {
         case 0:
            return this.index;
         default:
            return this.index - 1;
      }
   }

   @Override
   public final void remove() {
      switch (this.mode) {
         case 0:
            // After next(), this deletes the element just returned; the decrement keeps the
            // following next() on the element that shifted into its slot.
            this.list.remove(this.index);
            this.index--;
            return;
         default:
            this.list.remove(--this.index);
            return;
      }
   }

   @Override
   public final void set(Object element) {
      // Targets the element last returned by next(): index itself in mode 0, index - 1 otherwise.
      this.list.set(this.mode == 0 ? this.index : this.index - 1, element);
   }
}
