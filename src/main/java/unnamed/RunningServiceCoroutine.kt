/*
 * Runs one of several service jobs, chosen by switchId, as a coroutine body. Cases 1 to 5 make a
 * single call on the service. The other cases subscribe to the settings, to playback state, to
 * playback events, actions or messages, or to a step-based pipeline, and pass each value to a
 * collector tied to the service.
 */
package unnamed

import app.calretor.service.RunningService

class RunningServiceCoroutine(
    private val service: RunningService,
    private val switchId: Int,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        when (switchId) {
            0 -> {
                val settings = service.settingsPrefs.settings
                collectFlow(settings, SettingsTask(7, null, service))
            }
            1 -> {
                service.prepare()
            }
            2 -> {
                service.refresh()
            }
            3 -> {
                // Cases 3, 4 and 5 differ only in the verdict they submit: SKIP, KEEP and LIKE
                // respectively.
                service.submitVerdict(TriageVerdict.SKIP)
            }
            4 -> {
                service.submitVerdict(TriageVerdict.KEEP)
            }
            5 -> {
                service.submitVerdict(TriageVerdict.LIKE)
            }
            6 -> {
                val state = service.playback().state
                val box = ObjectBox()
                // Case 6 and the else branch build the same PlaybackTask with a fresh ObjectBox.
                // Here the task goes into TaskCollector(1), while the else branch uses
                // ServiceTaskCollector(7), which also receives the service as its owner.
                val playbackTask = PlaybackTask(service, box, null, 6)
                state.flow.collect(TaskCollector(1).apply { task = playbackTask })
            }
            7 -> {
                val events = service.playback().events.playEvents
                // Cases 7 to 14 each pair one playback source with its own ServiceCollector index,
                // running from 0 for play events up to 7 for state.
                events.flow.collect(ServiceCollector(0).apply { owner = service })
            }
            8 -> {
                val events = service.playback().events.pauseEvents
                events.flow.collect(ServiceCollector(1).apply { owner = service })
            }
            9 -> {
                val events = service.playback().events.nextEvents
                events.flow.collect(ServiceCollector(2).apply { owner = service })
            }
            10 -> {
                val events = service.playback().events.previousEvents
                events.flow.collect(ServiceCollector(3).apply { owner = service })
            }
            11 -> {
                val events = service.playback().events.stopEvents
                events.flow.collect(ServiceCollector(4).apply { owner = service })
            }
            12 -> {
                val actions = service.playback().actions
                actions.collect(ServiceCollector(5).apply { owner = service })
            }
            13 -> {
                val messages = service.playback().messages
                messages.collect(ServiceCollector(6).apply { owner = service })
            }
            14 -> {
                val state = service.playback().state
                state.flow.collect(ServiceCollector(7).apply { owner = service })
            }
            15 -> {
                val lastBox = ValueBox()
                val countBox = CounterBox()
                // Reading the lateinit property fails early if the calculator is not set up yet
                service.bpmCalculator
                val steps = service.stepDetector.steps
                // The fold starts from a window holding a new SampleBuffer and the value 0.0.
                // StepAccumulator merges each step emission into it, and the result is wrapped
                // with FlowHandler before CadenceCollector receives it together with lastBox and
                // countBox.
                val window = StepWindow().apply {
                    samples = SampleBuffer()
                    value = 0.0f
                }
                val accumulator = StepAccumulator(3, null, 0)
                val folded = FoldFlow(12).apply {
                    initial = window
                    upstream = steps
                    operation = accumulator
                }
                val handled = withHandler(folded, FlowHandler(3, null))
                collectFlow(handled, CadenceCollector(service, lastBox, countBox, null))
            }
            else -> {
                // Any switchId outside 0 to 15, including negative values, lands here.
                val box = ObjectBox()
                val playbackTask = PlaybackTask(service, box, null, 6)
                val state = service.playback().state
                state.flow.collect(ServiceTaskCollector(7).apply {
                    owner = service
                    task = playbackTask
                })
            }
        }
    }
}
