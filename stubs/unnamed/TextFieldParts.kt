// Stand-ins for the library pieces MiscFactory.java calls (R8 merged Compose's arrangements, material3's
// filled text field container and dropdown arrow, snapshot mutation policies and text selection's word
// boundary, okhttp's socket adapters and media3's metadata decoders into that one class): a restart
// scope's block (RestartScope), brushes and text foregrounds (Brush, ShaderBrush, ColorForeground,
// BrushForeground), material3's ColorScheme with its token lookup (ColorScheme, ColorSchemes), text
// field colours and selection colours (FieldColors, SelectionColors, SelectionColorLocals), the text
// field's decoration box and paddings (TextFieldLayout, Insets, FixedInsets, Preconditions for
// VisualTransformation), the restart and container lambdas, drawBehind (DrawElement with
// IndicatorLineDrawer), Box without content (BoxLayout), animateColorAsState and tween (ColorAnimations,
// AnimationSpecs, TweenSpec), Icon and ImageVector under other names (IconRenderer, VectorImage,
// VectorBuilder, RelativeLineNode), and the small interfaces MiscFactory implements. Nothing is drawn
// or animated.
package unnamed

/** A restart group's scope as the callers name it: [block] reruns the composable that opened the group. */
open class RestartScope : nw2() {
    @JvmField var block: Function2<Any?, Any?, Any?>? = null
}

/** Brush: a solid colour or a shader. */
interface Brush

/** A brush that paints with a shader. */
abstract class ShaderBrush : BrushSpec()

/** TextForegroundStyle of a colour. */
class ColorForeground : ForegroundStyle(ColorValue.UNSPECIFIED) {
    @JvmField var color = ColorValue.UNSPECIFIED

    override fun color() = color
}

/** TextForegroundStyle of a shader brush with an alpha. */
class BrushForeground(@JvmField val brush: ShaderBrush, @JvmField val alpha: Float) : ForegroundStyle(ColorValue.UNSPECIFIED) {
    override fun brush(): BrushSpec = brush
}

/** material3's ColorScheme (the baseline light scheme) as far as the callers read it, and the text field colours made from it once. */
open class ColorScheme {
    @JvmField val primary = Checks.colorOf(0xFF6750A4)
    @JvmField val onSurface = Checks.colorOf(0xFF1C1B1F)
    @JvmField val onSurfaceVariant = Checks.colorOf(0xFF49454F)
    @JvmField val surfaceVariant = Checks.colorOf(0xFFE7E0EC)
    @JvmField val outline = Checks.colorOf(0xFF79747E)
    @JvmField val error = Checks.colorOf(0xFFB3261E)
    @JvmField var cachedFieldColors: FieldColors? = null
}

object ColorSchemes {
    /** LocalColorScheme (the same local as iv.a). */
    @JvmField val localColorScheme: CompositionLocal = iv.a

    /** ColorScheme.fromToken: the colour of a ColorSchemeKeyTokens entry, by its number as the callers pass it. */
    @JvmStatic fun fromToken(scheme: ColorScheme, token: Int): Long = when (token) {
        2 -> scheme.error
        18 -> scheme.onSurface
        19 -> scheme.onSurfaceVariant
        26 -> scheme.primary
        44 -> scheme.surfaceVariant
        else -> throw IllegalArgumentException("No colour for token $token")
    }
}

/** TextSelectionColors. */
class SelectionColors(@JvmField val handleColor: Long, @JvmField val backgroundColor: Long)

object SelectionColorLocals {
    /** LocalTextSelectionColors: the primary colour, its background at 40 %. */
    @JvmField val localSelectionColors = ou2 {
        val primary = ColorScheme().primary
        SelectionColors(primary, ColorOps.withAlpha(0.4f, primary))
    }
}

