// Stand-ins for the Compose pieces ReminderScreens.java (the training pattern editor) calls under the
// names it gives them: Composer.Empty (EmptyValue), CompositionLocalMap (PersistentCompositionLocalMap),
// the Modifier companion (ModifierFactory), fillMaxWidth (BaseModifier), weight (FillModifier),
// IntrinsicSize, padding, width, fillMaxHeight, background and clickable (ComposeUtils, ModifierValues,
// Composables, FlowAwaitUtil), a border (Modifiers.solid, SurfaceBorder), shapes (Shapes, Material,
// RectShape, CornerShape), the measure policies of Row, Column and Box (RowMeasurePolicy,
// ColumnMeasurePolicy, SpacerUtils.boxPolicy), alignments (Vertical, UpdaterKeys), the node plumbing
// of inline layouts (NodeFactories, UpdaterKeys' setters, Updaters.set), Spacer, Surface, Card
// (CardHost), ListItem with its colours (Updaters.listItem, RowColors, RowColorDefaults), Switch
// (SwitchHost), OutlinedTextField (PlaceholderWriter.ToggleRow), AnimatedVisibility
// (VisibilityAnimations), AlertDialog (ComposeUtils.alertDialog), BackHandler (CardTitle.Header),
// rememberSaveable, the app theme's values and typography with their locals (ThemeValues, ThemeLocals,
// Typography, TypographyLocals), viewModel()'s pieces (ViewModelOwnerLocal, ViewModelProviders,
// ViewModelLoader, ClassRefs, IntrinsicsUtil.rememberFactory) and Kotlin's step, toList and error
// helpers (MathClamp, CollectionOps, ConcurrentThrower), with a text field's input (TextInputElement),
// and the composable DispatchLambda's kind 0 restarts (xa, with ur2 and vr2), whose code the first
// commit does not hold. They build LayoutNodes; nothing is measured or drawn. The editor's
// no-argument callbacks are Actions (Function1) called with null.
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Composer.Empty's type (EmptyMarker implements it). */
interface EmptyValue

/** CompositionLocalMap (LocalMap implements it). */
interface PersistentCompositionLocalMap

/** fillMaxWidth's element (FillElement implements it). */
interface BaseModifier : Modifier

/** The Modifier companion: the empty modifier. */
class ModifierFactory private constructor() : x52, Modifier by EmptyModifier.EMPTY {
    override fun toString() = "Modifier"

    companion object {
        @JvmField val Default = ModifierFactory()
    }
}

/** Modifier.weight(weight, fill) in a Row. */
class FillModifier(weight: Float, fill: Boolean) : LayoutWeightElement(weight, fill)

enum class IntrinsicSize { Min, Max }

/** A border: BorderStroke of [color]. */
class SurfaceBorder(@JvmField val color: Long)

object ColorSpaces {
    @JvmField val Srgb = "sRGB"
}

object Modifiers {
    /** The empty Modifier. */
    @JvmStatic fun empty(): Modifier = ModifierFactory.Default

    /** A solid border of [color] (in [colorSpace]). */
    @JvmStatic fun solid(colorSpace: String, color: Long) = SurfaceBorder(color)
}

/** RectangleShape. */
class RectShape {
    override fun toString() = "rectangle"
}

/** A rounded corner shape (MaterialTheme's small shape). */
class CornerShape(@JvmField val radius: Float) {
    override fun toString() = "rounded($radius)"
}

object Shapes {
    @JvmField val rectangle = RectShape()
}

object Material {
    @JvmField val defaultShape = CornerShape(8f)
}

/** A Row's measure policy. */
class RowMeasurePolicy(spacing: Spacing?, alignment: Any?) : LayoutPolicy("Row", spacing, alignment)

/** A Column's measure policy. */
class ColumnMeasurePolicy(spacing: Spacing?, alignment: Any?) : LayoutPolicy("Column", spacing, alignment)

/** Alignment.Vertical. */
class Vertical(bias: Float) : RowAlignment(bias)

/** A node setter the node's locals and modifier are set with. */
interface NodePropertySetter : NodeSetter

private class PropertySetter(setter: NodeSetter) : NodePropertySetter, NodeSetter by setter

/** ComposeUiNode's setters and the alignments Top, CenterVertically, Start and TopStart. */
object UpdaterKeys {
    @JvmField val setMeasurePolicy: NodeSetter = NodeOpsCompanion.setMeasurePolicy
    @JvmField val setLocalMap: NodePropertySetter = PropertySetter(NodeOpsCompanion.setLocals)
    @JvmField val setHash: NodeSetter = NodeOpsCompanion.setCompositeKeyHash
    @JvmField val setModifier: NodePropertySetter = PropertySetter(NodeOpsCompanion.setModifier)
    @JvmField val topAlignment = Vertical(-1f)
    @JvmField val centerVertically = Vertical(0f)
    @JvmField val start = ColumnAlignment(-1f)
    @JvmField val topStart = BiasPoint(-1f, -1f)
}

