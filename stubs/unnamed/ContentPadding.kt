// Stand-in for Compose's PaddingValues interface under the name ContentPadding: the padding a
// Scaffold hands its content. The stand-in's PaddingValues class implements it.
package unnamed

interface ContentPadding : PaddingSpec {
    fun topPadding(): Float

    fun bottomPadding(): Float
}
