// Stand-in for Compose's text field internals as the compiled callers name them: TextFieldValue
// (EditorValue), TextRange (TextRangeOps), the edit commands (EditCommand, CommitTextCommand,
// DeleteSurroundingCommand and the key commands' CommandLambda) and EditProcessor (TextState), the
// field's onValueChange (TextController) and input session (StateObservable), KeyCommand, the
// prepared selection the key commands move (SelectionEditor, CursorState), TextFieldKeyInput
// (TextKeyHandler, with ImeAction (ImeActionValue) and the keyboard actions), TextLayoutResultProxy
// and the field's layout state (TextLayoutState), OffsetMapping, the selection manager
// (SelectionController, with its menu actions SelectionLambda and MenuActionLambda), its drag
// (SelectionGestureHandler, SelectionAdjustment, PointerChange) and the undo stack's entries
// (StackNode). Plain text only; nothing is drawn.
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import java.text.BreakIterator

/** A boxed TextRange; the static helpers read a packed one (start in the high 32 bits, end in the low). */
class TextRangeOps(@JvmField val packed: Long) {
    override fun equals(other: Any?) = other is TextRangeOps && packed == other.packed

    override fun hashCode() = packed.hashCode()

    override fun toString() = "TextRange(${start(packed)}, ${end(packed)})"

    companion object {
        /** TextRange.Zero's offset. */
        @JvmField val baseOffset = 0

        @JvmStatic fun start(range: Long) = (range shr 32).toInt()

        @JvmStatic fun end(range: Long) = (range and 0xFFFFFFFFL).toInt()

        @JvmStatic fun min(range: Long) = minOf(start(range), end(range))

        @JvmStatic fun max(range: Long) = maxOf(start(range), end(range))

        @JvmStatic fun isCollapsed(range: Long) = start(range) == end(range)
    }
}

/** TextFieldValue: a text and a selection within it (a packed TextRange). */
class EditorValue(@JvmField val text: RichText, selection: Long) {
    @JvmField val selection = RangePacker.pack(TextRangeOps.start(selection).coerceIn(0, text.text.length),
        TextRangeOps.end(selection).coerceIn(0, text.text.length))

    constructor(text: String, selection: Long) : this(RichText(text, emptyList(), emptyList()), selection)

    override fun equals(other: Any?) = other is EditorValue && text.text == other.text.text && selection == other.selection

    override fun hashCode() = text.text.hashCode() * 31 + selection.hashCode()

    override fun toString() = "TextFieldValue(text='${text.text}', selection=${TextRangeOps(selection)})"

    companion object {
        /** copy(text, selection) with a defaults mask: bit 0 keeps the text, bit 1 the selection (bit 2, the composition, is kept). */
        @JvmStatic fun copy(value: EditorValue, text: RichText?, selection: Long, defaults: Int) =
            EditorValue(if (defaults and 1 != 0) value.text else text!!, if (defaults and 2 != 0) value.selection else selection)
    }
}

/** EditCommand: a change to a field's value. */
fun interface EditCommand {
    fun applyTo(value: EditorValue): EditorValue
}

/** Replaces the selection with [text]; the cursor goes [newCursorPosition] - 1 after it (or that far before it, when not positive). */
class CommitTextCommand(@JvmField val text: String, @JvmField val newCursorPosition: Int) : EditCommand {
    override fun applyTo(value: EditorValue): EditorValue {
        val old = value.text.text
        val start = TextRangeOps.min(value.selection)
        val changed = old.substring(0, start) + text + old.substring(TextRangeOps.max(value.selection))
        val cursor = (if (newCursorPosition > 0) start + text.length + newCursorPosition - 1 else start + newCursorPosition)
            .coerceIn(0, changed.length)
        return EditorValue(changed, RangePacker.pack(cursor, cursor))
    }
}

/** DeleteSurroundingTextCommand: deletes [before] characters before the selection and [after] after it. */
class DeleteSurroundingCommand(private val before: Int, private val after: Int) : EditCommand {
    override fun applyTo(value: EditorValue): EditorValue {
        val old = value.text.text
        val start = TextRangeOps.min(value.selection)
        val end = TextRangeOps.max(value.selection)
        val from = (start - before).coerceAtLeast(0)
        val changed = old.substring(0, from) + old.substring(start, end) + old.substring((end + after).coerceAtMost(old.length))
        return EditorValue(changed, RangePacker.pack(from, from + end - start))
    }
}

/** EditProcessor: the field's value as the commands left it. */
class TextState(initial: EditorValue) {
    var value = initial
        private set

