/*
 * Binder object that holds a controller callback, alongside a version constant set to zero.
 */
package unnamed;

import android.os.Binder;

public final class ControllerBinder extends Binder {

  public static final int VERSION = 0;

  public final ControllerCallback callback;

  public ControllerBinder(ControllerCallback callback) {
    this.callback = callback;
  }
}
