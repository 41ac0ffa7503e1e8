/*
 * An immutable result made of an int code, a Bundle of extras, a timestamp and an optional pm2
 * error. b turns it into a Bundle, and the static a turns it back, using keys e to h.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class xm2 {

    /**
     * Creates a result without extras, timestamped now.
     */
    public xm2(int resultCode) {
        this(
                resultCode,
                /* extras= */ Bundle.EMPTY,
                /* timestampMs= */ SystemClock.elapsedRealtime(),
                /* error= */ null);
    }

    public xm2(
            int resultCode,
            Bundle extras,
            long timestampMs,
            pm2 error) {
        wo.s(error == null || resultCode < 0 || resultCode == 1);
        this.a = resultCode;
        // The extras are wrapped in a new Bundle rather than kept as passed.
        this.b = new Bundle(extras);
        this.c = timestampMs;
        // A negative code without an error gets an error made from the code.
        this.d = error == null && resultCode < 0 ? new pm2(resultCode) : error;
    }

    // Bundle keys: each field's index in base 36.
    public static final String e;
    public static final String f;
    public static final String g;
    public static final String h;
    public final int a;
    public final Bundle b;
    public final long c;
    public final pm2 d;

    static {
        String info = ca3.a;
        // Here e is "0", f is "1", g is "2" and h is "3".
        e = Integer.toString(0, 36);
        f = Integer.toString(1, 36);
        g = Integer.toString(2, 36);
        h = Integer.toString(3, 36);
    }

    public static xm2 a(Bundle bundle) {
        // A missing code reads as -1, and a missing timestamp reads as the current elapsed time.
        int resultCode = bundle.getInt(e, /* defaultValue= */ -1);
        Bundle extras = ca3.j(bundle.getBundle(f));
        long timestamp =
                bundle.getLong(g, /* defaultValue= */ SystemClock.elapsedRealtime());
        Bundle errorBundle = bundle.getBundle(h);
        // Without a stored error bundle, any nonzero code gets an error built from it; code 0
        // keeps null.
        pm2 error = errorBundle != null
                ? pm2.a(errorBundle)
                : resultCode != 0 ? new pm2(resultCode) : null;
        return new xm2(
                resultCode,
                /* extras= */ extras == null ? Bundle.EMPTY : extras,
                /* timestampMs= */ timestamp,
                /* error= */ error);
    }

    public final Bundle b() {
        Bundle bundle = new Bundle();
        bundle.putInt(e, a);
        bundle.putBundle(f, b);
        bundle.putLong(g, c);
        pm2 error = this.d;
        // The error key is written only when an error exists, so a finds no error bundle on
        // reading it back.
        if (error != null) {
            bundle.putBundle(h, error.b());
        }
        return bundle;
    }
}
