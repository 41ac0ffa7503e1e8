// Stand-in for Kotlin's Set.optimizeReadOnlySet under the name the compiled callers give it: the
// empty set, a one-element set, or the set itself; and, merged under the same name by R8, Compose's
// mutableStateOf and material3's OutlinedTextField (ToggleRow).
package unnamed

object PlaceholderWriter {
    @JvmStatic fun toReadOnlySet(set: Set<*>): Set<Any?> = when (set.size) {
        0 -> emptySet()
        1 -> setOf(set.first())
        else -> set as Set<Any?>
    }

    /** mutableStateOf(value). */
    @JvmStatic fun mutableStateOf(value: Any?) = StateCell(value)

    /**
     * material3 OutlinedTextField(value, onValueChange, modifier, readOnly, textStyle, label, ...,
     * singleLine, ...): a node with the [label] and the text, whose input (TextInputElement) hands a
     * new text to [onValueChange].
     */
    @JvmStatic fun ToggleRow(value: String, onValueChange: ChangeNotifier, modifier: Modifier?, readOnly: Boolean, textStyle: Any?,
                             label: ComposableLambdaImpl?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, singleLine: Boolean,
                             maxLines: Int, minLines: Int, a: Any?, b: Any?, composer: Composer, changed: Int) {
        val input = TextInputElement(value, onValueChange)
        emitNode(composer, LayoutPolicy("TextField", null, null), (modifier ?: EmptyModifier.EMPTY).then(input)) {
            label?.invoke(composer, 0)
        }
    }
}
