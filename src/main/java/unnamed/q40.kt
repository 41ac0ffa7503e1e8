/*
 * Applies a transform to the current value c.j between a.d() and a.f(null), the second call in
 * finally. It throws once b.j is set, and all four fields must be set before use.
 */
package unnamed

class q40 {
    lateinit var a: gr1
    lateinit var b: oa2
    lateinit var c: sa2<Any?>
    lateinit var d: k50<Any?>

    suspend fun a(transform: j10): Any? {
        a.d()
        try {
            if (b.j) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val newData = (transform as suspend (Any?) -> Any?)(c.j)
            // Only write through to the store when the transform produced a different value.
            if (newData != c.j) {
                d.h(newData, false)
                c.j = newData
            }
            return c.j
        } finally {
            a.f(null)
        }
    }
}
