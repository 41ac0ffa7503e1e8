/*
 * Runs one two-argument call that draws a fixed piece of screen content, chosen by the integer
 * given at construction. Most values render a text label or icon into the Composer passed as the
 * first argument; value 1 instead joins a string with a list entry and returns the result. Each
 * rendering case first tests the Integer second argument: when its low two bits equal 2 and the
 * composer reports skipping, it skips to the group end instead of drawing. Four icon cases build a
 * vector path on first use and store it in a static field that later calls reuse.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.Unit;
import java.util.ArrayList;

/**
 * Each instance is bound to one branch of invoke, so the same class yields a different callback
 * for every screenId passed to the constructor.
 */
public final class UiActionHandler implements Emitter {
    /**
     * Values 0 to 28 pick named branches; every other value, negatives included, reaches the
     * default branch and draws the menu icon.
     */
    public final int screenId;

    public UiActionHandler(int screenId) {
        this.screenId = screenId;
    }

    /**
     * Arguments are cast according to screenId: every case except 1 needs a Composer and an
     * Integer, while case 1 needs a String and a ListEntry; a mismatch throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object marker) {
        int screenId = this.screenId;
        // Shared return value for every case except 1, which returns the joined String instead.
        Unit unit = Unit.INSTANCE;
        switch (screenId) {
            case 0:
                // The marker is cast and null-checked but its value is not read; StatsPanel
                // receives the result of RecomposeFlags.update(1) instead.
                Composer composer2 = (Composer) composer;
                ((Integer) marker).getClass();
                ComposeMediaUtil.StatsPanel(RecomposeFlags.update(1), composer2);
                return unit;
            case 1:
                // Fold step for joining entries: an empty accumulator yields only the entry's
                // text, otherwise a comma and space separate them, so folding entries that print
                // "a", "b", "c" from "" gives "a", then "a, b", then "a, b, c".
                String accumulator = (String) composer;
                ListEntry excerpt = (ListEntry) marker;
                // A null accumulator or entry throws NullPointerException here, before any
                // joining.
                accumulator.getClass();
                excerpt.getClass();
                return accumulator.length() == 0 ? excerpt.toString() : accumulator + ", " + excerpt;
            case 2:
                Composer composer3 = (Composer) composer;
                // Drawing is skipped only when both conditions hold; e.g. marker 6 (low bits 10)
                // with getSkipping() true skips, while marker 3, or any marker with getSkipping()
                // false, draws the label. Every rendering case below uses the same test.
                if ((((Integer) marker).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Case 25 renders the same "About" label, and all text-label cases pass
                    // identical trailing arguments except case 20.
                    TextLabel.render("About", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Cases 5, 11 and 18 draw the same back icon with the "Back" description, so
                    // changing one back button and not the others makes them differ.
                    VectorIcon back2 = DispatchHolder.backIcon();
                    IconImage.render(back2, "Back", null, 0L, composer4, 48, 12);
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Only the label text changes between this and the other text cases; the rest
                    // of the call is the same.
                    TextLabel.render("BPM Distribution", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // Identical to case 3.
                    VectorIcon back3 = DispatchHolder.backIcon();
                    IconImage.render(back3, "Back", null, 0L, composer6, 48, 12);
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextLabel.render("View", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    TextLabel.render("All selected playlists", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 131070);
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    // Only draws the text; nothing in this class deletes any session.
                    TextLabel.render("Clear all history?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 131070);
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    // Drawn with the same fixed arguments as the shorter labels, so the whole
                    // sentence goes to TextLabel.render in a single call.
                    TextLabel.render("Deletes every recorded session. This cannot be undone.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 131070);
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    TextLabel.render("History", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131070);
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    // Identical to case 3.
                    VectorIcon back4 = DispatchHolder.backIcon();
                    IconImage.render(back4, "Back", null, 0L, composer12, 48, 12);
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    // Unlike cases 24, 26 and 28, this icon is obtained from another class rather
                    // than built here, and it is given a description.
                    VectorIcon clear2 = BaseSpanStyle.clearIcon();
                    IconImage.render(clear2, "Clear history", null, 0L, composer13, 48, 12);
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    // Cases 13 and 14 draw separate labels; any layout that places them together
                    // is decided by the caller, not here.
                    TextLabel.render("No folders yet", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 131070);
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    TextLabel.render("Add the folder your music lives in to get started.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 131070);
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    // The icon is taken from TimeFormat.removeIcon() and drawn with the "Remove
                    // folder" description.
                    VectorIcon remove2 = TimeFormat.removeIcon();
                    IconImage.render(remove2, "Remove folder", null, 0L, composer16, 48, 12);
                }
                return unit;
            case 16:
                Composer composer17 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    TextLabel.render("Scan your music?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 131070);
                }
                return unit;
            case 17:
                Composer composer18 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    TextLabel.render("Music Folders", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 131070);
                }
                return unit;
            case 18:
                Composer composer19 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    // Identical to case 3.
                    VectorIcon back5 = DispatchHolder.backIcon();
                    IconImage.render(back5, "Back", null, 0L, composer19, 48, 12);
                }
                return unit;
            case 19:
                Composer composer20 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    TextLabel.render("Treat folders as playlists", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 131070);
                }
                return unit;
            case 20:
                Composer composer21 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    // The text is joined at compile time from two literals, and this call passes 0
                    // where the other label cases pass 6.
                    TextLabel.render("Every folder holding music becomes a playlist, alongside any .m3u files found. "
                                + "Turn this off if your library is organised by playlist files.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 131070);
                }
                return unit;
            case 21:
                Composer composer22 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    // The whole body is delegated to DispatchHolder.render with 0; case 22
                    // delegates to SectionBody.render in the same way.
                    DispatchHolder.render(0, composer22);
                }
                return unit;
            case 22:
                Composer composer23 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    SectionBody.render(6, composer23);
                }
                return unit;
            case 23:
                Composer composer24 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    TextLabel.render("Playlists", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 131070);
                }
                return unit;
            case 24:
                Composer composer25 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    // The icon is built once and cached.
                    VectorIcon historyIcon = MediaUtil.secondaryHandler;
                    // The cache lives in a static field, so one build serves every UiActionHandler
                    // instance, and a null written there by other code forces a rebuild on the
                    // next call.
                    if (historyIcon == null) {
                        // The commands below are appended in call order to pathBuilder.nodes;
                        // absolute calls (moveTo, lineTo, curveTo) and relative ones (the Relative
                        // variants) can be mixed freely within one subpath.
                        IconBuilder builder = new IconBuilder("Filled.History", false);
                        int i3 = VectorDefaults.fillType;
                        SolidBrush solid = new SolidBrush(Colors.black);
                        PathCommands pathBuilder = new PathCommands(1);
                        pathBuilder.moveTo(13.0f, 3.0f);
                        pathBuilder.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
                        pathBuilder.lineTo(1.0f, 12.0f);
                        pathBuilder.lineToRelative(3.89f, 3.89f);
                        pathBuilder.lineToRelative(0.07f, 0.14f);
                        pathBuilder.lineTo(9.0f, 12.0f);
                        pathBuilder.lineTo(6.0f, 12.0f);
                        pathBuilder.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f);
                        pathBuilder.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f);
                        pathBuilder.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f);
                        pathBuilder.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f);
                        pathBuilder.lineToRelative(-1.42f, 1.42f);
                        pathBuilder.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f);
                        pathBuilder.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f);
                        pathBuilder.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f);
                        // close() ends the first subpath; the moveTo that follows starts a second
                        // closed subpath in the same node list.
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0f, 8.0f);
                        pathBuilder.verticalLineToRelative(5.0f);
                        pathBuilder.lineToRelative(4.28f, 2.54f);
                        pathBuilder.lineToRelative(0.72f, -1.21f);
                        pathBuilder.lineToRelative(-3.5f, -2.08f);
                        pathBuilder.lineTo(13.5f, 8.0f);
                        pathBuilder.lineTo(12.0f, 8.0f);
                        pathBuilder.close();
                        // Both subpaths are added as one path filled with the solid brush made
                        // from Colors.black.
                        IconBuilder.addPath(builder, pathBuilder.nodes, solid);
                        historyIcon = builder.build();
                        // Stored before rendering, so every later case-24 call on any instance
                        // skips the build.
                        MediaUtil.secondaryHandler = historyIcon;
                    }
                    // Drawn with a null description, unlike the back and menu icons.
                    IconImage.render(historyIcon, null, null, 0L, composer25, 48, 12);
                }
                return unit;
            case 25:
                Composer composer26 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    TextLabel.render("About", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 131070);
                }
                return unit;
            case 26:
                Composer composer27 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    VectorIcon infoIcon = BinarySearch.infoIcon;
                    // Same build-once pattern as case 24, with the cache in BinarySearch.infoIcon.
                    if (infoIcon == null) {
                        IconBuilder builder2 = new IconBuilder("Filled.Info", false);
                        int i4 = VectorDefaults.fillType;
                        SolidBrush solid2 = new SolidBrush(Colors.black);
                        PathCommands pathBuilder2 = new PathCommands(1);
                        // This is the same list object that pathBuilder2 appends to, so nodes
                        // added to it directly and nodes added through pathBuilder2 end up
                        // together in call order.
                        ArrayList arrayList = pathBuilder2.nodes;
                        pathBuilder2.moveTo(12.0f, 2.0f);
                        pathBuilder2.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder2.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder2.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        // Constructed with 2 and filled field by field, then appended straight to
                        // the shared list, so it sits after the second reflective curve and before
                        // close().
                        PathNode n2 = new PathNode(2);
                        n2.x1 = 17.52f;
                        n2.y1 = 2.0f;
                        n2.x2 = 12.0f;
                        n2.y2 = 2.0f;
                        // The store-store fence keeps the four field writes ordered before the
                        // store that adds the node to the list, so none of them is moved past that
                        // point.
                        VarHandle.storeStoreFence();
                        arrayList.add(n2);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(13.0f, 17.0f);
                        pathBuilder2.horizontalLineToRelative(-2.0f);
                        pathBuilder2.verticalLineToRelative(-6.0f);
                        pathBuilder2.horizontalLineToRelative(2.0f);
                        pathBuilder2.verticalLineToRelative(6.0f);
                        pathBuilder2.close();
                        pathBuilder2.moveTo(13.0f, 9.0f);
                        pathBuilder2.horizontalLineToRelative(-2.0f);
                        pathBuilder2.lineTo(11.0f, 7.0f);
                        pathBuilder2.horizontalLineToRelative(2.0f);
                        pathBuilder2.verticalLineToRelative(2.0f);
                        pathBuilder2.close();
                        // arrayList is pathBuilder2.nodes, so the node added by hand becomes part
                        // of the icon.
                        IconBuilder.addPath(builder2, arrayList, solid2);
                        infoIcon = builder2.build();
                        // Cached before drawing, as in case 24.
                        BinarySearch.infoIcon = infoIcon;
                    }
                    // Drawn with a null description, like the history icon.
                    IconImage.render(infoIcon, null, null, 0L, composer27, 48, 12);
                }
                return unit;
            case 27:
                Composer composer28 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    TextLabel.render("Settings", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 6, 0, 131070);
                }
                return unit;
            case 28:
                Composer composer29 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    // Same build-once pattern, with the cache in SettingsIconCache.icon.
                    VectorIcon settingsIcon = SettingsIconCache.icon;
                    if (settingsIcon == null) {
                        IconBuilder builder3 = new IconBuilder("Filled.Settings", false);
                        int i5 = VectorDefaults.fillType;
                        SolidBrush solid3 = new SolidBrush(Colors.black);
                        PathCommands pathBuilder3 = new PathCommands(1);
                        ArrayList arrayList2 = pathBuilder3.nodes;
                        pathBuilder3.moveTo(19.14f, 12.94f);
                        pathBuilder3.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        pathBuilder3.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        pathBuilder3.lineToRelative(2.03f, -1.58f);
                        pathBuilder3.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        pathBuilder3.lineToRelative(-1.92f, -3.32f);
                        pathBuilder3.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        pathBuilder3.lineToRelative(-2.39f, 0.96f);
                        pathBuilder3.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        pathBuilder3.lineTo(14.4f, 2.81f);
                        pathBuilder3.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        pathBuilder3.horizontalLineToRelative(-3.84f);
                        pathBuilder3.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        pathBuilder3.lineTo(9.25f, 5.35f);
                        pathBuilder3.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        pathBuilder3.lineTo(5.24f, 5.33f);
                        pathBuilder3.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        pathBuilder3.lineTo(2.74f, 8.87f);
                        pathBuilder3.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        pathBuilder3.lineToRelative(2.03f, 1.58f);
                        pathBuilder3.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        pathBuilder3.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f);
                        pathBuilder3.lineToRelative(-2.03f, 1.58f);
                        pathBuilder3.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        pathBuilder3.lineToRelative(1.92f, 3.32f);
                        pathBuilder3.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        pathBuilder3.lineToRelative(2.39f, -0.96f);
                        pathBuilder3.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        pathBuilder3.lineToRelative(0.36f, 2.54f);
                        pathBuilder3.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        pathBuilder3.horizontalLineToRelative(3.84f);
                        pathBuilder3.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        pathBuilder3.lineToRelative(0.36f, -2.54f);
                        pathBuilder3.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        pathBuilder3.lineToRelative(2.39f, 0.96f);
                        pathBuilder3.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        pathBuilder3.lineToRelative(1.92f, -3.32f);
                        pathBuilder3.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        pathBuilder3.lineTo(19.14f, 12.94f);
                        pathBuilder3.close();
                        pathBuilder3.moveTo(12.0f, 15.6f);
                        pathBuilder3.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        pathBuilder3.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f);
                        pathBuilder3.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f);
                        // As in case 26, one node is built by hand and appended to the shared list
                        // just before the inner subpath is closed.
                        PathNode n3 = new PathNode(2);
                        n3.x1 = 13.98f;
                        n3.y1 = 15.6f;
                        n3.x2 = 12.0f;
                        n3.y2 = 15.6f;
                        VarHandle.storeStoreFence();
                        arrayList2.add(n3);
                        pathBuilder3.close();
                        IconBuilder.addPath(builder3, arrayList2, solid3);
                        settingsIcon = builder3.build();
                        // Later case-28 calls read this field and skip the path construction.
                        SettingsIconCache.icon = settingsIcon;
                    }
                    IconImage.render(settingsIcon, null, null, 0L, composer29, 48, 12);
                }
                return unit;
            // Reached for screenId 29 and above and for any negative value, so every id outside 0
            // to 28 draws the menu icon.
            default:
                Composer composer30 = (Composer) composer;
                if ((((Integer) marker).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    VectorIcon menuIcon = MenuIconCache.menuIcon;
                    // Same build-once pattern, with the cache in MenuIconCache.menuIcon.
                    if (menuIcon == null) {
                        IconBuilder builder4 = new IconBuilder("Filled.Menu", false);
                        int i6 = VectorDefaults.fillType;
                        SolidBrush solid4 = new SolidBrush(Colors.black);
                        PathCommands pathBuilder4 = new PathCommands(1);
                        // Three separate subpaths follow, each begun with moveTo and ended with
                        // close(), all filled by the single solid brush.
                        pathBuilder4.moveTo(3.0f, 18.0f);
                        pathBuilder4.horizontalLineToRelative(18.0f);
                        pathBuilder4.verticalLineToRelative(-2.0f);
                        pathBuilder4.lineTo(3.0f, 16.0f);
                        pathBuilder4.verticalLineToRelative(2.0f);
                        pathBuilder4.close();
                        pathBuilder4.moveTo(3.0f, 13.0f);
                        pathBuilder4.horizontalLineToRelative(18.0f);
                        pathBuilder4.verticalLineToRelative(-2.0f);
                        pathBuilder4.lineTo(3.0f, 11.0f);
                        pathBuilder4.verticalLineToRelative(2.0f);
                        pathBuilder4.close();
                        pathBuilder4.moveTo(3.0f, 6.0f);
                        pathBuilder4.verticalLineToRelative(2.0f);
                        pathBuilder4.horizontalLineToRelative(18.0f);
                        pathBuilder4.lineTo(21.0f, 6.0f);
                        pathBuilder4.lineTo(3.0f, 6.0f);
                        pathBuilder4.close();
                        IconBuilder.addPath(builder4, pathBuilder4.nodes, solid4);
                        menuIcon = builder4.build();
                        MenuIconCache.menuIcon = menuIcon;
                    }
                    // Unlike the other three cached icons, this one is drawn with a description,
                    // "Menu".
                    IconImage.render(menuIcon, "Menu", null, 0L, composer30, 48, 12);
                }
                return unit;
        }
    }
}
