package unnamed

import app.calretor.service.RunningService
import kotlin.coroutines.cancellation.CancellationException

/**
 * Coroutine that calls [RunningService.matchAndPlay] with the configured id, tag and flag.
 */
class ServiceStartCoroutine(
    private val service: RunningService,
    private val serviceId: Int,
    private val tag: String,
    private val foreground: Boolean,
) {

    /**
     * The scope is not read; the id, tag and flag fixed at construction are passed through
     * unchanged.
     */
    suspend operator fun invoke(scope: ServiceScope) {
        service.matchAndPlay(serviceId, tag, foreground)
    }
}

/**
 * Coroutine that fetches a status from [repository]. Any failure becomes a
 * [StatusFailure] carrying [fallbackCode], or the provider's current code when
 * the flag is set.
 */
class StatusLoadCoroutine(
    private val repository: StatusRepository,
    private val fallbackCode: Int,
) {

    suspend operator fun invoke(flag: Boolean): StatusWithFlag {
        // Any Throwable from the fetch other than cancellation becomes a failure value, so this
        // call returns instead of throwing.
        val result: StatusResult = try {
            repository.fetchStatus(flag)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            var code = fallbackCode
            if (flag) {
                // The provider is consulted only when the flag is set; otherwise fallbackCode is
                // used.
                code = repository.codeProvider().currentCode()
            }
            StatusFailure(e, code)
        }
        return StatusWithFlag(result, flag)
    }
}

/**
 * Coroutine that queries the repository's store and pairs the value with
 * [fallbackCode], or with the provider's current code when the flag is set.
 */
class CachedStatusCoroutine(
    private val repository: StatusRepository,
    private val fallbackCode: Int,
) {

    suspend operator fun invoke(flag: Boolean): StatusSnapshot {
        val value = repository.store.value.query(StatusQuery(3, null))
        var code = fallbackCode
        if (flag) {
            code = repository.codeProvider().currentCode()
        }
        // A null query result gives 0 here, the same as a value whose hash is 0.
        return StatusSnapshot(value?.hashCode() ?: 0, code, value)
    }
}
