/*
 * A map entry with public key and value fields; setValue always throws
 * UnsupportedOperationException, so the value changes only by assigning the field.
 */
package unnamed;

import java.io.Serializable;

public final class MapEntry extends i1 implements Serializable {
   public Object key;
   public Object value;

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final Object setValue(Object newValue) {
      throw new UnsupportedOperationException();
   }

   public MapEntry() {
      super(0);
   }
}
