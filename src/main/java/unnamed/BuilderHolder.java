/*
 * Abstract base whose no-argument constructor creates a HolderBuilder, sets that builder's block
 * to a BuilderBlock pointing back at it, and passes it to the one-argument constructor.
 */
package unnamed;

public abstract class BuilderHolder {
    public BuilderHolder() {
        this(newBuilder());
    }

    private static HolderBuilder newBuilder() {
        HolderBuilder builder = new HolderBuilder();
        builder.block = new BuilderBlock(builder);
        return builder;
    }

    public abstract HolderBuilder createBuilder();

    public final void reset() {
    }

    public BuilderHolder(HolderBuilder builder) {
    }
}
