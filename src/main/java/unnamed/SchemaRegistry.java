/*
 * Builds SCHEMA once at class load from a qf holder with a string key type, a message value type
 * and the vs2.o() default; the fences order the holder's stores before it is published into the
 * entry, and the entry's before SCHEMA.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class SchemaRegistry {
    public static final kv1 SCHEMA;

    static {
        ub4 keyType = yb4.STRING;
        wb4 valueType = yb4.MESSAGE;
        vs2 defaultValue = vs2.o();
        kv1 entry = new kv1();
        qf holder = new qf((byte) 24);
        holder.j = keyType;
        holder.k = valueType;
        holder.l = defaultValue;
        VarHandle.storeStoreFence();
        entry.a = holder;
        VarHandle.storeStoreFence();
        SCHEMA = entry;
    }
}
