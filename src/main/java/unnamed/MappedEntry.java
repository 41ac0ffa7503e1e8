/*
 * Map entry view that returns the wrapped entry's key unchanged but computes its value on every
 * read, by passing that entry's key and value to the mapper; nothing is cached.
 */
package unnamed;

import java.util.Map;

public final class MappedEntry extends AbstractEntry {
    public EntryMapper mapper;
    public Map.Entry entry;

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        EntryMapper mapFunc = this.mapper;
        Map.Entry<?, ?> entry = this.entry;
        return mapFunc.map(entry.getKey(), entry.getValue());
    }

    public MappedEntry() {
        super(0);
    }
}
