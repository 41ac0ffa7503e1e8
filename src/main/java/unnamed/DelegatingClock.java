/*
 * Implements LoadSource by forwarding each of its five calls unchanged to delegate and returning
 * whatever it returns.
 */
package unnamed;

public final class DelegatingClock implements LoadSource {
    public FrozenList timeSource;
    /**
     * Must be set before any method runs, because every method dereferences it and a null value
     * throws NullPointerException.
     */
    public LoadSource delegate;

    @Override
    public final boolean isLoading() {
        return this.delegate.isLoading();
    }

    @Override
    public final long nextLoadPosition() {
        return this.delegate.nextLoadPosition();
    }

    @Override
    public final boolean continueLoading(LoadInfo info) {
        return this.delegate.continueLoading(info);
    }

    @Override
    public final long bufferedPosition() {
        return this.delegate.bufferedPosition();
    }

    @Override
    public final void reevaluate(long time) {
        this.delegate.reevaluate(time);
    }

}
