package unnamed

/**
 * The top composable of a route of the graph (StateMachineLambda case 13), kinds 0-9, with [first]
 * the navigator: (scope, back stack entry, composer, changed). A placeholder until the screens are
 * written: it composes nothing.
 */
class ScreenLambda(@JvmField val kind: Byte) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField var first: Any? = null

    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? = Unit
}
