// Stand-in for Kotlin's buildList under the name the compiled callers give it: newList is
// createListBuilder, build the built list.
package unnamed

object ListFactory {
    @JvmStatic fun newList() = GrowableList()

    @JvmStatic fun build(list: GrowableList) = list
}
