// Stand-in for the initialisation barrier StateTask's case 0 waits on (a CountDownLatch-like
// barrier of Compose's runtime): await returns once the barrier is open.
package unnamed

import java.util.concurrent.CountDownLatch

class ScopeHolder(count: Int) {
    private val latch = CountDownLatch(count)

    fun open() = latch.countDown()

    fun await() = latch.await()
}
