/*
 * Immutable value holding four ripple alpha levels, for the dragged, focused, hovered and pressed
 * states, with equality, hashing and text form built from all four.
 */
package unnamed;

public final class RippleAlpha {
   public final float draggedAlpha;
   public final float focusedAlpha;
   public final float hoveredAlpha;
   public final float pressedAlpha;

   public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
      this.draggedAlpha = draggedAlpha;
      this.focusedAlpha = focusedAlpha;
      this.hoveredAlpha = hoveredAlpha;
      this.pressedAlpha = pressedAlpha;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         if (obj instanceof RippleAlpha) {
            RippleAlpha ripple = (RippleAlpha) obj;
            if (this.draggedAlpha != ripple.draggedAlpha) {
               return false;
            } else if (this.focusedAlpha != ripple.focusedAlpha) {
               return false;
            } else if (this.hoveredAlpha != ripple.hoveredAlpha) {
               return false;
            } else {
               return this.pressedAlpha == ripple.pressedAlpha;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the four hashes in declaration order: the dragged hash is multiplied by 31 first,
      // and the pressed hash is added last.
      return Float.hashCode(this.pressedAlpha)
         + Formats.hashStep(this.hoveredAlpha, Formats.hashStep(this.focusedAlpha, Float.hashCode(this.draggedAlpha) * 31, 31), 31);
   }

   @Override
   public final String toString() {
      // Produces RippleAlpha(draggedAlpha=…, focusedAlpha=…, hoveredAlpha=…, pressedAlpha=…);
      // Formats.appendLast adds the pressed value and the closing parenthesis.
      StringBuilder sb = new StringBuilder("RippleAlpha(draggedAlpha=");
      sb.append(this.draggedAlpha);
      sb.append(", focusedAlpha=");
      sb.append(this.focusedAlpha);
      sb.append(", hoveredAlpha=");
      sb.append(this.hoveredAlpha);
      sb.append(", pressedAlpha=");
      return Formats.appendLast(sb, this.pressedAlpha, ')');
   }
}
