/*
 * Canvas implementation whose methods all throw UnsupportedOperationException, whether they draw,
 * set state or take no arguments. No argument is read before the throw, so null or out-of-range
 * inputs give that same exception rather than NullPointerException. Code that receives this canvas
 * must not draw through it; the first call on it fails.
 */
package unnamed;

public final class UnsupportedCanvas implements Canvas {
    @Override
    public final void p(Path path) {
        // The path is never read, so a null path also ends in UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void h(float f, float f2, float f3, float f4, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void g(na2 bounds, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void c(float f, float f2, float f3, float f4, float f5, float f6, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void q(ImageBitmap imageBitmap, long j, long j2, long j3, long j4, Paint paint) {
        // The bitmap, the four longs and the paint are ignored; the call throws at once.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void e(float f, long j, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void t(ImageBitmap imageBitmap, long j, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void o(long j, long j2, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void a(Path path, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void f(float f, float f2, float f3, float f4, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void d(float f, float f2, float f3, float f4, float f5, float f6, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void j() {
        // The no-argument methods j, k, m, n and s also throw, so not even these calls can be made
        // on this canvas.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void k() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void m() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void n() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void s() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void b(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void r(float[] fArr) {
        // The array is not read, so its length or a null reference makes no difference.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void i(float f, float f2) {
        throw new UnsupportedOperationException();
    }
}
