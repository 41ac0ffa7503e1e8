/*
 * Runs one image request inside the caller's coroutine and always returns a result object instead
 * of throwing, except on cancellation. execute rebuilds the request with loader as defaults and
 * observes its lifecycle for the duration. It clears the target and resolves the size before
 * running LoadStep on the request's dispatcher. Failures become error results through ErrorLog,
 * and checkResult then requires the request, and for transition targets its transition, to be
 * present.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.job

class ImageLoadTask {
    @JvmField
    var context: Context? = null
    @JvmField
    var loader: PlaylistIdStore? = null
    @JvmField
    var stateHolder: ContextProvider? = null
    @JvmField
    var dispatcher: DispatchQueue? = null
    @JvmField
    var errorMapper: ErrorLog? = null
    @JvmField
    var requestHandler: RequestHandler? = null
    @JvmField
    var interceptors: ArrayList<Any?>? = null

    /**
     * errorMapper must be set before calling, or this fails before any loading starts.
     */
    suspend fun execute(request: ImageRequest, type: Int): Any? {
        val errorLog = errorMapper
        val job = coroutineContext.job
        errorLog!!
        val lifecycle = request.lifecycle
        // The bundle links the lifecycle to the calling job; the finally block always detaches it.
        val bundle = RequestBundle(lifecycle, job)
        val builder = ImageRequest.newBuilder(request)
        builder.defaults = loader
        builder.resolved = null
        val req = builder.build()
        val listener = ProcessorHolder.DEFAULT
        try {
            if (req.data == RequestData.NONE) {
                // Thrown inside the try, so it comes back as an error result rather than escaping.
                throw NullRequestDataException("The request's data is null.")
            }
            lifecycle.addObserver(bundle)
            // Only type 0 waits for the lifecycle to reach started; other types load at once.
            if (type == 0) {
                Lifecycles.awaitStarted(req.lifecycle)
            }
            stateHolder!!.value as MemoryStore?
            req.config!!
            RequestDefaults.DEFAULT
            // Clear the target before loading starts.
            val target = req.target
            if (target != null) {
                target.view.setContent(ImageContent(null))
            }
            // Size is resolved before dispatching, so LoadStep runs with a fixed size.
            val size = req.sizeResolver.resolve()
            val result = Futures.runOn(req.dispatcher, LoadStep(req, this, size, listener, null, null, 4)) as ImageResult
            if (result is SuccessResult) {
                result.request!!
            } else if (result is DispatchHolder) {
                checkResult(result, req.target, listener)
            }
            return result
        } catch (e: Throwable) {
            if (e is CancellationException) {
                // Cancellation is rethrown so the calling coroutine still stops; everything else
                // is converted.
                throw e
            }
            errorMapper!!
            val errorResult = ErrorLog.toErrorResult(req, e)
            checkResult(errorResult, req.target, listener)
            return errorResult
        } finally {
            bundle.lifecycle.removeObserver(bundle)
        }
    }


    companion object {
        @JvmStatic
        fun checkResult(result: DispatchHolder, target: ImageTarget?, listener: ProcessorHolder) {
            val request = result.request
            if (target is TransitionTarget) {
                request.transition!!
            }
            request!!
        }
    }
}
