// Stand-in for Compose's rememberComposableLambda(key, true, block) under the name c8.
package unnamed

object c8 {
    @JvmStatic fun I(key: Int, block: Any?, composer: h21): c20 = ComposableLambdaKt.rememberComposableLambda(key, true, block, composer as Composer)
}
