/*
 * Computes an in-place, unnormalised forward discrete Fourier transform of complex samples held in
 * separate real and imaginary arrays, using the iterative radix-2 method. The constructor checks
 * that size is a power of two and precomputes cosine and sine tables for angles 2πk/size, with k
 * below size/2. transform reorders the inputs by bit reversal, then runs log2(size) butterfly
 * stages that read those tables.
 */
package unnamed;

import java.util.Objects;

public final class FastFourierTransform {
    public int size;
    public int logSize;
    public Cloneable cosTable;
    public Cloneable sinTable;
    public Cloneable realBuffer;
    public Cloneable imagBuffer;
    public Object half;
    public Object halfRealBuffer;
    public Object halfImagBuffer;

    public FastFourierTransform(int size) {
        this.size = size;
        // size & (size - 1) clears the lowest set bit and leaves zero only for powers of two: 8 &
        // 7 is 0, but 6 & 5 is 4, so 6 is rejected, as are 0 and 1.
        if (size < 2 || (size & (size - 1)) != 0) {
            throw new IllegalArgumentException("FFT size must be a power of two, was " + size);
        }
        // For a power of two the trailing-zero count is log2: size 8 gives 3.
        this.logSize = Integer.numberOfTrailingZeros(size);
        float[] cos = new float[size / 2];
        for (int i = 0; i < cos.length; cos[i] = (float) Math.cos(((2 * 3.14159265358979323846d) * i) / this.size), i++) {
        }
        this.cosTable = cos;
        float[] sin = new float[this.size / 2];
        for (int i2 = 0; i2 < sin.length; sin[i2] = (float) Math.sin(((2 * 3.14159265358979323846d) * i2) / this.size), i2++) {
        }
        this.sinTable = sin;
        this.realBuffer = new float[this.size];
        this.imagBuffer = new float[this.size];
        this.half = null;
        this.halfRealBuffer = null;
        this.halfImagBuffer = null;
        int currentSize = this.size;
        // Sizes of 4 and more also get a half-size instance with its own buffers, recursing down
        // to size 2: 8 builds 4, which builds 2.
        if (currentSize >= 4) {
            FastFourierTransform halfTransform = new FastFourierTransform(currentSize / 2);
            this.half = halfTransform;
            this.halfRealBuffer = new float[this.size / 2];
            this.halfImagBuffer = new float[this.size / 2];
        }
    }

    public void transform(float[] real, float[] imag) {
        Objects.requireNonNull(real);
        Objects.requireNonNull(imag);
        if (real.length != this.size || imag.length != this.size) {
            String message = "Expected " + this.size + " samples, got " + real.length + "/" + imag.length;
            throw new IllegalArgumentException(message);
        }
        for (int i = 0; i < this.size; i++) {
            // Reverses all 32 bits, then shifts down to the low logSize bits: for size 8, i = 1
            // (001) maps to j = 4 (100).
            int j = Integer.reverse(i) >>> (32 - this.logSize);
            // Swapping only when j > i exchanges each pair once; swapping on both visits would
            // undo it.
            if (j > i) {
                float swap = real[i];
                real[i] = real[j];
                real[j] = swap;
                float swap2 = imag[i];
                imag[i] = imag[j];
                imag[j] = swap2;
            }
        }
        int halfSize = 1;
        while (halfSize < this.size) {
            int size2 = halfSize * 2;
            // Stride into the size/2-entry tables for this stage: for size 8 and halfSize 2, size2
            // is 4 and k takes 0 and 2, the angles 0 and π/2.
            int table_step = this.size / size2;
            for (int i2 = 0; i2 < this.size; i2 += size2) {
                int k = 0;
                for (int i3 = i2; i3 < i2 + halfSize; i3++) {
                    int j2 = i3 + halfSize;
                    float cos = ((float[]) this.cosTable)[k];
                    float sin = ((float[]) this.sinTable)[k];
                    // (tr, ti) is the upper-half input times cos - i·sin, a rotation by e^(-iθ),
                    // which makes this the forward transform.
                    float tr = (imag[j2] * sin) + (real[j2] * cos);
                    float ti = ((-real[j2]) * sin) + (imag[j2] * cos);
                    // The j2 slot is written first because it needs the old real[i3] and imag[i3],
                    // which the next two lines overwrite.
                    real[j2] = real[i3] - tr;
                    imag[j2] = imag[i3] - ti;
                    real[i3] = real[i3] + tr;
                    imag[i3] = imag[i3] + ti;
                    k += table_step;
                }
            }
            halfSize = size2;
        }
    }

    public FastFourierTransform() {
    }
}
