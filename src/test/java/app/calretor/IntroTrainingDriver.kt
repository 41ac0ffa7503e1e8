package app.calretor

import android.view.ViewGroup
import androidx.datastore.preferences.core.edit
import app.calretor.local.bindSession
import app.calretor.service.RunFixture
import app.calretor.service.RunningService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import unnamed.ComposeView
import unnamed.LayoutNode
import unnamed.RequestKey
import unnamed.SettingsKeys
import unnamed.TextInputElement
import unnamed.TimelineElement
import unnamed.TrainingPattern
import unnamed.settingsDataStore

/**
 * The host's part of the intro marks (J18) and training patterns (J19) screens. With two local tracks
 * in a selected playlist it navigates to `intro_marks` on MainActivity, prints the screen, plays the first
 * track, marks it while it plays and on the timeline, nudges the mark, saves it, marks the second as
 * having no intro, saves, and prints the stored marks; a run (with intro skips on) then plays the
 * first track from its mark. Then it turns training on in the menu and opens `training` from the
 * settings' Training row, prints the list, opens a pattern, adds a stage set to Offset +10 for 2
 * minutes, saves and prints the pattern as stored; opens a new pattern, names it and leaves it (the
 * dialog); last it runs the edited pattern and prints its stages as they play.
 */
object IntroTrainingDriver {
    fun run(app: CalretorApp) {
        var run = RunFixture()
        run.library(run.track("intro1", 150f), run.track("intro2", 100f))
        val session = bindSession(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).composition.root
        fun show(what: String) = println("screen ($what):\n${screen.dump().prependIndent("  ")}")
        fun tap(text: String, within: LayoutNode = screen) {
            println("tap \"$text\"")
            check(within.findClickable(text)!!.performClick()) { "\"$text\" takes no click" }
            run.idle()
        }
        fun stored() = runBlocking { app.database.trackDao().allTracks(RequestKey.LOCAL_FILE) }.filter { it.trackId.startsWith("intro") }
            .sortedBy { it.name }.map { "${it.name}: ${it.introMs}" }

        // Intro marks: no row or button leads to the route, so the driver navigates to it as a link would.
        println("navigate to intro_marks")
        activity.navigator.navigate("intro_marks")
        run.await("the first track shows") { "1 of 2" in screen.texts() }
        show("intro_marks")
        tap("Play")
        run.await("it plays") { "Stop" in screen.texts() }
        run.advance(3_000)
        tap("Mark")
        println("  marked where it plays: ${timeline(screen).let { it.markedMs?.toLong() == it.currentMs }}")
        println("tap the timeline at 0:09.0")
        timeline(screen).tapAt(9_000)
        run.idle()
        tap("−0.2 s")
        tap("+1 s")
        show("the first track marked")
        tap("Save")
        run.await("the mark is stored") { "Song intro1: 9800" in stored() }
        tap("Stop")
        tap("Next")
        run.await("the second track shows") { "2 of 2" in screen.texts() }
        tap("No intro")
        tap("Save")
        run.await("its mark is stored") { "Song intro2: 0" in stored() }
        show("the second track marked")
        println("stored marks: ${stored()}")
        tap("Back")
        println("route ${activity.navigator.currentBackStackEntry}")
        // The screen's player lets go of the session, which the run binds anew.
        val released = app.sourceProvider.player.let { player -> player.scope.launch { player.release() } }
        run.await("the player lets go") { released.isCompleted }
        session.onDestroy()
        runBlocking { app.settingsDataStore.edit { it[SettingsKeys.SKIP_INTROS] = true } }
        println("run: with skip_intros on, at 150 steps/min")
        run.startRun()
        run.steps(150, 8)
        run.await("the first track plays") { RunningService.state.value.track?.id == "intro1" }
        println("  ${lastTrackEvent(app)}")
        run.close()
        runBlocking { app.settingsDataStore.edit { it.remove(SettingsKeys.SKIP_INTROS) } }

        // Training patterns, opened from the settings' Training row: the list, the editor of one pattern, a new one left unsaved.
        run = RunFixture()
        fun trainingOn() = runBlocking { app.settingsDataStore.data.first()[SettingsKeys.TRAINING_ENABLED] } == true
        tap("Menu")
        // The settings show their Training row while training is on, which the menu's Training switch turns on.
        if (!trainingOn()) tap("Training", screen.find("ModalDrawerSheet")!!)
        run.await("training is on") { trainingOn() }
        tap("Settings", screen.find("ModalDrawerSheet")!!)
        run.await("the settings' Training row") { screen.findClickable("Training") != null }
        tap("Training")
        run.await("the patterns show") { "Intervals" in screen.texts() }
        show("training")
        tap("Intervals")
        run.await("the editor shows it") { "Easy" in screen.texts() }
        println("route ${activity.navigator.currentBackStackEntry}")
        show("training/{patternId}")
        tap("Add stage")
        tap("Offset")
        val duration = row(screen, "Duration")
        tap("+", duration)
        tap("+", row(screen, "Duration"))
        show("a stage added: Offset, 2 minutes")
        val id = activity.navigator.currentBackStackEntry!!.getArguments().getLong("patternId")
        tap("Save")
        run.await("the pattern is stored and the editor left") { activity.navigator.currentBackStackEntry.toString() == "training" }
        println("route ${activity.navigator.currentBackStackEntry}; stored: ${describe(runBlocking { app.patternSync.patterns!!.first() }.single { it.id == id })}")
        tap("New pattern")
        run.await("the new pattern's editor") { "Pattern name" in screen.texts() }
        println("type \"Sprints\" in the pattern name")
        field(screen).enter("Sprints")
        run.idle()
        tap("Back")
        show("leaving with unsaved changes")
        tap("Discard")
        println("route ${activity.navigator.currentBackStackEntry}; patterns ${runBlocking { app.patternSync.patterns!!.first() }.map { it.name }}")
        activity.finish()

        // The edited pattern in a run: Easy at 130, Hard at 170, then the new stage, the cadence + 10.
        run.library(run.track("slow", 131f), run.track("fast", 169f), run.track("steady", 160f))
        println("training: start a run with the edited pattern")
        run.startRun { putExtra("app.calretor.EXTRA_TRAINING_PATTERN_ID", id) }
        for (stage in listOf("slow", "fast")) {
            run.await("the stage's track") { RunningService.state.value.track?.id == stage }
            println("  playing ${RunningService.state.value.track?.title} for target ${RunningService.state.value.targetBpm}")
            // The runner's cadence, 150 steps a minute, is known before the stage that follows it.
            if (stage == "fast") run.steps(150, 12)
            run.advance(2000)
        }
        run.await("the offset stage's track") { RunningService.state.value.track?.id == "steady" }
        println("  playing ${RunningService.state.value.track?.title} for target ${RunningService.state.value.targetBpm} (150 steps/min + 10)")
        // The training's clock runs while the player plays, which takes the player a moment to start.
        run.await("it plays") { run.service.pendingPattern?.run { label == "steady" && !paused } == true }
        // Two minutes of running at 150 steps a minute.
        repeat(24) {
            run.steps(150, 12)
            run.advance(5_000)
        }
        run.await("the training ends") { "TrainingFinished" in run.events() }
        println("  events: ${run.events().filter { it.startsWith("Stage") || it.startsWith("Training") }}")
        run.close()
    }

