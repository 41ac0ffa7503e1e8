// Stand-ins for the library pieces TriageScreen.java and ToggleSelector.java name:
// lifecycle-viewmodel-compose's viewModel() (LocalViewModelStoreOwner as ViewModelStoreOwnerLocal,
// ViewModelStoreOwner as StoreOwner, HasDefaultViewModelProviderFactory as DefaultFactoryOwner,
// CreationExtras as ModelExtras, ViewModelProvider.get as ViewModelResolver), ViewModel (BaseViewModel),
// material3's Typography and TextStyle as the app's theme names them (OneUiTypography, OneUiTextStyle,
// TypographyLocal), AnnotatedString with its builder and a bold span (AnnotatedString, TextValue,
// AnnotatedTextBuilder, TextBuilders), an iterator over an enum's entries (EntryIterator),
// Composer.Empty (RememberSentinel), RowScope (ContentInsets) and stringResource in a replaceable
// group (SqlWriter.stringResource).
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** A view model. */
abstract class BaseViewModel : ViewModel()

/** A view model store owner. */
interface StoreOwner : ViewModelStoreOwner

/** A store owner that also gives the extras its view models are created with. */
interface DefaultFactoryOwner {
    val defaultExtras: ModelExtras
}

/** What a view model is created with besides its class. */
abstract class ModelExtras

object EmptyModelExtras : ModelExtras()

object ViewModelStoreOwnerLocal {
    /** LocalViewModelStoreOwner.current: the owner the host provides (as a StoreOwner), or null. */
    @JvmStatic fun current(composer: UiComposer): StoreOwner? {
        val owner = composer.consume(AndroidLocals.LocalViewModelStoreOwner) as ViewModelStoreOwner? ?: return null
        return owner as? StoreOwner ?: OwnerStore(owner)
    }

    private class OwnerStore(private val owner: ViewModelStoreOwner) : StoreOwner {
        override val viewModelStore: ViewModelStore get() = owner.viewModelStore
    }
}

object ViewModelResolver {
    /**
     * viewModel(modelClass, owner, factory, extras): the owner's view model of [modelClass], made by [factory] (or by its
     * no-argument constructor when there is none) the first time. The stand-in's extras hold nothing to pass on.
     */
    @JvmStatic fun <T : BaseViewModel> get(modelClass: Class<T>, owner: StoreOwner, factory: ViewModelFactory?, extras: ModelExtras,
                                           composer: UiComposer): T =
        ViewModelProvider(owner.viewModelStore, factory ?: ViewModelProvider.NewInstanceFactory())[modelClass]
}

/** material3's TextStyle as the app's theme names it. */
class OneUiTextStyle(color: Long, fontSize: Long) : TextStyle(color, fontSize)

/** The app's typography (the material Typography, TypeScale, extends it): its body style. */
open class OneUiTypography {
    @JvmField val body = OneUiTextStyle(16L, Utils.sp(14))
}

object TypographyLocal {
    @JvmField val KEY = TypeLocals.TYPE_SCALE
}

/** AnnotatedString, whose text builders and spans RichText adds. */
open class AnnotatedString(text: String) : StyledText(text)

/** AnnotatedString(text) as OptionListScreen builds it. */
class TextValue(text: String) : AnnotatedString(text)

/** AnnotatedString.Builder as TriageScreen names it. */
class AnnotatedTextBuilder : RichTextBuilder()

object TextBuilders {
    /** withStyle(SpanStyle(fontWeight = Bold)) { append(text) }. */
    @JvmStatic fun appendEmphasis(builder: RichTextBuilder, text: String) {
        val start = builder.length
        builder.append(text)
        builder.addStyle(SpanFormat(16L, 0L, BOLD, null, null, null, null, 0L, null, null, null, 0L, null, null, 0x3FFF and 4.inv()),
            start, builder.length)
    }

    /** FontWeight.Bold's weight. */
    private const val BOLD = 700
}

/** The iterator over an enum's entries. */
class EntryIterator(entries: List<*>) : Iterator<Any?> by entries.iterator()

object RememberSentinel {
    @JvmField val EMPTY = Composer.Empty
}

/** The receiver of a Row's (and a Button's) content, as ToggleSelector names it. */
interface ContentInsets
