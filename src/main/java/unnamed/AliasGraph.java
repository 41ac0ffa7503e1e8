/*
 * Builds a parent-child forest from PlaylistNode inputs and flattens it into display rows. The
 * constructor keeps a parent link only when the parent id is another input and breaks cycles. It
 * then splits nodes into those with a parent, grouped by parent id in input order, and unaliased
 * roots. resolveChain walks a node's ancestors through aliasMap. collect emits a depth-first
 * TreeRow list and descends only into nodes whose ids are in the expanded set.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class AliasGraph {
    public final HashMap aliasMap;
    public final LinkedHashMap groups;
    public final ArrayList unaliased;

    public AliasGraph(List inputs) {
        // Every input id, so parent links can be checked against nodes that are actually present.
        HashSet hashSet = new HashSet();
        Iterator it = inputs.iterator();
        while (it.hasNext()) {
            hashSet.add(((PlaylistNode) it.next()).id);
        }
        ArrayList pairs = new ArrayList();
        for (PlaylistNode proposition : (List<PlaylistNode>) inputs) {
            String str = proposition.parentId;
            String str2 = proposition.id;
            PairValue pair = null;
            if (str != null) {
                // A parent counts only if it names another input node; a node naming itself or an
                // absent id gets no pair and ends up in unaliased.
                String replacer = hashSet.contains(str) && !str.equals(str2) ? str : null;
                if (replacer != null) {
                    pair = new PairValue(str2, replacer);
                }
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        // Maps child id to parent id, filled by ObjectsEquality.putPairs from the pairs collected
        // above.
        HashMap map = new HashMap();
        ObjectsEquality.putPairs(pairs, map);
        // Drop entries whose parent chain leads back to themselves
        for (PlaylistNode rule : (List<PlaylistNode>) inputs) {
            // Ids already visited on this walk, so a loop that never passes back through input
            // still terminates.
            HashSet hashSet2 = new HashSet();
            String input = rule.id;
            String str4 = (String) map.get(input);
            while (true) {
                String str5 = str4;
                if (str5 != null && hashSet2.add(str5)) {
                    if (str5.equals(input)) {
                        // Example: with A->B and B->A, the walk from A reaches B, then A, and
                        // removes A's entry. B's walk then finds no parent for A and keeps B->A,
                        // so the first node of a cycle in input order becomes a root.
                        map.remove(input);
                        break;
                    }
                    str4 = (String) map.get(str5);
                } else {
                    break;
                }
            }
        }
        this.aliasMap = map;
        ArrayList<PlaylistNode> filter = new ArrayList();
        for (Object obj : inputs) {
            if (this.aliasMap.containsKey(((PlaylistNode) obj).id)) {
                filter.add((PlaylistNode) obj);
            }
        }
        ArrayList unaliasedList = new ArrayList();
        for (Object obj2 : inputs) {
            if (!this.aliasMap.containsKey(((PlaylistNode) obj2).id)) {
                unaliasedList.add(obj2);
            }
        }
        this.unaliased = unaliasedList;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (PlaylistNode entry : filter) {
            // Every id in filter is a key of aliasMap, so this lookup finds a parent;
            // LinkedHashMap keeps parents in first-seen order and children in input order.
            String parentKey = (String) ObjectsEquality.requireValue(this.aliasMap, entry.id);
            List<PlaylistNode> list = (List) linkedHashMap.get(parentKey);
            if (list == null) {
                list = new ArrayList<PlaylistNode>();
                linkedHashMap.put(parentKey, list);
            }
            list.add(entry);
        }
        this.groups = linkedHashMap;
    }

    public final GrowableList resolveChain(String str) {
        // Throws NullPointerException for a null name.
        str.getClass();
        GrowableList chain = ListFactory.newList();
        HashMap<String, String> hashMap = this.aliasMap;
        String parent = hashMap.get(str);
        // Stops at a node without a parent, on returning to str, or on a repeated id, so the chain
        // lists ancestors nearest first and is finite.
        while (parent != null && !parent.equals(str) && !chain.contains(parent)) {
            chain.add(parent);
            parent = hashMap.get(parent);
        }
        return ListFactory.build(chain);
    }

    public static final void collect(AliasGraph aliasGraph, GrowableList out, Set set, PlaylistNode currentKey, int i) {
        String str = currentKey.id;
        List listOf = (List) aliasGraph.groups.get(str);
        if (listOf == null) {
            listOf = EmptyItems.INSTANCE;
        }
        boolean z = !listOf.isEmpty();
        TreeRow row = new TreeRow();
        row.node = currentKey;
        row.depth = i;
        row.hasChildren = z;
        // Orders the row's field writes before the row is published into out.
        VarHandle.storeStoreFence();
        out.add(row);
        // Children are visited only for ids in set, each one level deeper; a collapsed node still
        // reports hasChildren.
        if (set.contains(str)) {
            for (Object child : listOf) {
                collect(aliasGraph, out, set, (PlaylistNode) child, i + 1);
            }
        }
    }

    /** The ancestors of [name] (resolveChain), the names a query for it also covers. */
    public final GrowableList aliasesOf(String name) {
        return resolveChain(name);
    }
}
