/*
 * Supplies one of many fixed UI fragments, either a text label or an icon, as a two-argument
 * callback that takes a composer and an integer flag. The fragment is chosen by the number passed
 * to the constructor. Each call casts the first argument to Composer and the second to Integer.
 * When the flag's low two bits equal 2 and the composer reports that it is skipping, the fragment
 * is passed over with skipToGroupEnd; otherwise it is emitted through TextComposables.text or
 * IconComposables.icon. The bar-chart fragment builds its vector image on first use and keeps it
 * in IconCache.barChart for later calls, and every call returns Unit.INSTANCE.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import kotlin.Unit;

/**
 * Instances hold no state besides the selector, so one instance always emits the same fragment on
 * every call.
 */
public final class ComposableScreenLambda implements Emitter {

    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int $arity;

    /**
     * Any int is accepted with no range check, so an out-of-range selector only shows up as the
     * default fragment.
     */
    public ComposableScreenLambda(int field) {
        this.$arity = field;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        int index = $arity;
        // Shared return value for every branch, since the callback yields no result of its own.
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                Composer current = (Composer) composer;
                // Skips only when both conditions hold: the flag's low two bits are exactly 2 and
                // the composer says it may skip. For example, a flag of 6 (binary 110) has low
                // bits 2 and can skip, while 3 or 0 always emit.
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // Case 0 emits this heading text with every other parameter at the values
                    // shared by the plain text cases.
                    TextComposables.text("How triage works", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 1: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // Passes null where the back-icon cases pass a label string such as "Back", so
                    // this icon carries no label.
                    IconComposables.icon(IconProvider.icon(), null, null, 0L, current, 48, 12);
                }
                return unit;
            }
            case 2: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("BPM Distribution", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 3: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // Reads the cached bar-chart image; a non-null value skips the whole build
                    // below and goes straight to emitting it.
                    TextStyleKey icon = IconCache.barChart;
                    if (icon == null) {
                        // Built once: three filled bars, each a closed path, then cached
                        VectorBuilder builder = new VectorBuilder("Filled.BarChart", false);
                        int fillType = PathDefaults.fillType;
                        long color;
                        // All three bars share this one fill colour, which is kept in color so
                        // brush1 and brush2 are created with the same value.
                        SolidBrush brush = new SolidBrush(color = Colors.fill);
                        // Each bar gets its own node list with room for 32 nodes reserved, though
                        // a bar uses only five.
                        ArrayList path = new ArrayList<>(32);
                        // First bar: start at (4, 9), go 4 right, 11 down and 4 left, then close,
                        // giving a rectangle from x 4 to 8 and y 9 to 20.
                        MoveToNode move = new MoveToNode(3);
                        move.x = 4.0F;
                        move.y = 9.0F;
                        // Keeps the coordinate stores above ordered before the store that puts the
                        // node into the list, so the node's fields are written before it becomes
                        // reachable through the path.
                        VarHandle.storeStoreFence();
                        path.add(move);
                        // Horizontal and vertical nodes carry offsets from the current point (dx,
                        // dy), which is why the return edge uses -4 while the move node takes
                        // absolute x and y.
                        HorizontalLineNode right = new HorizontalLineNode(3);
                        right.dx = 4.0F;
                        VarHandle.storeStoreFence();
                        path.add(right);
                        VerticalLineNode down = new VerticalLineNode(3);
                        down.dy = 11.0F;
                        VarHandle.storeStoreFence();
                        path.add(down);
                        HorizontalLineNode left = new HorizontalLineNode(3);
                        left.dx = -4.0F;
                        VarHandle.storeStoreFence();
                        path.add(left);
                        // The shared close node draws the edge from (4, 20) back to the start
                        // point (4, 9), completing the rectangle.
                        path.add(PathNodes.close);
                        // Adds the node list with its brush to the builder as one path, so the
                        // three bars become three separate paths in this order.
                        VectorBuilder.addPath(builder, path, brush);
                        SolidBrush brush1 = new SolidBrush(color);
                        ArrayList path1 = new ArrayList<>(32);
                        MoveToNode move1 = new MoveToNode(3);
                        // Second bar: from (16, 13), 4 wide and 7 tall, so it spans y 13 to 20 and
                        // its bottom lines up with the first bar at y 20.
                        move1.x = 16.0F;
                        move1.y = 13.0F;
                        VarHandle.storeStoreFence();
                        path1.add(move1);
                        HorizontalLineNode right1 = new HorizontalLineNode(3);
                        right1.dx = 4.0F;
                        VarHandle.storeStoreFence();
                        path1.add(right1);
                        VerticalLineNode down1 = new VerticalLineNode(3);
                        down1.dy = 7.0F;
                        VarHandle.storeStoreFence();
                        path1.add(down1);
                        HorizontalLineNode left1 = new HorizontalLineNode(3);
                        left1.dx = -4.0F;
                        VarHandle.storeStoreFence();
                        path1.add(left1);
                        path1.add(PathNodes.close);
                        VectorBuilder.addPath(builder, path1, brush1);
                        SolidBrush brush2 = new SolidBrush(color);
                        ArrayList path2 = new ArrayList<>(32);
                        MoveToNode move2 = new MoveToNode(3);
                        // Third bar: from (10, 4), 4 wide and 16 tall, spanning y 4 to 20; it is
                        // the tallest and sits between the other two at x 10 to 14.
                        move2.x = 10.0F;
                        move2.y = 4.0F;
                        VarHandle.storeStoreFence();
                        path2.add(move2);
                        HorizontalLineNode right2 = new HorizontalLineNode(3);
                        right2.dx = 4.0F;
                        VarHandle.storeStoreFence();
                        path2.add(right2);
                        VerticalLineNode down2 = new VerticalLineNode(3);
                        down2.dy = 16.0F;
                        VarHandle.storeStoreFence();
                        path2.add(down2);
                        HorizontalLineNode left2 = new HorizontalLineNode(3);
                        left2.dx = -4.0F;
                        VarHandle.storeStoreFence();
                        path2.add(left2);
                        path2.add(PathNodes.close);
                        VectorBuilder.addPath(builder, path2, brush2);
                        icon = builder.build();
                        // Stores the built image so later calls with this selector reuse it
                        // instead of repeating the build; nothing in this class clears it.
                        IconCache.barChart = icon;
                    }
                    // Runs for both the cached and the freshly built image, with the same trailing
                    // arguments as the other icon cases.
                    IconComposables.icon(icon, null, null, 0L, current, 48, 12);
                }
                return unit;
            }
            case 4: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("History", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 5: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Select Playlists", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 6: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // Cases 6, 11 and 25 emit the same back icon labelled "Back" as separate
                    // branches, so editing one does not change the others.
                    IconComposables.icon(DispatchHolder.backIcon(), "Back", null, 0L, current, 48, 12);
                }
                return unit;
            }
            case 7: {
                Composer current = (Composer) composer;
                // Same skip test as the other cases, with the operands of & swapped.
                if ((3 & ((Integer) integer).intValue()) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // The only case that styles its text. It reads the palette from the composer
                    // with consume and passes its dimmedText colour as the third argument, where
                    // the other text cases pass 0L, and its last argument also differs from
                    // theirs.
                    TextComposables.text("Unavailable \u2014 not owned by you", null, ((ColorPalette) current.consume(PaletteLocals.palette)).dimmedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131066);
                }
                return unit;
            }
            case 8: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Delete this session?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 9: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Deletes the run along with its samples and events. This cannot be undone.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 10: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Session", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 11: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    IconComposables.icon(DispatchHolder.backIcon(), "Back", null, 0L, current, 48, 12);
                }
                return unit;
            }
            case 12: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // Uses a separate icon source, BaseSpanStyle.deleteIcon(), labelled "Delete
                    // session".
                    IconComposables.icon(BaseSpanStyle.deleteIcon(), "Delete session", null, 0L, current, 48, 12);
                }
                return unit;
            }
            case 13: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Match double-tempo tracks (\u00f72)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 14: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // The figures in the text follow 340 / 2 = 170, the halving named in case 13's
                    // label.
                    TextComposables.text("A 340 BPM track fits a 170 SPM pace \u2014 one step per two beats.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 15: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("BPM cache", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 16: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Wipe local database & re-sync", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 17: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Keep all run history", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 18: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Discovered tracks", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 19: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Save discovery tracks to playlist", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 20: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // Passes 0 in the fifteenth argument, as case 23 also does, where the other
                    // text cases pass 6.
                    TextComposables.text("Puts every track Calretor has found in a \"Calretor Discoveries\" playlist, so you can listen to them outside a run. Replaces whatever was in it before.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 131070);
                }
                return unit;
            }
            case 21: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Wipe and re-scan?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 22: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Choose which playlists to match BPM from", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 23: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Keep only the 5 most recent runs?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 0, 0, 131070);
                }
                return unit;
            }
            case 24: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("Settings", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 25: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    IconComposables.icon(DispatchHolder.backIcon(), "Back", null, 0L, current, 48, 12);
                }
                return unit;
            }
            case 26: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    IconComposables.icon(TimeFormat.icon(), null, null, 0L, current, 48, 12);
                }
                return unit;
            }
            case 27: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // Same string as case 5; the two selectors are separate branches that emit
                    // identical text.
                    TextComposables.text("Select Playlists", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
            case 28: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    // Same icon call as case 26, as a separate branch.
                    IconComposables.icon(TimeFormat.icon(), null, null, 0L, current, 48, 12);
                }
                return unit;
            }
            // Catches every selector outside 0 to 28, so an out-of-range value still renders the
            // "BPM Match Threshold" label rather than failing.
            default: {
                Composer current = (Composer) composer;
                if ((((Integer) integer).intValue() & 3) == 2 && current.isSkipping()) {
                    current.skipToGroupEnd();
                } else {
                    TextComposables.text("BPM Match Threshold", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, current, 6, 0, 131070);
                }
                return unit;
            }
        }
    }
}
