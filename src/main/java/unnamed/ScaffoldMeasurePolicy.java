/*
 * Lays out a scaffold in one placement pass: it subcomposes and measures the top bar, snackbar,
 * floating action button, bottom bar and main content in that order, then places each of them.
 * Later slots depend on earlier measurements: the FAB placement goes into the bottom bar's
 * content, the top and bottom bar placeables and heights go into the main content block, and the
 * snackbar's vertical offset depends on the FAB and the bottom bar. The field named height serves
 * as the horizontal extent for centring and end alignment, and contentOffset serves as the bottom
 * edge.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScaffoldMeasurePolicy extends IntWrapper implements Action {
    public final ComposableBlock topBar;
    public final SlotMeasureScope scope;
    public final Emitter snackbar;
    public final Emitter fab;
    public final int fabPosition;
    /**
     * Used only against item widths to compute x positions, so it acts as the available horizontal
     * size.
     */
    public final int height;
    public final InsetsProvider insets;
    /**
     * Packed constraints given unchanged to the top bar, bottom bar and content; snackbar and FAB
     * get them offset by the insets.
     */
    public final long constraints;
    public final Emitter bottomBar;
    public final ComposableBlock content;
    /**
     * Y coordinate of the bottom edge; the snackbar, bottom bar and FAB are placed upward from it.
     */
    public final int contentOffset;

    public ScaffoldMeasurePolicy(SlotMeasureScope scope, ComposableBlock topBar, Emitter snackbar, Emitter fab, int fabPosition, int height, InsetsProvider insets, long constraints, Emitter bottomBar, ComposableBlock content, int contentOffset) {
        super(1);
        this.scope = scope;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.fabPosition = fabPosition;
        this.height = height;
        this.insets = insets;
        this.constraints = constraints;
        this.bottomBar = bottomBar;
        this.content = content;
        this.contentOffset = contentOffset;
    }

    @Override // unnamed.Action
    public final Object place(Object o) {
        Placer placer = (Placer) o;
        SlotMeasureScope measureScope = this.scope;
        long constraints = this.constraints;
        InsetsProvider insets = this.insets;

        // The top bar gets the full constraints; only the tallest item's height is kept, and it
        // becomes 0 when the slot emits nothing.
        List topBarMeasurables = measureScope.subcompose(ScaffoldSlot.TopBar, this.topBar);
        ArrayList<MeasuredItem> topBarPlaceables = new ArrayList<>(topBarMeasurables.size());
        int topBarCount = topBarMeasurables.size();
        for (int i = 0; i < topBarCount; i++) {
            topBarPlaceables.add(((MeasurableItem) topBarMeasurables.get(i)).measure(constraints));
        }
        MeasuredItem tallestTopBar = null;
        if (!topBarPlaceables.isEmpty()) {
            tallestTopBar = topBarPlaceables.get(0);
            int maxHeight = tallestTopBar.height;
            for (int i = 1; i < topBarPlaceables.size(); i++) {
                MeasuredItem candidate = topBarPlaceables.get(i);
                // Strict less-than keeps the first of equally tall items; every max search below
                // follows the same rule.
                if (maxHeight < candidate.height) {
                    tallestTopBar = candidate;
                    maxHeight = candidate.height;
                }
            }
        }
        int topBarHeight = tallestTopBar != null ? tallestTopBar.height : 0;

        List snackbarMeasurables = measureScope.subcompose(ScaffoldSlot.Snackbar, this.snackbar);
        ArrayList<MeasuredItem> snackbarPlaceables = new ArrayList<>(snackbarMeasurables.size());
        int snackbarCount = snackbarMeasurables.size();
        for (int i = 0; i < snackbarCount; i++) {
            // Snackbar constraints are offset by minus the left and right insets horizontally and
            // minus the bottom inset vertically; e.g. insets 8, 8 and 24 give offsets of -16 and
            // -24.
            snackbarPlaceables.add(((MeasurableItem) snackbarMeasurables.get(i)).measure(BaseSpanStyle.offsetConstraints(-insets.getLeft(measureScope, measureScope.getLayoutDirection()) - insets.getRight(measureScope, measureScope.getLayoutDirection()), -insets.getBottom(measureScope), constraints)));
        }
        MeasuredItem tallestSnackbar = null;
        if (!snackbarPlaceables.isEmpty()) {
            tallestSnackbar = snackbarPlaceables.get(0);
            int maxHeight = tallestSnackbar.height;
            for (int i = 1; i < snackbarPlaceables.size(); i++) {
                MeasuredItem candidate = snackbarPlaceables.get(i);
                if (maxHeight < candidate.height) {
                    tallestSnackbar = candidate;
                    maxHeight = candidate.height;
                }
            }
        }
        // Height and width are searched separately, so they may come from two different snackbars.
        int snackbarHeight = tallestSnackbar != null ? tallestSnackbar.height : 0;
        MeasuredItem widestSnackbar = null;
        if (!snackbarPlaceables.isEmpty()) {
            widestSnackbar = snackbarPlaceables.get(0);
            int maxWidth = widestSnackbar.width;
            for (int i = 1; i < snackbarPlaceables.size(); i++) {
                MeasuredItem candidate = snackbarPlaceables.get(i);
                if (maxWidth < candidate.width) {
                    widestSnackbar = candidate;
                    maxWidth = candidate.width;
                }
            }
        }
        // Only this widest width is used for centring, so every snackbar is aligned to the same
        // box.
        int snackbarWidth = widestSnackbar != null ? widestSnackbar.width : 0;

        List fabMeasurables = measureScope.subcompose(ScaffoldSlot.Fab, this.fab);
        ArrayList<MeasuredItem> fabPlaceables = new ArrayList<>(fabMeasurables.size());
        int fabCount = fabMeasurables.size();
        for (int i = 0; i < fabCount; i++) {
            // FAB items get the same inset-reduced constraints as the snackbar.
            MeasuredItem measured = ((MeasurableItem) fabMeasurables.get(i)).measure(BaseSpanStyle.offsetConstraints(-insets.getLeft(measureScope, measureScope.getLayoutDirection()) - insets.getRight(measureScope, measureScope.getLayoutDirection()), -insets.getBottom(measureScope), constraints));
            // empty fabs are not placed
            if (measured.height == 0 || measured.width == 0) {
                measured = null;
            }
            if (measured != null) {
                fabPlaceables.add(measured);
            }
        }
        FabPlacement fabPlacement;
        if (!fabPlaceables.isEmpty()) {
            // The widest and the tallest FAB are found separately: placement uses the widest width
            // for x and the tallest height for the vertical offset.
            MeasuredItem widestFab = fabPlaceables.get(0);
            int fabWidth = widestFab.width;
            for (int i = 1; i < fabPlaceables.size(); i++) {
                MeasuredItem candidate = fabPlaceables.get(i);
                if (fabWidth < candidate.width) {
                    fabWidth = candidate.width;
                    widestFab = candidate;
                }
            }
            MeasuredItem tallestFab = fabPlaceables.get(0);
            int fabHeight = tallestFab.height;
            for (int i = 1; i < fabPlaceables.size(); i++) {
                MeasuredItem candidate = fabPlaceables.get(i);
                if (fabHeight < candidate.height) {
                    fabHeight = candidate.height;
                    tallestFab = candidate;
                }
            }
            LayoutDir ltr = LayoutDir.Ltr;
            // fabPosition 0 is the start edge, 2 the end edge, anything else is centred
            int fabX;
            if (this.fabPosition == 0) {
                if (measureScope.getLayoutDirection() == ltr) {
                    fabX = measureScope.roundToPx(ScaffoldSpacing.fabSpacing);
                } else {
                    // Start edge in right-to-left is the right side: e.g. height 400, spacing
                    // rounding to 16 px and FAB width 56 give 400 - 16 - 56 = 328.
                    fabX = this.height - measureScope.roundToPx(ScaffoldSpacing.fabSpacing) - fabWidth;
                }
            } else if (this.fabPosition != 2) {
                // Centred with integer division, which rounds down: e.g. (400 - 56) / 2 = 172, and
                // (401 - 56) / 2 is also 172.
                fabX = (this.height - fabWidth) / 2;
            } else if (measureScope.getLayoutDirection() != ltr) {
                fabX = measureScope.roundToPx(ScaffoldSpacing.fabSpacing);
            } else {
                fabX = this.height - measureScope.roundToPx(ScaffoldSpacing.fabSpacing) - fabWidth;
            }
            // Holds the FAB's left x and the tallest FAB height; it stays null when no FAB has
            // both dimensions non-zero.
            fabPlacement = new FabPlacement(fabX, fabHeight);
        } else {
            fabPlacement = null;
        }

        // The bottom bar is subcomposed through a wrapper that receives the FAB placement, which
        // may be null.
        BottomBarContent bottomBarContent = new BottomBarContent(fabPlacement, this.bottomBar, 0);
        ComposableBlock bottomBarBlock = new ComposableBlock(-791102355, bottomBarContent, true);
        List bottomBarMeasurables = measureScope.subcompose(ScaffoldSlot.BottomBar, bottomBarBlock);
        ArrayList<MeasuredItem> bottomBarPlaceables = new ArrayList<>(bottomBarMeasurables.size());
        int bottomBarCount = bottomBarMeasurables.size();
        for (int i = 0; i < bottomBarCount; i++) {
            bottomBarPlaceables.add(((MeasurableItem) bottomBarMeasurables.get(i)).measure(constraints));
        }
        MeasuredItem tallestBottomBar = null;
        if (!bottomBarPlaceables.isEmpty()) {
            tallestBottomBar = bottomBarPlaceables.get(0);
            int maxHeight = tallestBottomBar.height;
            for (int i = 1; i < bottomBarPlaceables.size(); i++) {
                MeasuredItem candidate = bottomBarPlaceables.get(i);
                if (maxHeight < candidate.height) {
                    maxHeight = candidate.height;
                    tallestBottomBar = candidate;
                }
            }
        }
        // Integer rather than int so that a missing bottom bar (null) stays distinct from one of
        // height 0.
        Integer bottomBarHeight;
        if (tallestBottomBar != null) {
            bottomBarHeight = tallestBottomBar.height;
        } else {
            bottomBarHeight = null;
        }

        Integer fabOffsetFromBottom;
        if (fabPlacement != null) {
            int fabHeight = fabPlacement.height;
            int offset;
            int extra;
            // Without a bottom bar the FAB sits at spacing plus its height plus the bottom inset;
            // with one, at bar height plus FAB height plus spacing. E.g. bar 80, FAB 56 and
            // spacing 16 give 152.
            if (bottomBarHeight == null) {
                offset = measureScope.roundToPx(ScaffoldSpacing.fabSpacing) + fabHeight;
                extra = insets.getBottom(measureScope);
            } else {
                offset = bottomBarHeight.intValue() + fabHeight;
                extra = measureScope.roundToPx(ScaffoldSpacing.fabSpacing);
            }
            fabOffsetFromBottom = extra + offset;
        } else {
            fabOffsetFromBottom = null;
        }
        // The snackbar sits above the FAB if there is one, else above the bottom bar, else above
        // the bottom inset; with zero snackbar height the offset is 0. E.g. snackbar 48 over a FAB
        // offset of 152 gives 200.
        int snackbarOffset = snackbarHeight != 0 ? snackbarHeight + (fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue() : bottomBarHeight != null ? bottomBarHeight.intValue() : insets.getBottom(measureScope))
                : 0;

        // The content block needs the top bar and bottom bar placeables and heights, so it must be
        // built after both are measured; a null bottom bar height passes through as null.
        MainContentBlock mainContent = new MainContentBlock(this.insets, this.scope, topBarPlaceables, topBarHeight, bottomBarPlaceables, bottomBarHeight, this.content, 0);
        ComposableBlock mainContentBlock = new ComposableBlock(495329982, mainContent, true);
        List contentMeasurables = measureScope.subcompose(ScaffoldSlot.MainContent, mainContentBlock);
        ArrayList<MeasuredItem> contentPlaceables = new ArrayList<>(contentMeasurables.size());
        int contentCount = contentMeasurables.size();
        for (int i = 0; i < contentCount; i++) {
            contentPlaceables.add(((MeasurableItem) contentMeasurables.get(i)).measure(constraints));
        }

        // Content and top bar items are all placed at the origin, and content is placed before the
        // top bar.
        int contentPlaceableCount = contentPlaceables.size();
        for (int i = 0; i < contentPlaceableCount; i++) {
            Placer.placeAt(placer, contentPlaceables.get(i), 0, 0);
        }
        int topBarPlaceableCount = topBarPlaceables.size();
        for (int i = 0; i < topBarPlaceableCount; i++) {
            Placer.placeAt(placer, topBarPlaceables.get(i), 0, 0);
        }
        int layoutHeight = this.contentOffset;
        int snackbarPlaceableCount = snackbarPlaceables.size();
        for (int i = 0; i < snackbarPlaceableCount; i++) {
            MeasuredItem snackbarItem = snackbarPlaceables.get(i);
            // Each snackbar is centred on the widest snackbar width rather than its own, then
            // shifted by the left inset; e.g. height 400, widest 300 and left inset 8 give x = 58,
            // with y = contentOffset - snackbarOffset.
            int centeredX = (this.height - snackbarWidth) / 2;
            Placer.placeAt(placer, snackbarItem, insets.getLeft(measureScope, measureScope.getLayoutDirection()) + centeredX, layoutHeight - snackbarOffset);
        }
        int bottomBarPlaceableCount = bottomBarPlaceables.size();
        for (int i = 0; i < bottomBarPlaceableCount; i++) {
            // All bottom bar items share the tallest bar's top edge; e.g. contentOffset 800 and
            // height 80 give y = 720, or 800 when there is no bar.
            Placer.placeAt(placer, bottomBarPlaceables.get(i), 0, layoutHeight - (bottomBarHeight != null ? bottomBarHeight.intValue() : 0));
        }
        if (fabPlacement != null) {
            int fabPlaceableCount = fabPlaceables.size();
            for (int i = 0; i < fabPlaceableCount; i++) {
                MeasuredItem fabItem = fabPlaceables.get(i);
                int fabX = fabPlacement.left;
                // fabOffsetFromBottom is non-null whenever fabPlacement is, so this unboxing never
                // meets null; e.g. 800 - 152 puts each FAB at y = 648.
                Placer.placeAt(placer, fabItem, fabX, layoutHeight - fabOffsetFromBottom.intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
