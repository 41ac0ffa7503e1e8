/*
 * Pairs a window view with a rectangle for its bounds, both fixed at construction.
 */
package unnamed;

import android.graphics.Rect;

public final class ViewBounds {
  public final Rect bounds;
  public final WindowView view;

  public ViewBounds(WindowView view, Rect bounds) {
    this.view = view;
    this.bounds = bounds;
  }
}
