// Stand-in for pieces of inline layouts under the name do1: Spacer (h), Updater.set (K) and the step
// R8 outlined after a node's key hash (G), which records nothing the stand-in's nodes hold.
package unnamed

object do1 {
    @JvmStatic fun h(composer: h21, modifier: x52) = Spacers.spacer(composer as Composer, modifier)

    @JvmStatic fun K(setter: NodeSetter, composer: h21, value: Any?) = NodeUpdater.set(composer as Composer, setter, value)

    @JvmStatic fun G(composer: h21) {
    }
}
