// Stand-in for a lock as the compiled callers release it: a is unlock.
package unnamed

interface x01 {
    fun a()
}
