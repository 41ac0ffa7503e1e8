/*
 * Passes the source and the request's position to the snap spec when invoked.
 */
package unnamed

class SnapTransitionLambda(

    private val spec: SnapSpec,

    private val source: SuspendSource,

    private val request: SnapRequest

)
{

    suspend fun invoke ()  {

        spec.invoke (
            source,
            request.position
        )

    }

}
