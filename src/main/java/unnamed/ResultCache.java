/*
 * Holds a MutableStateFlow and an insertion-ordered LinkedHashMap on top of ArrayStatsBase.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResultCache extends ArrayStatsBase {
    public MutableStateFlow store;
    public LinkedHashMap entries;
}
