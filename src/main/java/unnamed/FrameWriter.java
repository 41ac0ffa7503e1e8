/*
 * Stores one set of arguments in public fields and, on each call to h, reads them back and passes
 * them to z9.b together with the composer cast to h21, vs1.J(7) and defaults, then returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class FrameWriter implements n11 {
   public n11 content;
   public x01 callback;
   public x52 modifier;
   public boolean enabled;
   public j42 style;
   public ek2 colors;
   public short defaults;

   @Override
   public final Object h(Object composer, Object changed) {
      n11 content = this.content;
      x01 callback = this.callback;
      x52 modifier = this.modifier;
      boolean enabled = this.enabled;
      j42 style = this.style;
      ek2 colors = this.colors;
      short defaults = this.defaults;
      h21 composerValue = (h21)composer;
      z9.b(content, callback, modifier, enabled, style, colors, composerValue, vs1.J(7), defaults);
      return Unit.INSTANCE;
   }
}
