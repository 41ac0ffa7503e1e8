// Stand-in for Compose's colorspace DoubleFunction (a transfer function from one double to another),
// under the name the compiled callers give it.
package unnamed;

public interface DoubleTransform {
    double transform(double x);
}
