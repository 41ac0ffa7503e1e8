/*
 * Maps a value through a two-piece curve chosen by mode. The curve is a linear piece d·x below the
 * breakpoint e and a power piece (b·x + c)^a from e up, or the inverse of that curve. Any mode
 * above 2 takes the offset branch. params must be set before transform runs.
 */
package unnamed;

/**
 * Parametric transfer curve: modes 0 and 1 invert the curve, modes 2 and 3 apply it
 * (modes 1 and 3 with the extra offsets f and g).
 */
public final class CurveMapper implements DoubleTransform {
    public final int mode;
    public TransferParams params;

    public CurveMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final double transform(double x) {
        double result;
        switch (this.mode) {
            case 0: {
                TransferParams p = this.params;
                // The inverse switches pieces at e·d, the forward curve's output at its
                // breakpoint. With d = 2 and e = 0.5, inputs from 1 up take the root branch.
                result = x >= p.e * p.d ? (Math.pow(x, 1.0 / p.a) - p.c) / p.b : x / p.d;
                break;
            }
            case 1: {
                TransferParams p = this.params;
                result = x >= p.e * p.d ? (Math.pow(x - p.f, 1.0 / p.a) - p.c) / p.b : (x - p.g) / p.d;
                break;
            }
            case 2: {
                TransferParams p = this.params;
                result = x >= p.e ? Math.pow(p.b * x + p.c, p.a) : p.d * x;
                break;
            }
            default: {
                TransferParams p = this.params;
                result = x >= p.e ? Math.pow(p.b * x + p.c, p.a) + p.f : p.d * x + p.g;
            }
        }

        return result;
    }
}
