/*
 * Groups three suspend steps over one host. The first collects the hub's updates and never
 * returns. The second returns a final result or refreshes and fetches. The third waits for a
 * pending load, then collects buffered settings changes.
 */
package unnamed

class SyncLambda(private val host: HostState)
{

    suspend fun invokeFirst (): Nothing  {

        host.hub.updates.collect(UpdateCollector.INSTANCE)

    }

    suspend fun invokeSecond (): Any?  {

        val state =
            host.state

        if (state.current () is FinalResult)
            return state.current ()

        try
        {

            host.refresh ()

        }

        catch (t: Throwable)
        {

            // A failed refresh becomes a FailedResult with code -1 that carries the error, and no
            // fetch is made.
            return FailedResult(
                -1
            ).also {

                it.error =
                    t

            }

        }

        return host.fetch (false)

    }

    suspend fun invokeThird (): Any?  {

        (host.loader.pending as PendingTask).await ()

        BinarySearch.buffered(
            host.settings().changes,
            -1
        ).collect (
            CoroutineStep(
                1
            ).also {

                it.host =
                    host

            }
        )

        return Unit

    }

}
