// Stand-in for Compose's stringResource(id) under the name DataStoreEdit.
package unnamed

/**
 * Resolves string resources by id, and formats them with arguments through the composer's Context.
 */
object DataStoreEdit {
    @JvmStatic fun resolveString(id: Int, composer: UiComposer): String = ResourceText.string(id, composer)

    @JvmStatic fun getString(id: Int, composer: Composer): String = ResourceText.string(id, composer)

    /** stringResource(id, formatArgs). */
    @JvmStatic fun formatString(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        (composer.consume(AndroidLocals.LocalContext) as android.content.Context).resources.getString(id, *formatArgs)
}
