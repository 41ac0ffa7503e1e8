/*
 * Abstract broadcast receiver base that exposes one default code, zero.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class ConstantReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;
}
