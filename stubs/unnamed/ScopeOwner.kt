// Stand-in for what StateTask's case 0 counts pending work in: a counter whose bits 27 to 30 hold
// the level the pending count belongs to.
package unnamed

class ScopeOwner {
    @JvmField val pendingCount = AtomicCounter()
}
