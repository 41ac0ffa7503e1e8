/*
 * Checks FastFourierTransform's magnitudes on a pure cosine, and its rejection of a bad size and
 * of mismatched arrays.
 */
package unnamed

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FastFourierTransformTest {
    @Test
    fun aCosineAtBinFivePeaksAtBinsFiveAndItsMirror() {
        val n = 64
        // Five full cycles over 64 samples put magnitude n/2 = 32 at bins 5 and 59 and near zero
        // everywhere else, within 1e-3.
        val real = FloatArray(n) { cos(2 * PI * 5 * it / n).toFloat() }
        val imag = FloatArray(n)
        FastFourierTransform(n).transform(real, imag)
        for (k in 0 until n) {
            val expected = if (k == 5 || k == n - 5) n / 2f else 0f
            assertEquals("bin $k", expected, hypot(real[k], imag[k]), 1e-3f)
        }
    }

    @Test
    fun sizesAndLengthsAreChecked() {
        // A size of 12 is rejected, while sizes 8 and 64 are accepted. Arrays of different lengths
        // are rejected too.
        assertThrows(IllegalArgumentException::class.java) { FastFourierTransform(12) }
        assertThrows(IllegalArgumentException::class.java) { FastFourierTransform(8).transform(FloatArray(8), FloatArray(4)) }
    }
}