    fun applyCommands(commands: List<*>): EditorValue {
        for (command in commands) value = (command as EditCommand).applyTo(value)
        return value
    }
}

/** The field's onValueChange (notifyValue is its other name). */
fun interface TextController {
    fun update(value: EditorValue)

    fun notifyValue(value: EditorValue) = update(value)
}

/** TextInputSession: told each value the field takes. */
fun interface StateObservable {
    fun updateState(oldValue: EditorValue?, newValue: EditorValue)
}

/** The keyboard's key commands, in Compose's order. */
enum class KeyCommand {
    LEFT_CHAR, RIGHT_CHAR, RIGHT_WORD, LEFT_WORD, NEXT_PARAGRAPH, PREV_PARAGRAPH, LINE_START, LINE_END, LINE_LEFT, LINE_RIGHT, UP, DOWN,
    CENTER, PAGE_UP, PAGE_DOWN, HOME, END, COPY, PASTE, CUT, DELETE_PREV_CHAR, DELETE_NEXT_CHAR, DELETE_PREV_WORD, DELETE_NEXT_WORD,
    DELETE_FROM_LINE_START, DELETE_TO_LINE_END, SELECT_ALL, SELECT_LEFT_CHAR, SELECT_RIGHT_CHAR, SELECT_UP, SELECT_DOWN,
    SELECT_PAGE_UP, SELECT_PAGE_DOWN, SELECT_HOME, SELECT_END, SELECT_LEFT_WORD, SELECT_RIGHT_WORD, SELECT_NEXT_PARAGRAPH,
    SELECT_PREV_PARAGRAPH, SELECT_LINE_START, SELECT_LINE_END, SELECT_LINE_LEFT, SELECT_LINE_RIGHT, DESELECT, NEW_LINE, TAB, UNDO,
    REDO, CHARACTER_PALETTE
}

/** The x a vertical move keeps to (Compose's TextPreparedSelectionState). */
class CursorState {
    @JvmField var cachedX: Float? = null
}

class TextLayoutResultProxy(@JvmField val value: TextLayoutResult)

/**
 * TextFieldPreparedSelection: a value's selection as key commands move it. Word and line moves
 * need the layout; without one they leave the selection as it is.
 */
