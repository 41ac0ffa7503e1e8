// Stand-in for Compose's Modifier.Element under the name the compiled callers give it: one element of
// a modifier chain (folding and testing it see the element itself).
package unnamed

interface EvaluableModifier : Modifier {
    override fun foldIn(initial: Any?, operation: Function2<*, *, *>): Any? =
        operation.unchecked<Function2<Any?, Any?, Any?>>().invoke(initial, this)

    override fun then(other: Modifier): Modifier = if (other === EmptyModifier.EMPTY) this else CombinedModifier(this, other)

    override fun all(predicate: Function1<*, *>): Boolean = predicate.unchecked<Function1<Any?, Any?>>().invoke(this) as Boolean
}
