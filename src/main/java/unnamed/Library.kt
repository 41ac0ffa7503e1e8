package unnamed

/** What the graph (StateMachineLambda case 13) is built from: it registers its routes while [items] is empty. */
class Library(@JvmField val items: Iterable<*>)
