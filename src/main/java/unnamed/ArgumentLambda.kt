package unnamed

/** The graph's navArgument builders: kinds 2 (`sessionId`) and 4 (`patternId`) make the argument a Long. */
class ArgumentLambda(@JvmField val kind: Byte) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.LongType
    }
}
