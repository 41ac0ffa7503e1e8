/*
 * Builds once, at class load, a fixed map from nine b64 keys to float weights, kept in insertion
 * order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TuningDefaults {
    public static final Map multipliers;

    static {
        // Insertion-ordered map from each b64 key to its weight.
        lk2[] pairs = new lk2[9];
        pairs[0] = new lk2(b64.b, 1.0f);
        pairs[1] = new lk2(b64.h, 1.0f);
        pairs[2] = new lk2(b64.g, 1.0f);
        // All keys weigh 1.0 except a at 0.01, and c and d at 0.4.
        pairs[3] = new lk2(b64.a, 0.01f);
        pairs[4] = new lk2(b64.i, 1.0f);
        pairs[5] = new lk2(b64.e, 1.0f);
        pairs[6] = new lk2(b64.f, 1.0f);
        pairs[7] = new lk2(b64.c, 0.4f);
        pairs[8] = new lk2(b64.d, 0.4f);
        // Initial capacity is derived by wv1.s from the nine pairs, and wv1.v fills the map from
        // the array.
        LinkedHashMap map = new LinkedHashMap(wv1.s(9));
        wv1.v(map, pairs);
        multipliers = map;
    }
}
