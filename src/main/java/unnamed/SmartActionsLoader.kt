/*
 * Classifies a range of text with the platform TextClassifier and keeps the latest outcome in
 * resultState. classifyAndStore checks the cached result under the mutex, classifies outside it,
 * then stores the new result under the mutex again. buildResult pairs the classification with one
 * icon slot per action, and localeList supplies the locales for the request.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

class SmartActionsLoader {
    lateinit var coroutineContext: CoroutineContext
    lateinit var context: Context
    lateinit var selectedTextType: SelectedTextKind
    @JvmField
    var localeSource: LocaleHolder? = null
    lateinit var mutex: Mutex
    lateinit var textClassifier: TextClassifier
    lateinit var resultState: MutableStateFlow<TextClassificationResult?>
    @JvmField
    var tag: Any? = null

    suspend fun classifyAndStore(
        text: CharSequence,
        range: Long,
        classifier: TextClassifier,
    ) {
        mutex.withLock {
            val cachedResult = resultState.value
            // The same text and range were already classified.
            if (cachedResult != null && TextRangeOps.isSame(range, cachedResult.range) && text == cachedResult.text) {
                return
            }
        }
        // The classifier call runs outside the lock, so two calls racing for different ranges both
        // classify and the later write wins.
        val result = buildResult(
            text,
            range,
            classifier.classifyText(
                TextClassification.Request.Builder(
                    /* text = */ text,
                    /* startIndex = */ TextRangeOps.start(range),
                    /* endIndex = */ TextRangeOps.end(range),
                ).setDefaultLocales(localeList())
                    .build(),
            ),
        )
        mutex.withLock {
            resultState.value = result
        }
    }

    fun buildResult(
        text: CharSequence,
        range: Long,
        classification: TextClassification
    ): TextClassificationResult {
        val size = classification.actions.size
        val intents = ArrayList<Drawable?>(size)
        // intents has the same size and order as the actions, so index i holds the icon of action
        // i or null.
        for (index in 0 until size) {
            // Only the first action, or an action that asks for it, gets an icon; the others get null.
            val action = classification.actions[index].takeIf { index == 0 || it.shouldShowIcon() }
            intents.add(action?.icon?.loadDrawable(context))
        }

        return TextClassificationResult(text, range, classification, intents)
    }

    fun localeList(): LocaleList {
        return localeSource.let { localeRepo ->
            if (localeRepo != null) {
                // The locales keep the holder's order; with no holder, only the first current
                // default locale is used.
                val locales = localeRepo.locales.map { it.platformLocale }.toTypedArray()
                LocaleList(*locales)
            } else LocaleList(
                LocaleDefaults.provider.current().locales[0].platformLocale,
            )
        }
    }
}
