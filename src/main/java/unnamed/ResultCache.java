package unnamed;

import java.util.LinkedHashMap;

/**
 * Holds a CacheStore and a LinkedHashMap of entries; both are null until assigned.
 */
public final class ResultCache extends ArrayStatsBase {
    public CacheStore store;
    public LinkedHashMap entries;
}
