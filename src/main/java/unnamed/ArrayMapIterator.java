/*
 * Iterates an IndexedArrayMap by slot index, returning keys, entry objects or values from its
 * backing arrays according to kind. Both next and remove compare the map's modCount with the count
 * captured at construction and throw on any difference, so a change made outside the iterator
 * fails fast. remove adjusts its expected count before handing the deletion to the map.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class ArrayMapIterator implements Iterator {
   public final byte kind;

   public final IndexedArrayMap expectedMap;

   public int expectedModCount;

   public int cursor;

   public int lastReturned;

   public final IndexedArrayMap map;

   public ArrayMapIterator(IndexedArrayMap map, byte kind) {
      this.kind = kind;
      this.map = map;
      this.expectedMap = map;
      this.expectedModCount = map.modCount;
      // A cursor of -1 marks exhaustion, so for an empty map hasNext is false from the start.
      this.cursor = map.isEmpty() ? -1 : 0;
      this.lastReturned = -1;
   }

   @Override
   public final boolean hasNext() {
      return this.cursor >= 0;
   }

   @Override
   public final Object next() {
      IndexedArrayMap e = this.expectedMap;
      if(e.modCount != this.expectedModCount) {
         ConcurrentThrower.throwConcurrentModification();
         return null;
      } else if(!this.hasNext()) {
         ExceptionThrower.throwNoSuchElement();
         return null;
      } else {
         // lastReturned keeps the slot just handed out so that remove can look up its key.
         int cursor = this.lastReturned = this.cursor;
         Object result = null;
         byte kind = this.kind;
         IndexedArrayMap map = this.map;
         // kind 0 yields keys, 1 yields entries, anything else yields values
         switch(kind) {
         case 0:
            result = map.keyArray()[cursor];
            break;
         case 1:
            MapEntry2 entry = new MapEntry2();
            entry.map = map;
            Object unused = IndexedArrayMap.fence;
            entry.key = map.keyArray()[cursor];
            entry.index = cursor;
            // Orders the entry's field writes before any later store, such as one that publishes
            // the entry to another thread.
            VarHandle.storeStoreFence();
            result = entry;
            break;
         default:
            result = map.valueArray()[cursor];
         }

         // With size 3, returning slot 2 sets the cursor to -1.
         this.cursor = cursor + 1 >= e.size?-1:cursor + 1;
         return result;
      }
   }

   @Override
   public final void remove() {
      IndexedArrayMap e = this.expectedMap;
      if(e.modCount != this.expectedModCount) {
         ConcurrentThrower.throwConcurrentModification();
      } else {
         // Fails when next has not been called since the last removal, because lastReturned is -1
         // in that case.
         StateChecks.checkState("no calls to next() since the last call to remove()", this.lastReturned >= 0);
         this.expectedModCount += 32;
         int index = this.lastReturned;
         Object unused = IndexedArrayMap.fence;
         e.remove(e.keyArray()[index]);
         --this.cursor;
         this.lastReturned = -1;
      }
   }
}