/** TextFieldColors. */
class FieldColors {
    @JvmField var focusedTextColor = 0L
    @JvmField var unfocusedTextColor = 0L
    @JvmField var disabledTextColor = 0L
    @JvmField var errorTextColor = 0L
    @JvmField var focusedContainerColor = 0L
    @JvmField var unfocusedContainerColor = 0L
    @JvmField var disabledContainerColor = 0L
    @JvmField var errorContainerColor = 0L
    @JvmField var cursorColor = 0L
    @JvmField var errorCursorColor = 0L
    @JvmField var selectionColors: SelectionColors? = null
    @JvmField var focusedIndicatorColor = 0L
    @JvmField var unfocusedIndicatorColor = 0L
    @JvmField var disabledIndicatorColor = 0L
    @JvmField var errorIndicatorColor = 0L
    @JvmField var focusedLeadingIconColor = 0L
    @JvmField var unfocusedLeadingIconColor = 0L
    @JvmField var disabledLeadingIconColor = 0L
    @JvmField var errorLeadingIconColor = 0L
    @JvmField var focusedTrailingIconColor = 0L
    @JvmField var unfocusedTrailingIconColor = 0L
    @JvmField var disabledTrailingIconColor = 0L
    @JvmField var errorTrailingIconColor = 0L
    @JvmField var focusedLabelColor = 0L
    @JvmField var unfocusedLabelColor = 0L
    @JvmField var disabledLabelColor = 0L
    @JvmField var errorLabelColor = 0L
    @JvmField var focusedPlaceholderColor = 0L
    @JvmField var unfocusedPlaceholderColor = 0L
    @JvmField var disabledPlaceholderColor = 0L
    @JvmField var errorPlaceholderColor = 0L
    @JvmField var focusedSupportingTextColor = 0L
    @JvmField var unfocusedSupportingTextColor = 0L
    @JvmField var disabledSupportingTextColor = 0L
    @JvmField var errorSupportingTextColor = 0L
    @JvmField var focusedPrefixColor = 0L
    @JvmField var unfocusedPrefixColor = 0L
    @JvmField var disabledPrefixColor = 0L
    @JvmField var errorPrefixColor = 0L
    @JvmField var focusedSuffixColor = 0L
    @JvmField var unfocusedSuffixColor = 0L
    @JvmField var disabledSuffixColor = 0L
    @JvmField var errorSuffixColor = 0L
}

/** A text field's inner padding (PaddingValues). */
interface Insets

class FixedInsets(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : Insets {
    override fun toString() = "padding($start, $top, $end, $bottom)"
}

/** VisualTransformation. */
interface Preconditions

/**
 * TextFieldDefaults.DecorationBox as MiscFactory.renderTextField calls it: a node of the field holding
 * its container, leading icon, label, value and trailing icon (the value as the field's text).
 */
object TextFieldLayout {
    /** TextFieldPadding, in dp. */
    @JvmField val contentPadding = 16f

    /** TextFieldDefaults (an instance of the merged class MiscFactory; the first commit gives no kind of its own). */
    @JvmField val defaults = MiscFactory(1)

    @JvmStatic fun render(value: String, label: Emitter?, visualTransformation: Preconditions?, leadingIcon: Emitter?, trailingIcon: Emitter?,
                          enabled: Boolean, interactionSource: ProcessorHolder?, contentPadding: Insets, colors: FieldColors, container: Emitter?,
                          composer: Composer, changed: Int, changed1: Int) {
        emitNode(composer, LayoutPolicy("TextField", null, null), EmptyModifier.EMPTY) {
            container?.invoke(composer, 0)
            leadingIcon?.invoke(composer, 0)
            label?.invoke(composer, 0)
            NodeUpdater.set(composer, NodeOpsCompanion.setText, value)
            trailingIcon?.invoke(composer, 0)
        }
    }
}

/** The text field's container: TextFieldDefaults' indicator container for the field's state and colours. */
class ContainerLambda(private val enabled: Boolean, private val interactionSource: ProcessorHolder?, private val colors: FieldColors,
                      private val shape: ChunkFactory?) : Emitter {
    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        if ((changed as Int) and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextFieldLayout.defaults.renderIndicator(enabled, interactionSource, colors, shape, composer, 0)
        }
        return Unit
    }
}

/** The restart lambda of MiscFactory.renderTextField. */
class TextFieldRestartLambda(private val owner: MiscFactory, private val value: String, private val label: Emitter?, private val enabled: Boolean,
                             private val visualTransformation: Preconditions?, private val interactionSource: ProcessorHolder?,
                             private val leadingIcon: Emitter?, private val trailingIcon: Emitter?, private val shape: ChunkFactory?,
                             private val colors: FieldColors, private val contentPadding: Insets?, private val container: Emitter?,
                             private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        owner.renderTextField(value, label, enabled, visualTransformation, interactionSource, leadingIcon, trailingIcon, shape, colors,
            contentPadding, container, composer as Composer, RecomposeFlags.update(changed or 1))
        return Unit
    }
}

/** The restart lambda of MiscFactory.renderArrowIcon (kind: R8's case number). */
class RestartLambda(private val owner: MiscFactory, private val expanded: Boolean, private val changed: Int, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        owner.renderArrowIcon(expanded, composer as Composer, RecomposeFlags.update(changed or 1))
        return Unit
    }
}