class SelectionEditor(@JvmField val value: EditorValue, @JvmField val layoutResult: TextLayoutResult?,
                      @JvmField val layoutProxy: TextLayoutResultProxy?, @JvmField val cursorState: CursorState) {
    @JvmField val text: RichText = value.text
    @JvmField var selection = value.selection
    private val anchor = TextRangeOps.start(value.selection)
    private val end get() = TextRangeOps.end(selection)

    fun setSelection(start: Int, end: Int) {
        selection = RangePacker.pack(start, end)
    }

    private fun setCursor(offset: Int) = setSelection(offset, offset)

    fun isLtr() = layoutResult?.getParagraphDirection(end) != BidiDirection.Rtl

    private fun characters() = BreakIterator.getCharacterInstance().also { it.setText(text.text) }

    internal fun precedingCharIndex() = characters().preceding(end)

    internal fun nextCharIndex() = characters().following(end)

    private fun moveCursor(offset: Int) {
        cursorState.cachedX = null
        if (text.text.isNotEmpty() && offset != BreakIterator.DONE) setCursor(offset)
    }

    fun moveCursorLeft() = if (isLtr()) moveCursor(precedingCharIndex()) else moveCursor(nextCharIndex())

    fun moveCursorRight() = if (isLtr()) moveCursor(nextCharIndex()) else moveCursor(precedingCharIndex())

    /** The end of the next word after the cursor, or null without a layout. */
    fun nextWordOffset(): Int? {
        val layout = layoutResult ?: return null
        for (offset in end until text.text.length) {
            val wordEnd = TextRangeOps.end(layout.getWordBoundary(offset))
            if (wordEnd > offset) return wordEnd
        }
        return text.text.length
    }

    /** The start of the word before the cursor, or null without a layout. */
    fun previousWordOffset(): Int? {
        val layout = layoutResult ?: return null
        for (offset in end downTo 1) {
            val wordStart = TextRangeOps.start(layout.getWordBoundary(offset))
            if (wordStart < offset) return wordStart
        }
        return 0
    }

    private fun paragraphEnd(from: Int) = text.text.indexOf('\n', from).let { if (it < 0) text.text.length else it }

    private fun paragraphStart(from: Int) = text.text.lastIndexOf('\n', from - 1) + 1

    fun moveToNextParagraph() {
        cursorState.cachedX = null
        if (text.text.isEmpty()) return
        val max = TextRangeOps.max(selection)
        var target = paragraphEnd(max)
        if (target == max && target != text.text.length) target = paragraphEnd(target + 1)
        setCursor(target)
    }

    fun moveToPreviousParagraph() {
        cursorState.cachedX = null
        if (text.text.isEmpty()) return
        val min = TextRangeOps.min(selection)
        var target = paragraphStart(min)
        if (target == min && target != 0) target = paragraphStart(target - 1)
        setCursor(target)
    }

    internal fun lineStartOffset() = layoutResult?.let { it.getLineStart(it.getLineForOffset(TextRangeOps.min(selection))) }

    internal fun lineEndOffset() = layoutResult?.let { it.getEndOffset(it.getLineForOffset(TextRangeOps.max(selection)), true) }

    fun moveToLineStart() {
        cursorState.cachedX = null
        if (text.text.isNotEmpty()) lineStartOffset()?.let(::setCursor)
    }

    fun moveToLineEnd() {
        cursorState.cachedX = null
        if (text.text.isNotEmpty()) lineEndOffset()?.let(::setCursor)
    }

    /** The offset [lines] lines up (negative) or down from the cursor, at the x the moves keep to. */
    fun verticalOffset(layout: TextLayoutResult, lines: Int): Int {
        val x = cursorState.cachedX ?: layout.getCursorRect(end).left.also { cursorState.cachedX = it }
        val line = layout.getLineForOffset(end) + lines
        if (line < 0) return 0
        if (line >= layout.multiParagraph.lineCount) return text.text.length
        return layout.getOffsetForPosition(OffsetFactory.makeOffset(x, layout.getLineBottom(line) - 1))
    }

    /** The offset [pages] pages away; the stand-in shows the whole text, so a page is all its lines. */
    fun pageOffset(proxy: TextLayoutResultProxy, pages: Int) = verticalOffset(proxy.value, pages * proxy.value.multiParagraph.lineCount)

    /** Keeps the selection's start where it was before the move (shift held). */
    fun selectMovement() = setSelection(anchor, end)

    /** Deletes the selection when there is one, else runs [command]'s edit. */
    fun deleteIfSelectedOr(command: (SelectionEditor) -> EditCommand?): List<EditCommand>? =
        if (!TextRangeOps.isCollapsed(selection)) listOf(CommitTextCommand("", 0)) else command(this)?.let { listOf(it) }
}

/** The delete key commands' edits: 14 the character before, 15 after, 16 the word before, 17 after, 18 to the line's start, 19 its end. */
class CommandLambda(private val kind: Byte) : (SelectionEditor) -> EditCommand? {
    override fun invoke(editor: SelectionEditor): EditCommand? {
        val cursor = TextRangeOps.end(editor.selection)
        val target = when (kind.toInt()) {
            14 -> editor.precedingCharIndex()
            15 -> editor.nextCharIndex()
            16 -> editor.previousWordOffset()
            17 -> editor.nextWordOffset()
            18 -> editor.lineStartOffset()
            else -> editor.lineEndOffset()
        }
        if (target == null || target == BreakIterator.DONE) return null
        return if (target < cursor) DeleteSurroundingCommand(cursor - target, 0) else DeleteSurroundingCommand(0, target - cursor)
    }
}

/** A boxed ImeAction. */
class ImeActionValue(@JvmField val value: Int) {
    companion object {
        @JvmStatic fun box(value: Int) = ImeActionValue(value)
    }
}

fun interface ImeActionCallback {
    /** Runs the keyboard action for the boxed ImeAction; true when it was handled. */
    fun handle(action: Any?): Any?
}

/** KeyboardActionRunner: the field's keyboard actions. */
class KeyboardActionRunner(@JvmField val onImeAction: ImeActionCallback)

/** TextFieldKeyInput: what a key command acts on. */
class TextKeyHandler(@JvmField val state: TextState, @JvmField val selectionManager: SelectionController, @JvmField val singleLine: Boolean,
                     @JvmField val imeAction: Int, @JvmField val keyboardState: KeyboardActionRunner, @JvmField val undoHistory: UndoHistory,
                     @JvmField val valueListener: TextController) {
    fun applyCommands(commands: List<*>) = valueListener.notifyValue(state.applyCommands(commands))
}

/** The field's layout as its drawing reads it: the laid-out text, the highlight and deletion preview ranges and their paint. */
class TextLayoutState(@JvmField val highlightColor: Long) {
    @JvmField val highlightRange = MutableState(TextRangeOps(0L))
    @JvmField val deletionRange = MutableState(TextRangeOps(0L))
    @JvmField val highlightPaint = HighlightPaint()
    @JvmField var proxy: TextLayoutResultProxy? = null

