// Stand-in for Compose's Measurable under this name: a child measured with packed constraints
// (ConstraintsUtils) into a Placeable.
package unnamed

interface Measurable {
    fun measure(constraints: Long): Placeable
}
