package unnamed

/**
 * A text field's undo and redo stacks of values (newest on top) and the characters the undo stack
 * holds. Undo and redo (StateMachineLambda's key commands) move entries between the stacks.
 */
class UndoHistory {
    @JvmField var undoStack: StackNode? = null
    @JvmField var redoStack: StackNode? = null
    @JvmField var storedChars = 0

    /** Puts [value] on top of the undo stack unless it is already there; a new value clears the redo stack. */
    fun record(value: EditorValue) {
        if (undoStack?.item == value) return
        undoStack = StackNode(undoStack, value)
        redoStack = null
        storedChars += value.text.text.length
    }
}
