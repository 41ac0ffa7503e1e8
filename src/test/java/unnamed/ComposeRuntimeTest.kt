/*
 * Exercises the Composer, Composition and node tree with a hand-written composable. The composable
 * is composed into a tree, then state writes, clicks and main-looper idling drive recomposition.
 * counter appends its remembered token to tokens on every pass through its body, so a test can
 * check both how many passes ran and that the token kept its identity. State changes only show in
 * the tree after the main looper is idled, so each write or click is followed by idle() before the
 * tree is read. The last test builds a two-destination nav graph and checks that navigate and
 * popBackStack change what the host composes.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComposeRuntimeTest {
    /**
     * The list gains one entry per composition or recomposition of counter's body.
     */
    private val tokens = ArrayList<Any>()

    /**
     * Only the string and the composer are real arguments. Every other parameter gets a null or
     * zero value, with 65534 passed as the final argument as given.
     */
    private fun text(value: String, c: Composer) =
        TextKit.text(value, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 65534)

    /** A composable shaped like the compiled screens: a column holding a remembered token, a counter text and an "Add" button. */
    private fun counter(count: MutableState, c: Composer, changed: Int) {
        c.startRestartGroup(-1)
        // The body runs when bit 1 of changed is set or the composer is not skipping. Otherwise
        // skipToGroupEnd keeps the previous output. The restart lambda below passes changed or 1,
        // so a recomposition started from the scope always reruns the body.
        if (changed and 1 != 0 || !c.skipping) {
            c.startReplaceableGroup(-483455358)
            val policy = ColumnPolicies.column(Arrangement.spacedBy(8f), Alignment.CenterHorizontally, c)
            c.startReplaceableGroup(-1323940314)
            val hash = c.compoundKeyHash
            c.startReusableNode()
            // A column node is created on the first composition and reused on later ones, so the
            // tree keeps one Column.
            if (c.inserting) c.createNode(NodeOpsCompanion.constructor) else c.useNode()
            NodeUpdater.set(c, NodeOpsCompanion.setMeasurePolicy, policy)
            // The key hash is reapplied only when inserting or when the remembered hash differs.
            if (c.inserting || c.rememberedValue() != hash) ComposeHelpers.applyKeyHash(hash, c, hash, NodeOpsCompanion.setCompositeKeyHash)
            ComposeHelpers.emitContent(c, LayoutMaterializer.materializerOf(EmptyModifier.EMPTY), c, 0, 2058660585)
            // Composer.Empty marks a slot that was never written. Only then is a new token created
            // and stored, so later passes read back the same object.
            var token = c.rememberedValue()
            if (token === Composer.Empty) {
                token = Any()
                c.updateRememberedValue(token)
            }
            tokens.add(token!!)
            text("Count ${count.value}", c)
            val label = ComposableLambdaKt.rememberComposableLambda(7, true, { _: Any?, lc: Any?, _: Any? -> text("Add", lc as Composer) }, c)
            // The click handler increments count, which is how the click test reaches 1.
            UiKit.button({ count.value = count.value as Int + 1 }, null, false, null, null, null, null, label, c, 0, 510)
            ComposeHelpers.closeLayout(c, false, true, false, false)
        } else {
            c.skipToGroupEnd()
        }
        // The restart scope, when there is one, gets a lambda that reruns counter with the same
        // state and bit 1 set in changed.
        c.endRestartGroup()?.updateScope { nc: Any?, _: Any? -> counter(count, nc as Composer, changed or 1) }
    }

    private fun counterComposition(count: MutableState) = Composition().apply { setContent { c: Any?, _: Any? -> counter(count, c as Composer, 0) } }

    @Test
    fun aReaderRecomposesWhenItsStateChangesAndTheTreeShowsTheNewText() {
        val count = MutableState(0)
        val composition = counterComposition(count)
        assertEquals(listOf("Count 0", "Add"), composition.root.texts())
        assertEquals("Node\n  Column (spacedBy(8.0), horizontal(0.0))\n    Text \"Count 0\"\n    Button [click]\n      Text \"Add\"\n",
            composition.root.dump())

        // The write only schedules recomposition; idling the main looper runs it.
        count.value = 5
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Count 5", "Add"), composition.root.texts())
    }

    @Test
    fun rememberedValuesSurviveRecomposition() {
        val count = MutableState(0)
        counterComposition(count)
        count.value = 1
        shadowOf(Looper.getMainLooper()).idle()
        count.value = 2
        shadowOf(Looper.getMainLooper()).idle()

        // One composition plus two recompositions gives three entries, all holding the first
        // token.
        assertEquals(3, tokens.size)
        assertSame(tokens[0], tokens[1])
        assertSame(tokens[0], tokens[2])
    }

    @Test
    fun aClickOnAClickableNodeRunsItsHandler() {
        val count = MutableState(0)
        val composition = counterComposition(count)

        // findClickable finds the button by its text, and assertTrue expects performClick to
        // report the click as handled.
        assertTrue(composition.root.findClickable("Add")!!.performClick())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, count.value)
        assertEquals(listOf("Count 1", "Add"), composition.root.texts())
    }

    @Test
    fun theNavHostComposesTheTopDestinationWithItsArguments() {
        val navigator = Navigator()
        // "main" takes no arguments. "session/{sessionId}" declares sessionId as a LongType
        // argument, so its destination reads 7 from the route "session/7".
        val graph = { builder: Any? ->
            NavGraphBuilderKt.composable(builder as NavGraphBuilder, "main", null,
                ComposableLambdaImpl(1, { _: Any?, _: Any?, c: Any?, _: Any? -> text("Main", c as Composer) }, true), 254)
            val sessionId = NavArguments.argument("sessionId") { it: Any? -> (it as NavArgumentBuilder).type = NavType.LongType }
            NavGraphBuilderKt.composable(builder, "session/{sessionId}", listOf(sessionId),
                ComposableLambdaImpl(2, { _: Any?, entry: Any?, c: Any?, _: Any? ->
                    text("Session ${(entry as NavBackStackEntry).getArguments().getLong("sessionId")}", c as Composer)
                }, true), 252)
        }
        val composition = Composition().apply { setContent { c: Any?, _: Any? -> NavHost.host(navigator, "main", graph, c as Composer, 0) } }
        assertEquals(listOf("Main"), composition.root.texts())

        navigator.navigate("session/7")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Session 7"), composition.root.texts())

        // Popping the session entry returns the host to main.
        navigator.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Main"), composition.root.texts())
    }
}