    fun layoutResult() = proxy
}

/** OffsetMapping: where an offset of the original text sits in the transformed (visual) text. */
fun interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
}

/**
 * The field's selection manager: its value (held in [state], changed through [onValueChange]), the
 * clipboard it cuts, copies and pastes through, and whether its menu shows.
 */
class SelectionController(@JvmField val state: MutableState, private val onValueChange: TextController,
                          @JvmField val clipboard: ClipboardManager?, private val isEditable: Boolean, private val isEnabled: Boolean) {
    @JvmField var layoutState: TextLayoutState? = null
    @JvmField val clipboardHasText = MutableState(clipboard?.hasPrimaryClip() == true)
    @JvmField val menuShown = MutableState(false)

    fun currentValue() = state.value as EditorValue

    fun editable() = isEditable

    fun enabled() = isEnabled

    fun update(value: EditorValue) = onValueChange.update(value)

    private fun selectedText(value: EditorValue) =
        value.text.text.substring(TextRangeOps.min(value.selection), TextRangeOps.max(value.selection))

    /** Copies the selection; [cancelSelection] collapses it to its end. */
    fun copy(cancelSelection: Boolean) {
        val value = currentValue()
        if (TextRangeOps.isCollapsed(value.selection)) return
        clipboard?.setPrimaryClip(ClipData.newPlainText(null, selectedText(value)))
        clipboardHasText.value = true
        if (cancelSelection) update(EditorValue.copy(value, null, RangePacker.pack(TextRangeOps.max(value.selection), TextRangeOps.max(value.selection)), 1))
    }

    fun paste() {
        val clip = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text ?: return
        update(CommitTextCommand(clip.toString(), 1).applyTo(currentValue()))
    }

    fun cut() {
        val value = currentValue()
        if (TextRangeOps.isCollapsed(value.selection)) return
        copy(false)
        update(CommitTextCommand("", 0).applyTo(value))
    }

    fun selectAll() = update(EditorValue.copy(currentValue(), null, RangePacker.pack(0, currentValue().text.text.length), 1))
}

/** The selection menu's own actions on [first]: 0 select all, 1 close the menu, 2 autofill (no autofill service here: it closes the menu). */
class SelectionLambda(private val kind: Byte) : () -> Unit {
    @JvmField var first: SelectionController? = null

    override fun invoke() {
        val selection = first!!
        if (kind.toInt() == 0) selection.selectAll() else selection.menuShown.value = false
    }
}

/** The menu's clipboard actions on [selection]: 1 cut, 2 copy, 3 paste. */
class MenuActionLambda(private val selection: SelectionController, continuation: Any?, private val kind: Byte) : () -> Unit {
    override fun invoke() = when (kind.toInt()) {
        1 -> selection.cut()
        2 -> selection.copy(true)
        else -> selection.paste()
    }
}

/** SelectionAdjustment: how a dragged selection snaps (here to characters, as dragged). */
open class SelectionAdjustment {
    open fun adjust(layout: TextLayoutResult, start: Int, end: Int) = RangePacker.pack(start, end)

    companion object {
        @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic fun failWith(prefix: String, value: Any?, suffix: String): Nothing = throw IllegalArgumentException(prefix + value + suffix)
    }
}

/** A pointer's change: where it is, and whether a handler took it (PointerInputChange). */
class PointerChange(@JvmField val position: Long) {
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }

    /** The pointer's id, whether it is down, and whether it was down before this change (a gesture's events set them). */
    @JvmField var id = 0L
    @JvmField var pressed = false
    @JvmField var previousPressed = false

    constructor(id: Long, position: Long, pressed: Boolean, previousPressed: Boolean) : this(position) {
        this.id = id
        this.pressed = pressed
        this.previousPressed = previousPressed
    }
}

/** The drag that extends a field's selection. */
class SelectionGestureHandler(@JvmField val state: SelectionController) {
    /** Moves the selection's end to the character under [position], keeping its start. */
    fun extendSelection(value: EditorValue, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        val layout = state.layoutState?.layoutResult()?.value ?: return
        val range = adjustment.adjust(layout, TextRangeOps.start(value.selection), layout.getOffsetForPosition(position))
        state.update(EditorValue.copy(value, null, range, 1))
    }
}

/** An entry of the undo stack: a value over the entries below it. */
class StackNode(@JvmField val next: StackNode?, @JvmField val item: Any?)
