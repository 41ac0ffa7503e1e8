/*
 * Publishes one shared StaticEntry, created at class load over ValueFactory((byte) 12).
 */
package unnamed;

public class Registry {
    public static final StaticEntry INSTANCE;

    static {
        ValueFactory param = new ValueFactory((byte) 12);
        StaticEntry scope = new StaticEntry(param);
        INSTANCE = scope;
    }
}
