// Stand-in for kotlinx.collections.immutable's PersistentHashMap as PersistentMap (Compose's
// PersistentCompositionLocalHashMap) extends it: a read-only map over a TrieNode root and its size.
package unnamed;

import java.util.AbstractMap;
import java.util.Set;

public abstract class TrieMapBase extends AbstractMap<Object, Object> {
    public final TrieNode root;
    public final int size;

    protected TrieMapBase(TrieNode root, int size) {
        this.root = root;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return root.entries();
    }

    @Override
    public boolean containsKey(Object key) {
        return root.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return root.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return root.get(key);
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        return root.containsKey(key) ? root.get(key) : defaultValue;
    }
}
