/*
 * Wraps another qp2 sink j and forwards a, close, flush and writes to it. An IOException from the
 * delegate is not rethrown; instead it sets l and is passed to k.b. Once l is set, v discards
 * incoming bytes through source.A, while close and flush still reach j.
 */
package unnamed;

import java.io.IOException;

public final class al0 implements qp2 {
    public qp2 j;
    public y4 k;
    public boolean l;

    @Override
    public final p33 a() {
        return this.j.a();
    }

    public final void b() {
        this.j.close();
    }

    public final void c() {
        this.j.flush();
    }

    @Override
    public final void close() {
        try {
            // The unreachable throw keeps the IOException catch legal in Java, because b()
            // declares no checked exception. flush and v use the same pattern.
            if (false) {
                throw (IOException) null;
            }
            b();
        } catch (IOException e) {
            this.l = true;
            this.k.b(e);
        }
    }

    @Override
    public final void flush() {
        try {
            if (false) {
                throw (IOException) null;
            }
            c();
        } catch (IOException e) {
            this.l = true;
            this.k.b(e);
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder(getClass().getSimpleName()).append('(').append(this.j).append(')').toString();
    }

    @Override
    public final void v(io source, long byteCount) {
        // After a failure, further writes are discarded instead of reaching the delegate.
        if (this.l) {
            source.A(byteCount);
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            source.getClass();
            this.j.v(source, byteCount);
        } catch (IOException e) {
            this.l = true;
            this.k.b(e);
        }
    }
}
