// Stand-in for Compose's Composer under the name h21 (SubtitleDelayKt's and DispatchLambda's R8 name
// for it): its obfuscated members mapped onto the one composer class, Composer, which extends it
// through ly and UiComposer (Composer : ComposeContext : UiComposer : ly : h21). It is an abstract
// class, not an interface, because its callers read two fields of the composer directly: S
// (inserting) and T (the compound key as a Long), which Composer keeps current. Also the restart
// scope under the name nw2, whose d is the block that reruns the group's composable.
package unnamed

abstract class h21 {
    /** Composer.inserting: the current group is new in this composition. */
    @JvmField var S = false

    /** Composer.currentCompositeKeyHash, as a Long. */
    @JvmField var T = 0L

    private val composer: Composer get() = this as Composer

    /** startRestartGroup. */
    fun b0(key: Int): h21 = composer.startRestartGroup(key)

    /** endRestartGroup: the group's scope, or null when nothing in it can be recomposed. */
    fun t(): nw2? = composer.endRestartGroup()

    /** shouldExecute(parametersChanged): whether a restartable body runs. */
    fun R(flags: Int, parametersChanged: Boolean): Boolean = composer.shouldExecute(flags, parametersChanged)

    /** skipToGroupEnd. */
    fun U() = composer.skipToGroupEnd()

    /** startDefaults: opens the group of a composable's default arguments (key -127, as Compose keys it). */
    fun startDefaults() = composer.startReplaceGroup(-127)

    /** getDefaultsInvalid. */
    fun A(): Boolean = composer.isDefaultsInvalid()

    /** endDefaults. */
    fun q() = composer.endDefaults()

    /** changed(Any?). */
    fun f(value: Any?): Boolean = composer.changed(value)

    /** changed(Int). */
    fun d(value: Int): Boolean = composer.changed(value)

    /** changed(Boolean). */
    fun g(value: Boolean): Boolean = composer.changed(value)

    /** changed(Long). */
    fun e(value: Long): Boolean = composer.changed(value)

    /** changedInstance. */
    fun h(value: Any?): Boolean = composer.changedInstance(value)

    /** consume(CompositionLocal). */
    fun j(local: CompositionLocal): Any? = composer.consume(local)

    /** currentCompositionLocalMap. */
    fun l(): wm2 = composer.currentCompositionLocalMap()

    /** startReusableNode. */
    fun d0() = composer.startReusableNode()

    /** createNode(factory). */
    fun k(factory: uc1) = composer.createNode(factory)

    /** useNode. */
    fun n0() = composer.useNode()

    /** end(isNode): closes the innermost group. */
    fun p(isNode: Boolean) = composer.endGroup(isNode)

    /** startReplaceGroup. */
    fun a0(key: Int) = composer.startReplaceGroup(key)

    /** rememberedValue. */
    fun O(): Any? = composer.rememberedValue()

    /** updateRememberedValue. */
    fun k0(value: Any?) = composer.updateRememberedValue(value)
}

/** A restart group's scope under the name nw2: [d] reruns the composable that opened the group (with the composer and its changed flags). */
open class nw2 {
    @JvmField var d: Function2<Any?, Any?, Any?>? = null
}

/** CompositionLocalMap under the name wm2 (LocalMap implements it). */
interface wm2

/** ComposeUiNode.Constructor under the name uc1. */
interface uc1 : NodeConstructor
