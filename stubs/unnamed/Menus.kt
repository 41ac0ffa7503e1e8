// Stand-in for Compose's text context menu as the compiled callers name it: the menu's builder
// (ContextMenuBuilder, its list MenuItemList and its item helpers LerpMath) and model (MenuModel,
// MenuEntry: TextMenuItem, ClassificationItem, MenuSeparator), the item kinds (MenuItemKind), and the
// scope the menu's entries are composed into (MenuScope, MenuScopeItem, MenuEntries) with their
// composable labels and icons (LabelLambda, IconLambda, TextLambda, DrawableIconLambda) and clicks
// (ClickLambda, ClassificationClickLambda). Labels become text nodes and icons icon nodes.
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.textclassifier.TextClassification
import kotlinx.coroutines.launch

abstract class MenuEntry

object MenuSeparator : MenuEntry()

/** A menu item: its label, icon resource (0: none) and what a click does with the menu's session. */
class TextMenuItem(@JvmField val label: String, @JvmField val iconRes: Int, @JvmField val onClick: (MenuSession) -> Unit) : MenuEntry()

/** A text classification's item: its own action (a negative [actionIndex]) or one of its remote actions. */
class ClassificationItem(@JvmField val classification: TextClassification, @JvmField val actionIndex: Int, @JvmField val icon: Drawable?) :
    MenuEntry()

class MenuItemList : ArrayList<MenuEntry>()

class MenuModel(@JvmField val items: List<MenuEntry>)

/** The text menu's standard items and their labels. */
enum class MenuItemKind(@JvmField val labelRes: Int) {
    Cut(android.R.string.cut), Copy(android.R.string.copy), Paste(android.R.string.paste), SelectAll(android.R.string.selectAll),
    Autofill(android.R.string.autofill)
}

class ContextMenuBuilder {
    @JvmField val items = MenuItemList()

    fun build() = MenuModel(items.toList())
}

object LerpMath {
    /** Adds [kind]'s item when [enabled]: a click runs [action] in [scope] and closes the menu. */
    @JvmStatic fun addItem(builder: ContextMenuBuilder, scope: TaskScope, context: Context, kind: MenuItemKind, enabled: Boolean,
                           action: () -> Unit) {
        if (enabled) builder.items.add(TextMenuItem(context.getString(kind.labelRes), 0) { session -> scope.launch { action() }; session.close() })
    }

    /** Adds [kind]'s item when [enabled]: a click runs [first] (when given), then [then], and closes the menu. */
    @JvmStatic fun addCustomItem(builder: ContextMenuBuilder, context: Context, kind: MenuItemKind, enabled: Boolean, first: (() -> Unit)?,
                                 then: () -> Unit) {
        if (enabled) builder.items.add(TextMenuItem(context.getString(kind.labelRes), 0) { session -> first?.invoke(); then(); session.close() })
    }
}

/** One entry composed into a menu: its label and icon (composables) and its click. */
class MenuScopeItem(@JvmField val label: Function2<*, *, *>, @JvmField val icon: ComposableLambdaImpl?, @JvmField val onClick: Function0<*>)

object MenuEntries {
    @JvmField val SEPARATOR: MenuEntry = MenuSeparator
}

/** The scope a menu's entries are composed into. */
class MenuScope {
    @JvmField val entries = ArrayList<Any>()

    companion object {
        /** item(label, leadingIcon, onClick) with a defaults mask (modifier and enabled take their defaults). */
        @JvmStatic fun item(scope: MenuScope, label: Function2<*, *, *>, icon: ComposableLambdaImpl?, onClick: Function0<*>, defaults: Int) {
            scope.entries.add(MenuScopeItem(label, icon, onClick))
        }
    }
}

private fun menuText(text: String, composer: Composer) =
    TextKit.text(text, null, 16L, 0L, null, 0L, null, 0L, 1, true, 1, 1, null, composer, 0, 0, 4)

private fun menuIcon(name: String, composer: Composer) = IconKit.icon(VectorIcon(name, emptyList()), null, EmptyModifier.EMPTY, 16L, composer)

/** A composable lambda of a menu entry (composer, changed) over [first]. */
abstract class MenuComposable : Function2<Any?, Any?, Any?> {
    @JvmField var first: Any? = null

    abstract fun compose(composer: Composer)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(composer as Composer)
        return Unit
    }
}

/** A text item's label. */
class LabelLambda(kind: Byte) : MenuComposable() {
    override fun compose(composer: Composer) = menuText((first as TextMenuItem).label, composer)
}

/** A text item's icon, by its resource. */
class IconLambda(kind: Byte) : MenuComposable() {
    override fun compose(composer: Composer) = menuIcon("res/" + (first as TextMenuItem).iconRes, composer)
}

/** A classification's label: 3 its own (TextClassification.label, as Compose reads it), 4 its remote action's title. */
@Suppress("DEPRECATION")
class TextLambda(private val kind: Byte) : MenuComposable() {
    override fun compose(composer: Composer) =
        menuText(if (kind.toInt() == 3) (first as TextClassification).label.toString() else (first as RemoteAction).title.toString(), composer)
}

/** A classification's icon (a Drawable). */
class DrawableIconLambda(kind: Byte) : MenuComposable() {
    override fun compose(composer: Composer) = menuIcon((first as Drawable).javaClass.simpleName, composer)
}

/** A text item's click: its action with the menu's session. */
class ClickLambda(kind: Byte) : () -> Unit {
    @JvmField var first: TextMenuItem? = null
    @JvmField var second: MenuSession? = null

    override fun invoke() = first!!.onClick(second!!)
}

/** A classification's own click: its intent (as Compose reads it), started from [first]. */
@Suppress("DEPRECATION")
class ClassificationClickLambda(kind: Byte) : () -> Unit {
    @JvmField var first: Context? = null
    @JvmField var second: TextClassification? = null

    override fun invoke() {
        second!!.intent?.let { first!!.startActivity(it) }
    }
}
