// Stand-in for Compose's Composition and Recomposer (what setContent starts): it composes a root
// content into a slot table and a tree of layout nodes, and after a state change recomposes the
// invalidated scopes on the main looper (or when recompose() is called); it draws no pixels. Its
// coroutine scope runs the effects of the content (collectAsState) until dispose().
package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class Composition {
    /** The root of the node tree the content builds. */
    val root = LayoutNode()
    val localMap = LocalMap()
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    internal val rootScope = ScopeUpdateScope(this, null)
    private val rootGroup = Group(0, false)
    private val composer = Composer(this)
    private val invalid = LinkedHashSet<ScopeUpdateScope>()
    private var content: Function2<Any?, Any?, Any?>? = null
    private var composing = false
    private var scheduled = false
    private val handler = Looper.getMainLooper()?.let { Handler(it) }

    fun setContent(content: Function2<Any?, Any?, Any?>) {
        this.content = content
        invalid.add(rootScope)
        recompose()
    }

    /** Forgets the content: its remembered values are released and its effects cancelled. */
    fun dispose() {
        content = null
        rootGroup.release()
        rootGroup.children.clear()
        root.children.clear()
        scope.cancel()
    }

    /** Recomposes what state changes invalidated; false when nothing was invalid. */
    fun recompose(): Boolean {
        val content = content ?: return false
        if (invalid.isEmpty()) return false
        val full = invalid.contains(rootScope)
        invalid.clear()
        val outer = Composer.current
        Composer.current = composer
        composing = true
        try {
            if (full) {
                rootScope.invalid = false
                composer.composeRoot(rootGroup, content)
            } else {
                composer.recomposeFrom(rootGroup)
            }
        } finally {
            composing = false
            Composer.current = outer
        }
        root.children.clear()
        root.children.addAll(nodesOf(rootGroup.children))
        if (invalid.isNotEmpty()) schedule()
        return true
    }

    internal fun invalidated(scope: ScopeUpdateScope) {
        invalid.add(scope)
        if (!composing) schedule()
    }

    private fun schedule() {
        if (scheduled || handler == null) return
        scheduled = true
        handler.post {
            scheduled = false
            recompose()
        }
    }

    private fun nodesOf(groups: List<Group>): List<LayoutNode> = groups.flatMap { group ->
        val node = group.node
        if (node == null) {
            nodesOf(group.children)
        } else {
            node.children.clear()
            node.children.addAll(nodesOf(group.children))
            listOf(node)
        }
    }
}