    /** The intro marks' timeline. */
    fun timeline(screen: LayoutNode): TimelineElement = elements(screen).filterIsInstance<TimelineElement>().single()

    /** The first text field's input. */
    fun field(screen: LayoutNode): TextInputElement = elements(screen).filterIsInstance<TextInputElement>().first()

    private fun elements(node: LayoutNode): List<Any?> {
        val own = ArrayList<Any?>()
        node.modifier.foldIn(null) { _: Any?, element: Any? -> own.add(element); null }
        return own + node.children.flatMap { elements(it) }
    }

    /** The row whose first text is [label] (a picker's or a switch's). */
    fun row(node: LayoutNode, label: String): LayoutNode =
        rowOrNull(node, label) ?: throw AssertionError("no row \"$label\"")

    private fun rowOrNull(node: LayoutNode, label: String): LayoutNode? {
        if (node.measurePolicy?.name == "Row" && node.texts().firstOrNull() == label) return node
        return node.children.firstNotNullOfOrNull { rowOrNull(it, label) }
    }

    fun stages(app: CalretorApp, id: Long) = runBlocking { app.database.trainingDao().getStages(id) }

    fun describe(pattern: TrainingPattern) =
        "\"${pattern.name}\": " + pattern.stages.joinToString { "${it.name.ifBlank { "(unnamed)" }} ${it.durationSec} s ${it.cadence} ${it.trackMode} repeats ${it.repeats}${if (it.repeatWithPrevious) " with previous" else ""}" }

    /** The details of the run's last NextTrack event (what plays, and from where). */
    fun lastTrackEvent(app: CalretorApp): String = app.database.openHelper.readableDatabase
        .query("SELECT details FROM session_event WHERE type = 'NextTrack' ORDER BY id DESC LIMIT 1").use { it.moveToFirst(); it.getString(0) }
}
