// Stand-in for Compose's rememberComposableLambda(key, true, block) under the name ComposableLambdas.
package unnamed

object ComposableLambdas {
    @JvmStatic fun of(key: Int, block: Any?, composer: UiComposer): ComposableBlock =
        ComposableLambdaKt.rememberComposableLambda(key, true, block, composer as Composer)

    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer): ComposableBlock = of(key, block, composer)

    /** A ComposableSingletons lambda whose body the first commit does not hold: it composes nothing. */
    @JvmField val NO_CONTENT: ComposableBlock = ComposableLambdaImpl(0, { _: Any?, _: Any?, _: Any? -> Unit }, false)
}
