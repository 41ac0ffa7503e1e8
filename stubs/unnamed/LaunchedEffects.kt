// Stand-in for Compose's LaunchedEffect(key) { block }: the block runs in the composition's scope
// once the composition's work is done (posted to the main looper), and again, the last run cancelled,
// when the key changes; leaving the composition cancels it.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object LaunchedEffects {
    private class Launched(val key: Any?, val job: Job) : RememberObserver {
        override fun onForgotten() = job.cancel()
    }

    @JvmStatic fun launchedEffect(key: Any?, composer: Composer, block: suspend CoroutineScope.() -> Unit) {
        val remembered = composer.rememberedValue()
        if (remembered is Launched && remembered.key == key) return
        (remembered as? Launched)?.job?.cancel()
        composer.updateRememberedValue(Launched(key, composer.composition.scope.launch(Dispatchers.Main, block = block)))
    }
}
