// Stand-in for Kotlin's Float.roundToInt under the name Results.
package unnamed

import kotlin.math.roundToInt

object Results {
    @JvmStatic fun roundToInt(value: Float) = value.roundToInt()
}
