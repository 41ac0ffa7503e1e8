/*
 * Composable content lambda that shows label text for one of four sections, chosen by the index
 * given at construction. When hidden is set it shows the matching "Hide" text, otherwise a "Show"
 * text built from the size of the items list with a section-specific prefix and suffix. Each
 * branch either emits that text or skips its group when the change flags and composer allow it.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SectionContentLambda implements Function3 {
    public final int index;
    public boolean hidden;
    public List items;

    public SectionContentLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // Skipping happens only when changed masked with 17 equals 16 and the composer is
                // skipping; for example changed 16 can skip, while 17 always emits.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    // items must be non-null whenever hidden is false, since its size is read.
                    TextKit.text(this.hidden ? "Hide recent runs" : ComposeHelpers.surround(this.items.size(), "Show recent runs (", ")"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                Composer composer2 = (Composer) composerObject;
                int changed2 = (Integer) changedObject;
                if ((changed2 & 17) != 16 || !composer2.getSkipping()) {
                    // Same hide text as the default branch, but the shown label ends with ranges
                    // rather than samples.
                    TextKit.text(this.hidden ? "Hide data" : ComposeHelpers.surround(this.items.size(), "Show data (", " ranges)"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                Composer composer3 = (Composer) composerObject;
                int changed3 = (Integer) changedObject;
                if ((changed3 & 17) != 16 || !composer3.getSkipping()) {
                    TextKit.text(this.hidden ? "Hide events" : ComposeHelpers.surround(this.items.size(), "Show events (", ")"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            }
            // Any index other than 0, 1 and 2 lands here, producing the samples label.
            default: {
                Composer composer4 = (Composer) composerObject;
                int changed4 = (Integer) changedObject;
                if ((changed4 & 17) != 16 || !composer4.getSkipping()) {
                    TextKit.text(this.hidden ? "Hide data" : ComposeHelpers.surround(this.items.size(), "Show data (", " samples)"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
