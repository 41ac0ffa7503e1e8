// Stand-in for Compose's Outline as StateTask's case 9 names it: the outline's bounds; and, merged
// under the same name by R8, material3's Scaffold as ReminderScreens calls it (screenScaffold).
package unnamed

interface PreferenceKeyFactory {
    fun getBounds(): Rect2?

    companion object {
        /** material3 Scaffold (pl1.b) as ReminderScreens names it. */
        @JvmStatic fun screenScaffold(modifier: Modifier?, topBar: ComposableLambdaImpl?, bottomBar: ComposableLambdaImpl?, snackbarHost: Any?,
                                      floatingActionButton: Any?, floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
                                      contentWindowInsets: Any?, content: ComposableLambdaImpl, composer: Composer, changed: Int, defaults: Int) =
            pl1.b(modifier?.asX52(), topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor, contentColor,
                contentWindowInsets, content, composer, changed, defaults)
    }
}
