// Stand-in for Compose's ComposableLambdaImpl under the name fx (the compiled screens' R8 name for
// it): a ComposableLambdaImpl (ComposableLambda.kt), also an Emitter for the callers that type a
// (composer, changed) body so; and rememberComposableLambda making one.
package unnamed

class fx(key: Int, block: Any?, tracked: Boolean) : ComposableLambdaImpl(key, block, tracked), Emitter {
    companion object {
        /** rememberComposableLambda(key, true, block): made once, its block replaced on later passes. */
        @JvmStatic fun remember(key: Int, block: Any?, composer: Composer): fx =
            ComposableLambdaKt.rememberComposableLambda(key, true, block, composer) as fx
    }
}
