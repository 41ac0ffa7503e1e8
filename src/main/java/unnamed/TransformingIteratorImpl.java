/*
 * TransformingIterator over a parent iterator whose transform step applies the stored Mapper to
 * each raw value.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIteratorImpl extends TransformingIterator {
    public final Mapper mapper;

    public TransformingIteratorImpl(Iterator parent, Mapper mapper) {
        super(parent);
        this.mapper = mapper;
    }

    @Override
    public final Object transform(Object raw) {
        return this.mapper.apply(raw);
    }
}
