// Stand-in for material3's Scaffold under the name pl1: a column node holding the top bar and the
// content (given no padding); the other slots are not used by its callers.
package unnamed

object pl1 {
    @JvmStatic fun b(modifier: x52?, topBar: c20?, bottomBar: c20?, snackbarHost: Any?, floatingActionButton: Any?, floatingActionButtonPosition: Int,
                     containerColor: Long, contentColor: Long, contentWindowInsets: Any?, content: c20, composer: h21, changed: Int, defaults: Int) {
        val c = composer as Composer
        emitNode(c, LayoutPolicy("Scaffold", null, null), modifier ?: EmptyModifier.EMPTY) {
            (topBar as ComposableLambdaImpl?)?.invoke(c, 0)
            (content as ComposableLambdaImpl).invoke(PaddingValues(0f, 0f, 0f, 0f), c, 0)
        }
    }
}