/** The restart lambda of MiscFactory.renderIndicator. */
class IndicatorRestartLambda(private val owner: MiscFactory, private val enabled: Boolean, private val interactionSource: ProcessorHolder?,
                             private val colors: FieldColors, private val shape: ChunkFactory?, private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        owner.renderIndicator(enabled, interactionSource, colors, shape, composer as Composer, RecomposeFlags.update(changed or 1))
        return Unit
    }
}

/** The indicator line's drawing (drawBehind's block): the stand-in draws no pixels. */
class IndicatorLineDrawer(@JvmField val enabled: Boolean, @JvmField val interactionSource: ProcessorHolder?, @JvmField val colors: FieldColors) :
    Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = Unit
}

/** Modifier.drawBehind's element. */
class DrawElement : ModifierElement() {
    @JvmField var onDraw: Any? = null

    override fun toString() = "drawBehind"
}

object BoxLayout {
    /** Box(modifier) without content. */
    @JvmStatic fun render(modifier: Modifier, composer: Composer, changed: Int) {
        emitNode(composer, LayoutPolicy("Box", null, null), modifier) {}
    }
}

/** tween(durationMillis, delayMillis, easing). */
class TweenSpec(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int, @JvmField val easing: Any?)

object AnimationSpecs {
    /** tween with a defaults mask (bit 0 duration 300, bit 1 delay 0, bit 2 the default easing). */
    @JvmStatic fun tween(durationMillis: Int, delayMillis: Int, easing: Any?, defaults: Int) =
        TweenSpec(if (defaults and 1 != 0) 300 else durationMillis, if (defaults and 2 != 0) 0 else delayMillis, if (defaults and 4 != 0) null else easing)
}

object ColorAnimations {
    /** animateColorAsState: a remembered state of the target colour; the stand-in does not animate, so it takes the target at once. */
    @JvmStatic fun animate(target: Long, spec: Any?, composer: Composer, changed: Int): StateValue {
        val remembered = composer.rememberedValue()
        val state = if (remembered === Composer.Empty) MutableState(ColorValue(target)).also { composer.updateRememberedValue(it) } else remembered as MutableState
        state.value = ColorValue(target)
        return state
    }
}

/** ImageVector under the name VectorImage (VectorIcon and the first commit's ImageVector, TextStyleKey, implement it). */
interface VectorImage

/**
 * ImageVector.Builder under the name VectorBuilder: it builds the first commit's ImageVector,
 * TextStyleKey (a 24 dp icon; its root group holds the path commands, its tint is unspecified, its
 * generated id counts up under the class's lock).
 */
class VectorBuilder(private val name: String, private val autoMirror: Boolean) {
    private val paths = ArrayList<List<String>>()

    fun build(): TextStyleKey {
        val icon = TextStyleKey()
        icon.text = name
        icon.spanStyle = GroupNode(paths.toList())
        icon.fontSize = ColorValue.UNSPECIFIED
        icon.italic = autoMirror
        synchronized(TextStyleKey.cache) { icon.position = TextStyleKey.instanceCounter++ }
        return icon
    }

    companion object {
        @JvmStatic fun addPath(builder: VectorBuilder, nodes: List<*>, fill: SolidFill) {
            builder.paths.add(nodes.map { it.toString() })
        }
    }
}

/** PathNode.RelativeLineTo as the callers build it by hand (kind: R8's case number). */
class RelativeLineNode(@JvmField val kind: Int) {
    @JvmField var dx = 0f
    @JvmField var dy = 0f

    override fun toString() = "l$dx,$dy"
}

/** material3 Icon under the name IconRenderer. */
object IconRenderer {
    @JvmStatic fun render(icon: VectorImage, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        IconImage.render(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

/** SnapshotMutationPolicy.equivalent. */
interface MutationPolicy {
    fun isEqualTo(first: Any?, second: Any?): Boolean
}

/** A job that can be cancelled (coil's Disposable). */
interface Cancellable {
    fun cancel()
}

/** A resource that can be closed, and what closes it. */
interface ReleasableResource {
    fun close()
}

interface ResourceReleaser {
    fun release(resource: ReleasableResource)
}

/** What a text selection's word boundary is looked up in: the text's layout. */
class SelectionInfo(@JvmField val layoutResult: TextLayoutResult?)

/**
 * The word boundary of a selection (SelectionAdjustment's boundary function, resolveTime), and the
 * identity of a packed value the same merged class gives (identity).
 */
interface BoundaryResolver {
    fun resolveTime(events: SelectionInfo, eventTime: Int): Long

    fun identity(instant: Long): Long
}

/** MiscFactory.sharedState's type; the first commit gives it no members. */
class SharedState
