/*
 * Wraps another hk0 and pairs it with an s43 track group. Almost every call is forwarded to the
 * delegate unchanged. The exceptions are b and h, which use an index obtained from the delegate to
 * pick an element of trackGroup.d. Equality and hashing take both the delegate and the track group
 * into account, so two wrappers match only when both parts are equal.
 */
package unnamed;

public final class DelegatingTrackGroups implements hk0 {
    public hk0 delegate;
    public s43 trackGroup;

    @Override
    public final void a(boolean enabled) {
        delegate.a(enabled);
    }

    @Override
    public final pp0 b(int index) {
        s43 trackGroup = this.trackGroup;
        int groupIndex = delegate.d(index);
        // If the delegate's index falls outside trackGroup.d, the array access throws
        // ArrayIndexOutOfBoundsException. The same holds for h, which uses delegate.f() as the
        // index.
        return trackGroup.d[groupIndex];
    }

    @Override
    public final void c() {
        delegate.c();
    }

    @Override
    public final int d(int index) {
        return delegate.d(index);
    }

    @Override
    public final void e() {
        delegate.e();
    }

    @Override
    public final boolean equals(Object other) {
        if (isSameDelegate(other) && other instanceof DelegatingTrackGroups) {
            DelegatingTrackGroups that = (DelegatingTrackGroups) other;
            return trackGroup.equals(that.trackGroup);
        }
        return false;
    }

    @Override
    public final int f() {
        return delegate.f();
    }

    @Override
    public final s43 g() {
        return trackGroup;
    }

    @Override
    public final pp0 h() {
        s43 trackGroup = this.trackGroup;
        int groupIndex = delegate.f();
        return trackGroup.d[groupIndex];
    }

    @Override
    public final int hashCode() {
        // Combines the two parts as the delegate hash times 31 plus the track group hash, so
        // hashes 2 and 5 give 67. This covers the same two parts that equals compares.
        int hash = delegate.hashCode() * 31;
        return trackGroup.hashCode() + hash;
    }

    @Override
    public final void i(float speed) {
        delegate.i(speed);
    }

    @Override
    public final void j() {
        delegate.j();
    }

    @Override
    public final void k() {
        delegate.k();
    }

    @Override
    public final int l(int index) {
        return delegate.l(index);
    }

    @Override
    public final int length() {
        return delegate.length();
    }

    public final boolean isSameDelegate(Object other) {
        // An identical reference returns true before any delegate comparison runs. A null or
        // foreign object fails the instanceof check.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DelegatingTrackGroups)) {
            return false;
        }
        DelegatingTrackGroups that = (DelegatingTrackGroups) other;
        return delegate.equals(that.delegate);
    }
}