object NodeFactories {
    @JvmField val CONSTRUCTOR: NodeConstructor = NodeOpsCompanion.constructor
}

/** The rows' colours of a ListItem. */
class RowColors(@JvmField val containerColor: Long, @JvmField val headlineColor: Long, @JvmField val leadingIconColor: Long,
                @JvmField val overlineColor: Long, @JvmField val supportingColor: Long, @JvmField val trailingIconColor: Long,
                @JvmField val disabledHeadlineColor: Long, @JvmField val disabledLeadingIconColor: Long,
                @JvmField val disabledTrailingIconColor: Long)

/** ListItemDefaults.colors() from the theme (stable: the colours' stability flag the compiled call passes on). */
object RowColorDefaults {
    @JvmField val stable = 0

    @JvmStatic fun colors(theme: ThemeValues) = RowColors(theme.defaultColor, theme.onSurface, theme.onSurface, theme.outline, theme.outline,
        theme.onSurface, theme.outline, theme.outline, theme.outline)
}

/** The app theme's colours: accent, outline, a selected and a default container, and the text on them. */
class ThemeValues {
    @JvmField val accent = Checks.colorOf(0xFF6750A4)
    @JvmField val outline = Checks.colorOf(0xFF79747E)
    @JvmField val selectedColor = Checks.colorOf(0xFFE8DEF8)
    @JvmField val defaultColor = Checks.colorOf(0xFFFFFBFE)
    @JvmField val onSurface = Checks.colorOf(0xFF1C1B1F)
}

object ThemeLocals {
    @JvmField val LocalTheme = CompositionLocal { ThemeValues() }
}

/** The app theme's typography: labels and body text. */
class Typography {
    @JvmField val labelStyle = TextStyle(16L, Utils.sp(12))
    @JvmField val bodyStyle = TextStyle(16L, Utils.sp(14))
}

object TypographyLocals {
    @JvmField val LocalTypography = CompositionLocal { Typography() }
}

object Updaters {
    /** Updater.set. */
    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = NodeUpdater.set(composer, setter, value)

    /** The step R8 outlined after a node's key hash; it records nothing the stand-in's nodes hold. */
    @JvmStatic fun afterKeyHash(composer: Composer) {
    }

    /** material3 ListItem(headlineContent, modifier, overlineContent, supportingContent, trailingContent, colors). */
    @JvmStatic fun listItem(headline: ComposableLambdaImpl, modifier: Modifier?, overline: ComposableLambdaImpl?, supporting: ComposableLambdaImpl?,
                            trailing: ComposableLambdaImpl?, colors: RowColors, composer: Composer, changed: Int, defaults: Int) {
        emitNode(composer, LayoutPolicy("ListItem", null, null), modifier ?: EmptyModifier.EMPTY) {
            headline.invoke(composer, 0)
            for ((index, slot) in listOf(overline, supporting, trailing).withIndex()) {
                composer.startReplaceGroup(if (slot == null) index * 2 else index * 2 + 1)
                slot?.invoke(composer, 0)
                composer.endGroup(false)
            }
        }
    }

    /** rememberSaveable(inputs, init): the value [init] gives, made once (the stand-in's host saves no instance state). */
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, init: Action, composer: Composer): Any? {
        val remembered = composer.rememberedValue()
        if (remembered !== Composer.Empty) return remembered
        val value = init.invoke(null)
        composer.updateRememberedValue(value)
        return value
    }
}

object SpacerUtils {
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer, changed: Int) = Spacers.spacer(composer, modifier)

    /** rememberBoxMeasurePolicy(alignment, propagateMinConstraints). */
    @JvmStatic fun boxPolicy(alignment: BiasPoint, propagateMinConstraints: Boolean): MeasurePolicy = LayoutPolicy("Box", null, alignment)
}

object Composables {
    /** Modifier.background(color, shape). */
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Any): Modifier = modifier.then(BackgroundElement(color, shape.toString()))

    /** rememberComposableLambda(key, true, block). */
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer): ComposableLambdaImpl =
        ComposableLambdaKt.rememberComposableLambda(key, true, block, composer)

    /** The pattern editor's name field's label (the first commit names the singleton and gives no text). */
    @JvmField val defaultIcon = ComposableLambdaImpl(-1, { c: Any?, _: Any? -> plainText(resourceText(c, app.calretor.R.string.training_stage_name), c as Composer) }, false)

    /** The unsaved-changes dialog's text (the first commit names the singleton and gives no text). */
    @JvmField val defaultContentColor = ComposableLambdaImpl(-1, { c: Any?, _: Any? -> plainText(resourceText(c, app.calretor.R.string.training_discard_question), c as Composer) }, false)

    private fun resourceText(composer: Any?, id: Int) = ResourceText.string(id, composer as UiComposer)
}

