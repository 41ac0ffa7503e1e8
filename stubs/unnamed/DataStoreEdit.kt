// Stand-in for Compose's stringResource(id) under the name DataStoreEdit.
package unnamed

object DataStoreEdit {
    @JvmStatic fun resolveString(id: Int, composer: UiComposer): String = ResourceText.string(id, composer)
}
