// Stand-in for Compose's rememberComposableLambda(key, true, block) under the name ComposableLambdas.
package unnamed

object ComposableLambdas {
    @JvmStatic fun of(key: Int, block: Any?, composer: UiComposer): ComposableBlock =
        ComposableLambdaKt.rememberComposableLambda(key, true, block, composer as Composer)
}
