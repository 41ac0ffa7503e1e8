package unnamed

/** What the navigation graph is built for: its [items] (the graph's routes are registered while it holds none). */
class Library(@JvmField val items: Iterable<*>)
