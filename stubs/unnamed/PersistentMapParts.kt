// Stand-ins for the pieces of Compose's persistent composition-local map that PersistentMap.java
// (PersistentCompositionLocalHashMap) names: its key (LocalKey, Compose's CompositionLocal), value
// holder (StoredValue, ValueHolder), interface (LocalValueMap, PersistentCompositionLocalMap), and
// the immutable collections' TrieNode with the result of its put (ValidationResult,
// TrieNode.ModificationResult). The node keeps its entries in an immutable copy of a map rather
// than in a hash trie.
package unnamed

/** A key of the composition-local map: a CompositionLocal. */
interface LocalKey

/** The value a composition local is provided with. */
data class StoredValue(@JvmField val value: Any?)

/** The map of the locals a composition provides. */
interface LocalValueMap

/** The result of a put that changed the map: the new root, and whether an entry was added (not replaced). */
class ValidationResult(@JvmField val node: Any?, @JvmField val added: Boolean)

/** An immutable map node: put leaves this node as it is and gives a new one. */
class TrieNode private constructor(private val entries: Map<Any?, Any?>) {
    /** The node with [key] set to [value], or null when [key] holds that very value already. */
    fun put(hash: Int, shift: Int, key: Any?, value: Any?): ValidationResult? {
        val present = entries.containsKey(key)
        if (present && entries[key] === value) return null
        return ValidationResult(TrieNode(LinkedHashMap(entries).apply { put(key, value) }), !present)
    }

    fun containsKey(key: Any?) = entries.containsKey(key)

    fun containsValue(value: Any?) = entries.containsValue(value)

    fun get(key: Any?): Any? = entries[key]

    fun entries(): Set<Map.Entry<Any?, Any?>> = java.util.Collections.unmodifiableMap(entries).entries

    companion object {
        @JvmField val EMPTY = TrieNode(emptyMap())
    }
}
