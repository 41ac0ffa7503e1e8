// Stand-in for Compose's materializeModifier under the name ListUtils2: it resolves a modifier's
// composed elements; the stand-in's modifiers have none, so the modifier is its own result.
package unnamed

object ListUtils2 {
    @JvmStatic fun resolveModifier(composer: UiComposer, modifier: UiModifier): UiModifier = modifier
}
