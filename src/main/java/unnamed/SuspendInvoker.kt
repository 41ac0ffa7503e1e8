/*
 * Calls prepare on the wrapped source each time it is invoked.
 */
package unnamed

class SuspendInvoker(private val source: SuspendSource)
{

    suspend operator fun invoke() {

        source.prepare()

    }

}
