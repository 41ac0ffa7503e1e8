// Stand-in for Kotlin's Pair under the name the compiled callers give it (its fields first and second
// as i and j), with what Kotlin callers do with a list of them (toMap) and its destructuring.
package unnamed

class lk2(@JvmField val i: Any?, @JvmField val j: Any?) {
    operator fun component1() = i

    operator fun component2() = j

    override fun equals(other: Any?) = other is lk2 && other.i == i && other.j == j

    override fun hashCode() = i.hashCode() * 31 + j.hashCode()

    override fun toString() = "($i, $j)"
}

/** Iterable<Pair>.toMap(): each first mapped to its second, a later pair replacing an earlier one. */
@Suppress("UNCHECKED_CAST")
fun <K, V> Iterable<lk2>.toMap(): Map<K, V> = associate { it.i to it.j } as Map<K, V>
