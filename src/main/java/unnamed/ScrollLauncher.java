/*
 * Callback that launches a coroutine in the scope returned for the view model, using the timer's
 * current float value, multiplied into milliseconds for kind 0 and rounded to an int otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollLauncher implements Function0 {
    public SyncViewModel viewModel;
    public TimerSource timerSource;
    public final int kind;

    public ScrollLauncher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any nonzero kind takes this branch, not only 1.
        if (this.kind != 0) {
            SyncViewModel chartStatsCalculator = this.viewModel;
            int rounded = Results.roundToInt(this.timerSource.getFloatValue());
            Futures.launch(ComposeMediaUtil.getViewModelScope(chartStatsCalculator), null, null, new LaunchWorker(chartStatsCalculator, rounded, null, 1), 3);
            return Unit.INSTANCE;
        }
        SyncViewModel calculator = this.viewModel;
        // The cast truncates toward zero, so a value of 1.5 becomes 1500.
        long millis = (long) (this.timerSource.getFloatValue() * 1000.0f);
        Futures.launch(ComposeMediaUtil.getViewModelScope(calculator), null, null, new ScrollWorker(calculator, millis, null, 1), 3);
        return Unit.INSTANCE;
    }
}
