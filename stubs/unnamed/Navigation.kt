// Stand-in for navigation-compose as the compiled callers name it: NavHostController (Navigator),
// NavGraphBuilder and its composable() (NavGraphBuilderKt), navArgument (NavArguments),
// NavArgumentBuilder, NavType, NavBackStackEntry, NavHost and the AnimatedContentScope a
// destination's content receives. The host composes the destination on top of the back stack, with
// its entry as the LocalViewModelStoreOwner.
package unnamed

import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

class NavType private constructor(private val name: String) {
    internal fun put(bundle: Bundle, key: String, value: String) {
        when (this) {
            IntType -> bundle.putInt(key, value.toInt())
            LongType -> bundle.putLong(key, value.toLong())
            else -> bundle.putString(key, value)
        }
    }

    override fun toString() = name

    companion object {
        @JvmField val StringType = NavType("string")
        @JvmField val IntType = NavType("integer")
        @JvmField val LongType = NavType("long")
    }
}

class NavArgumentBuilder {
    var type: NavType = NavType.StringType
}

class NamedNavArgument(@JvmField val name: String, @JvmField val type: NavType)

object NavArguments {
    /** navArgument(name) { ... }: the builder lambda sets the argument's type. */
    @JvmStatic fun argument(name: String, builder: Function1<*, *>): NamedNavArgument {
        val argument = NavArgumentBuilder()
        builder.unchecked<Function1<Any?, Any?>>().invoke(argument)
        return NamedNavArgument(name, argument.type)
    }
}

class NavDestination(@JvmField val route: String, @JvmField val arguments: List<NamedNavArgument>, @JvmField val content: ComposableLambdaImpl) {
    /** The arguments `route` gives this destination's pattern ("session/{sessionId}"), or null when it does not match. */
    internal fun match(route: String): Bundle? {
        val pattern = this.route.split('/')
        val parts = route.split('/')
        if (pattern.size != parts.size) return null
        val bundle = Bundle()
        for (i in pattern.indices) {
            val segment = pattern[i]
            if (segment.startsWith('{') && segment.endsWith('}')) {
                val name = segment.substring(1, segment.length - 1)
                val type = arguments.firstOrNull { it.name == name }?.type ?: NavType.StringType
                type.put(bundle, name, parts[i])
            } else if (segment != parts[i]) {
                return null
            }
        }
        return bundle
    }
}

class NavGraphBuilder {
    @JvmField val destinations = ArrayList<NavDestination>()
}

object NavGraphBuilderKt {
    /** NavGraphBuilder.composable(route, arguments, ...) with a defaults mask (bit 1: no arguments given). */
    @JvmStatic fun composable(builder: NavGraphBuilder, route: String, arguments: List<*>?, content: ComposableLambdaImpl, defaults: Int) {
        val given = if (defaults and 2 != 0 || arguments == null) emptyList() else arguments.map { it as NamedNavArgument }
        builder.destinations.add(NavDestination(route, given, content))
    }
}

/**
 * An entry of the back stack: its destination and arguments, and (as navigation's entries are) the
 * owner of its view models, which it keeps until it leaves the stack; their creation extras carry its
 * arguments.
 */
class NavBackStackEntry(@JvmField val id: Int, @JvmField val destination: NavDestination, private val arguments: Bundle) :
    ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    fun getArguments(): Bundle = arguments

    override val viewModelStore = ViewModelStore()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = ViewModelProvider.NewInstanceFactory()

    override val defaultViewModelCreationExtras: CreationExtras get() = MutableCreationExtras().apply { set(ARGUMENTS, arguments) }

    override fun toString() = destination.route

    companion object {
        /** The creation extra of the entry's arguments (the DEFAULT_ARGS_KEY of lifecycle's saved state). */
        @JvmField val ARGUMENTS = object : CreationExtras.Key<Bundle> {}
    }
}

/** The receiver of a destination's content. */
object AnimatedContentScope

class Navigator {
    internal val graph = NavGraphBuilder()
    private val backStack = ArrayList<NavBackStackEntry>()
    private val top = MutableState(null)
    private var nextId = 0

    val currentBackStackEntry: NavBackStackEntry? get() = top.value as NavBackStackEntry?

    /** Puts the destination `route` matches on top of the back stack. */
    fun navigate(route: String) {
        for (destination in graph.destinations) {
            val arguments = destination.match(route) ?: continue
            backStack.add(NavBackStackEntry(nextId++, destination, arguments))
            top.value = backStack.last()
            return
        }
        throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph")
    }

    fun popBackStack(): Boolean {
        if (backStack.size <= 1) return false
        val popped = backStack.removeAt(backStack.size - 1)
        top.value = backStack.last()
        popped.viewModelStore.clear()
        return true
    }

    /** Clears every entry's view models, when the back stack goes with its activity. */
    fun clear() = backStack.forEach { it.viewModelStore.clear() }
}

object NavHost {
    /** NavHost(navController, startDestination) { graph }: builds the graph once and composes the top destination. */
    @JvmStatic fun host(navigator: Navigator, startRoute: String, builder: Function1<*, *>, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1237548473)
        if (navigator.graph.destinations.isEmpty()) {
            builder.unchecked<Function1<Any?, Any?>>().invoke(navigator.graph)
            navigator.navigate(startRoute)
        }
        val entry = navigator.currentBackStackEntry!!
        // The destination's view models are its entry's; only the top destination is composed.
        composer.composition.localMap.provide(AndroidLocals.LocalViewModelStoreOwner, entry)
        composer.startReplaceGroup(entry.id)
        entry.destination.content.invoke(AnimatedContentScope, entry, composer, 0)
        composer.endGroup(false)
        composer.endRestartGroup()?.updateScope { c: Any?, _: Any? -> host(navigator, startRoute, builder, c as Composer, changed or 1) }
    }
}
