// Stand-in for Kotlin's joinToString (CollectionsKt.joinToString$default) under the name the compiled
// callers give it: the items' strings joined with a separator, each through the transform if one is given.
package unnamed

object Joiner {
    /** [mask] holds the defaulted parameters' bits as the compiled call passes them: prefix, postfix, limit and truncation keep their defaults. */
    @JvmStatic fun join(items: Iterable<*>, separator: CharSequence, transform: Function1<Any?, CharSequence>?, mask: Int): String =
        items.joinToString(separator, transform = transform)
}
