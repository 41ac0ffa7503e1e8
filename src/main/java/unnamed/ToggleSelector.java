/*
 * Composable that shows one text label whose string resource depends on two flags. flagA is
 * checked first, then flagB, and a third resource is used when neither flag is set.
 */
package unnamed;

import java.util.Objects;

public final class ToggleSelector implements SessionHandler {
    public boolean flagA;
    public boolean flagB;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int groupKey;
        int resId;
        ContentInsets scaffold = (ContentInsets) obj;
        UiComposer composer = (UiComposer) obj2;
        int padding = ((Integer) obj3).intValue();
        Objects.requireNonNull(scaffold);
        // Runs when composer.shouldExecute agrees, given bit 0 of the change bits and whether bits
        // 0 and 4 differ from the pattern 16; otherwise the group is skipped.
        if (composer.shouldExecute(padding & 1, (padding & 17) != 16)) {
            if (this.flagA) {
                groupKey = -818681522;
                resId = 2131493323;
            } else if (this.flagB) {
                groupKey = -818678984;
                resId = 2131493026;
            } else {
                groupKey = -818676266;
                resId = 2131493287;
            }
            // Only the resolved string is supplied; every other text argument is passed as null,
            // zero or false.
            TextViews.text(SqlWriter.stringResource(composer, groupKey, resId, composer, false), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
