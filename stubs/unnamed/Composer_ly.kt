// Stand-in for Compose's Composer under the name ly (the compiled screens' R8 name for it): its
// obfuscated members mapped onto the one composer class, Composer, which extends it through
// UiComposer; it extends h21, whose f, d and h (changed and changedInstance) it shares. It is an
// abstract class, not an interface, because the callers read two fields of the composer directly:
// O (inserting) and P (compoundKeyHash), which Composer keeps current.
package unnamed

abstract class ly : h21() {
    /** Composer.inserting: the current group is new in this composition. */
    @JvmField var O = false

    /** Composer.compoundKeyHash: the key hash of the current group. */
    @JvmField var P = 0

    private val composer: Composer get() = this as Composer

    /** getSkipping. */
    fun z(): Boolean = composer.skipping

    /** skipToGroupEnd. */
    fun N() = composer.skipToGroupEnd()

    /** startReplaceGroup. */
    fun S(key: Int) = composer.startReplaceGroup(key)

    /** startReplaceableGroup. */
    fun T(key: Int) = composer.startReplaceableGroup(key)

    /** end(isNode): closes the innermost group. */
    fun q(isNode: Boolean) = composer.endGroup(isNode)

    /** rememberedValue. */
    fun I(): Any? = composer.rememberedValue()

    /** updateRememberedValue. */
    fun b0(value: Any?) = composer.updateRememberedValue(value)

    /** consume(CompositionLocal). */
    fun k(local: CompositionLocal): Any? = composer.consume(local)

    /** startReusableNode. */
    fun W() = composer.startReusableNode()

    /** createNode(factory). */
    fun l(factory: az) = composer.createNode(factory)

    /** useNode. */
    fun e0() = composer.useNode()

    /** currentCompositionLocalMap. */
    fun m(): j12 = composer.currentCompositionLocalMap()
}