object ModifierValues {
    @JvmField val base: BaseModifier = androidx.compose.foundation.layout.c.a
    @JvmField val fillMaxHeight: Modifier = androidx.compose.foundation.layout.FillElement(false, true, 1f)

    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.then(SizeElement(width, Float.NaN))
}

object FlowAwaitUtil {
    /** Modifier.clickable(enabled, onClickLabel, onClick) with its defaults mask (bit 0: enabled is true). */
    @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Action, defaults: Int): Modifier =
        modifier.then(ClickableElement(defaults and 1 != 0 || enabled) { onClick.invoke(null) })
}

object SurfaceHost {
    /** material3 Surface(modifier, shape, color, contentColor, tonalElevation, border, content). */
    @JvmStatic fun surface(modifier: Modifier?, shape: CornerShape, color: Long, contentColor: Long, tonalElevation: Float, border: SurfaceBorder?,
                           content: ComposableLambdaImpl, composer: Composer, changed: Int, defaults: Int) {
        emitNode(composer, LayoutPolicy("Surface", null, null), modifier ?: EmptyModifier.EMPTY) { content.invoke(composer, 0) }
    }
}

object CardHost {
    /** material3 Card(modifier, elevation, content): the content in a column. */
    @JvmStatic fun PickerCard(modifier: Modifier, elevation: Float, content: ComposableLambdaImpl, composer: Composer, changed: Int) {
        emitNode(composer, LayoutPolicy("Card", null, null), modifier) { content.invoke(ItemScope, composer, 0) }
    }
}

object CardTitle {
    /** BackHandler(enabled, onBack): the stand-in's host has no system Back to hand to it, so it keeps nothing. */
    @JvmStatic fun Header(enabled: Boolean, onBack: Action, composer: Composer, changed: Int, defaults: Int) {
    }
}

object SwitchHost {
    /** material3 Switch(checked, onCheckedChange, ...). */
    @JvmStatic fun toggle(checked: Boolean, onCheckedChange: ChangeNotifier?, modifier: Modifier?, enabled: Boolean, colors: Any?,
                          composer: Composer, changed: Int, defaults: Int) {
        val toggle = ToggleableElement(checked, onCheckedChange != null) { onCheckedChange?.invoke(it) }
        emitNode(composer, LayoutPolicy("Switch", null, null), (modifier ?: EmptyModifier.EMPTY).then(toggle)) {}
    }
}

object VisibilityAnimations {
    /** AnimatedVisibility(visible, ..., content): the content while [visible]; nothing animates. */
    @JvmStatic fun animatedVisibility(visible: Boolean, modifier: Any?, enter: Any?, exit: Any?, label: String?, content: ComposableLambdaImpl,
                                      composer: Composer, changed: Int) {
        composer.startReplaceGroup(if (visible) 1 else 0)
        if (visible) content.invoke(ItemScope, composer, 0)
        composer.endGroup(false)
    }
}

/** A text field's input: [enter] hands a new text to the field's onValueChange. */
class TextInputElement(@JvmField val value: String, private val onValueChange: Function1<Any?, Any?>) : ModifierElement() {
    fun enter(text: String) {
        onValueChange.invoke(text)
    }

    override fun toString() = "textField(\"$value\")"
}

object CollectionOps {
    @JvmStatic fun toList(items: Iterable<*>): List<Any?> = items.toList()

    /** The range's values, first to last. */
    @JvmStatic fun toList(range: BpmRange): List<Int> = (range.min..range.max step range.step).toList()
}

object MathClamp {
    /** [range] step [step] (the range's first to last). */
    @JvmStatic fun step(range: BpmRange, step: Int): Iterable<Int> = range.min..range.max step step
}

object ConcurrentThrower {
    @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message)
}

object ViewModelOwnerLocal {
    /** LocalViewModelStoreOwner.current. */
    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner? = composer.consume(AndroidLocals.LocalViewModelStoreOwner) as ViewModelStoreOwner?
}

object ViewModelProviders {
    @JvmStatic fun defaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

    @JvmStatic fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}

object ViewModelLoader {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun viewModel(modelClass: KClass<*>, owner: ViewModelStoreOwner, factory: ViewModelFactory, extras: CreationExtras, composer: Composer): ViewModel =
        ViewModelProvider(owner.viewModelStore, factory, extras)[(modelClass as KClass<ViewModel>).java]
}

object ClassRefs {
    @JvmStatic fun kotlinClass(javaClass: Class<*>): KClass<*> = javaClass.kotlin
}


/** The first argument of the composable DispatchLambda's kind 0 restarts (xa.a). */
interface ur2

/** The third argument of the composable DispatchLambda's kind 0 restarts (xa.a). */
interface vr2

/** A composable that DispatchLambda's kind 0 restarts; its code is not in the first commit. */
object xa {
    @JvmStatic fun a(first: ur2?, onEvent: x01?, third: vr2?, content: c20?, composer: h21, changed: Int, defaults: Int): Nothing =
        throw UnsupportedOperationException("xa.a: its code is not in the first commit")
}
