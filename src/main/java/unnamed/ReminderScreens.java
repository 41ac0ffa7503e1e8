/*
 * Builds the composable UI for editing a reminder stage, plus the screen that hosts it.
 * ReminderRow reads a StageConfig and lays out a column of pickers and switches. Each picker is an
 * OffsetPicker, which finds the neighbours of the current value in an ascending option list. Each
 * control gets a remembered PresetBindings built from the item and the onChange callback.
 * ThemedCard wraps an item in a coloured list entry and passes scanning as the visibility flag for
 * its extra content. ViewModelScreen resolves a PatternDetail view model, observes its state flow,
 * and places a header, an optional dialog and a scaffold. Each composable method opens a restart
 * group, combines the caller's changed flags with its own parameter checks into a dirty mask, and
 * lets the composer skip the body when nothing changed. On close it stores a block holding its
 * arguments so the scope can run it again.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * All members are static, and the two preset lists are built once in the static initializer at the
 * end.
 */
public abstract class ReminderScreens {
    /**
     * Preset durations in seconds, compared against StageConfig.durationSec by the duration
     * picker; the ascending order is what lets OffsetPicker pick the nearest smaller and larger
     * entries.
     */
    public static final List durationPresets;
    /**
     * Signed offset presets in ascending order with no zero entry, so for an offset of 0 the
     * picker's neighbours are -5 and 5.
     */
    public static final List offsetPresets;

    /**
     * Composes content directly when enabled is false; otherwise it places content in a row, after
     * a thin accent-coloured bar, inside a box that takes the remaining width.
     */
    public static final void ToggleRow(boolean enabled, ComposableLambdaImpl content, Composer composer, int changed) {
        // These flags are handed to content in both branches.
        Integer contentChanged = 6;
        composer.startRestartGroup(708229021);
        // Bit 0 and any caller bits come from changed; the slot for enabled gets 4 when the
        // composer reports it changed and 2 when it is the same.
        int dirty = changed | (composer.changed(enabled) ? 4 : 2);
        ScopeUpdateScope scope;
        ToggleRowBlock block;
        body: {
            // The second argument is false only when bit 0 is clear and both parameter slots hold
            // their same-bit: 0x13 keeps bits 0, 1 and 4, and 18 is bits 1 and 4. For content, bit
            // 4 can only come from the caller's changed value.
            if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
                // Disabled path: content is composed with no row or bar, and the restart block is
                // set up here because this branch leaves the method early.
                if (!enabled) {
                    composer.startReplaceGroup(1971506109);
                    content.invoke(composer, contentChanged);
                    composer.end(false);
                    scope = composer.endRestartGroup();
                    if (scope != null) {
                        // The disabled branch builds its block with byte 0 and the other path with
                        // byte 1; after the label, both get the same enabled and content values.
                        block = new ToggleRowBlock((byte) 0);
                        break body;
                    }
                    // A null scope means there is nothing to re-run later, so no block is built.
                    return;
                }
                // The two replace groups use different keys (1971506109 and 1971544549), so the
                // composer can tell the branches apart when enabled flips.
                composer.startReplaceGroup(1971544549);
                composer.end(false);
                IntrinsicSize minSize = IntrinsicSize.Min;
                Modifier rowModifier = Modifiers.empty();
                RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(CollectionUtils.start, UpdaterKeys.topAlignment, composer, 0);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                PersistentCompositionLocalMap localMap = composer.currentCompositionLocalMap();
                Modifier materialized = ListFactory.materialize(composer, rowModifier);
                // Node setup order: start a reusable node, create or reuse it, then set the
                // measure policy, the local map, the key hash and the modifier.
                composer.startReusableNode();
                boolean inserting = composer.inserting;
                NodeConstructor constructor = NodeFactories.CONSTRUCTOR;
                // On first insertion a new node is made from the constructor; otherwise the
                // existing node is reused and only the setters below update it.
                if (inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = UpdaterKeys.setMeasurePolicy;
                Updaters.set(setMeasurePolicy, composer, rowPolicy);
                NodePropertySetter setLocalMap = UpdaterKeys.setLocalMap;
                Updaters.set(setLocalMap, composer, localMap);
                Integer hash = keyHash;
                NodeSetter setHash = UpdaterKeys.setHash;
                Updaters.set(setHash, composer, hash);
                Updaters.afterKeyHash(composer);
                NodePropertySetter setModifier = UpdaterKeys.setModifier;
                Updaters.set(setModifier, composer, materialized);
                // Accent bar on the leading edge
                SpacerUtils.spacer(Composables.background(ModifierValues.width(ComposeUtils.padding(ModifierFactory.Default, 8.0F, 0.0F, 0.0F, 0.0F, 14), 3.0F).then(ModifierValues.fillMaxHeight), ((ThemeValues) composer.consume(ThemeLocals.LocalTheme)).accent, Shapes.rectangle), composer,
                        0);
                // The weight modifier gives the content box the width left beside the accent bar.
                FillModifier weight = new FillModifier(1.0F, true);
                MeasurePolicy boxPolicy = SpacerUtils.boxPolicy(UpdaterKeys.topStart, false);
                int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                PersistentCompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
                Modifier boxModifier = ListFactory.materialize(composer, weight);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updaters.set(setMeasurePolicy, composer, boxPolicy);
                Updaters.set(setLocalMap, composer, boxLocalMap);
                // The box's key hash goes through the same hash setter used for the row above.
                SqlWriter.setKeyHash(boxKeyHash, composer, setHash, composer);
                Updaters.set(setModifier, composer, boxModifier);
                content.invoke(composer, contentChanged);
                // The first end(true) closes the box node and the second closes the row node,
                // matching the two startReusableNode calls.
                composer.end(true);
                composer.end(true);
            } else {
                composer.skipToGroupEnd();
            }
            scope = composer.endRestartGroup();
            if (scope == null) {
                return;
            }
            block = new ToggleRowBlock((byte) 1);
        }
        // Both paths reach this point with a block, and fill it with the current arguments so the
        // scope can call back with them.
        block.enabled = enabled;
        block.content = content;
        // The store-store fence keeps the field writes ahead of publishing the block, so a reader
        // of scope.block sees the fields filled.
        VarHandle.storeStoreFence();
        scope.block = block;
    }

    /**
     * Shows an optional label, a flexible spacer and a bordered surface; the surface content
     * receives the value text, the callback and the options just below and just above index.
     */
    public static final void OffsetPicker(String label, String value, List options, int index, ChangeNotifier onIndexChange, Composer composer, int changed) {
        composer.startRestartGroup(1743142521);
        // There are five slots. The label slot is filled only when the caller's bits 1 to 2 are
        // zero. The others are value 32/16, options 256/128, index 2048/1024 and onIndexChange
        // 16384/8192, the last checked by instance.
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(label) ? 4 : 2) : changed) | (composer.changed(value) ? 32 : 16) | (composer.changed(options) ? 256 : 128)
                | (composer.changed(index) ? 2048 : 1024) | (composer.changedInstance(onIndexChange) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the same-bit of each of the five slots (bits 1, 4, 7, 10 and 13);
        // 9362 is those five bits without bit 0.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Largest option below the current index
            ListIterator backward = options.listIterator(options.size());
            Object nextCandidate;
            Object previousCandidate;
            // This walks back from the end until an element is below index. With durationPresets,
            // index 45 stops at 30 and index 50 stops at 45. Index 10 exhausts the list, so
            // previous stays null.
            do {
                boolean hasPrevious = backward.hasPrevious();
                nextCandidate = null;
                if (!hasPrevious) {
                    previousCandidate = null;
                    break;
                }
                previousCandidate = backward.previous();
            } while (((Number) previousCandidate).intValue() >= index);
            // Elements are cast to Number and then Integer, so the options must hold Integer
            // values.
            Integer previous = (Integer) previousCandidate;
            // Smallest option above the current index
            Iterator forward = options.iterator();
            // This takes the first element greater than index: with durationPresets, index 45
            // gives 60 and index 1800 gives null because nothing is larger.
            while (forward.hasNext()) {
                Object element;
                Object candidate = element = forward.next();
                if (((Number) element).intValue() > index) {
                    nextCandidate = candidate;
                    break;
                }
            }
            Integer next = (Integer) nextCandidate;
            // The outline colour serves as the surface border and is also handed to the surface
            // content.
            long borderColor = ((ThemeValues) composer.consume(ThemeLocals.LocalTheme)).outline;
            BaseModifier fillWidth = ModifierValues.base;
            Vertical centerVertically = UpdaterKeys.centerVertically;
            RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(CollectionUtils.start, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ListFactory.materialize(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updaters.set(UpdaterKeys.setMeasurePolicy, composer, rowPolicy);
            Updaters.set(UpdaterKeys.setLocalMap, composer, localMap);
            Integer hash = keyHash;
            Updaters.set(UpdaterKeys.setHash, composer, hash);
            Updaters.afterKeyHash(composer);
            Updaters.set(UpdaterKeys.setModifier, composer, materialized);
            // A null label yields an empty replace group with no InfoText; the keys 1909119702 and
            // 1909119703 keep the two cases apart.
            if (label == null) {
                composer.startReplaceGroup(1909119702);
            } else {
                composer.startReplaceGroup(1909119703);
                InfoText(label, composer, 0);
            }
            composer.end(false);
            // The weight-1 spacer takes the free width, pushing the surface to the end of the row.
            SpacerUtils.spacer(new FillModifier(1.0F, true), composer, 0);
            CornerShape shape = Material.defaultShape;
            SurfaceBorder border = Modifiers.solid(ColorSpaces.Srgb, borderColor);
            // The surface's content lambda captures these fields; a null previous or next is
            // passed on as null.
            PresetBlock presetBlock = new PresetBlock();
            presetBlock.previous = previous;
            presetBlock.onIndexChange = onIndexChange;
            presetBlock.color = borderColor;
            presetBlock.value = value;
            presetBlock.next = next;
            VarHandle.storeStoreFence();
            SurfaceHost.surface(null, shape, 0L, 0L, 0.0F, border, Composables.composableLambda(-1087435430, presetBlock, composer), composer, 12582912, 61);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block stores the original arguments and the caller's changed value, not the
        // dirty mask.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            DispatchLambda block = new DispatchLambda((byte) 1);
            block.first = label;
            block.second = value;
            block.third = options;
            block.flags = index;
            block.target = onIndexChange;
            block.mode = (byte) changed;
            VarHandle.storeStoreFence();
            scope.block = block;
        }
    }

    /**
     * Shows text in the theme's accent colour using the typography label style.
     */
    public static final void InfoText(String text, Composer composer, int changed) {
        composer.startRestartGroup(905852154);
        // Only one slot is used, so (dirty & 3) != 2 is false just when bit 0 is clear and text's
        // same-bit is set.
        int dirty = changed | (composer.changed(text) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            TextStyle style = ((Typography) composer.consume(TypographyLocals.LocalTypography)).labelStyle;
            // dirty & 0xe passes text's slot unchanged as the flags for text's first parameter.
            TextViews.text(text, null, ((ThemeValues) composer.consume(ThemeLocals.LocalTheme)).accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, dirty & 0xe, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            TitleBlock block = new TitleBlock((byte) 1);
            block.text = text;
            VarHandle.storeStoreFence();
            scope.block = block;
        }
    }

    /**
     * Lays out, in a column spaced 8 apart, the controls for one StageConfig. These are a title
     * row, a duration picker, a cadence card and the picker matching the cadence kind. Below them
     * come a sync switch, an optional details switch and, unless playing, a repeat picker.
     */
    public static final void ReminderRow(StageConfig item, boolean showDetails, boolean playing, ChangeNotifier onChange, Composer composer, int changed) {
        composer.startRestartGroup(967092450);
        // There are four slots: item 4/2 (checked by instance), showDetails 32/16, playing 256/128
        // and onChange 2048/1024.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changed(showDetails) ? 32 : 16) | (composer.changed(playing) ? 256 : 128) | (composer.changedInstance(onChange) ? 2048 : 1024);
        // 0x493 keeps bit 0 and the same-bits 1, 4, 7 and 10; 1170 is those four bits without bit
        // 0.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Modifier columnModifier = ComposeUtils.padding(ComposeUtils.paddingHorizontal(ModifierFactory.Default, 16.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 12.0F, 7);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(CollectionUtils.spacedBy(8.0F), UpdaterKeys.start, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ListFactory.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updaters.set(UpdaterKeys.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(UpdaterKeys.setLocalMap, composer, localMap);
            Integer hash = keyHash;
            Updaters.set(UpdaterKeys.setHash, composer, hash);
            Updaters.afterKeyHash(composer);
            Updaters.set(UpdaterKeys.setModifier, composer, materialized);
            String title = item.name;
            StageCadence kind = item.cadence;
            int repeats = item.repeats;
            BaseModifier itemModifier = ModifierValues.base;
            // These two masks isolate the onChange and item slots, which decide below whether each
            // remembered binding is stale.
            int onChangeBits = dirty & 0x1c00;
            int itemBits = dirty & 0xe;
            // A binding is stale when onChange's slot is exactly 2048, or item's slot is 4, or,
            // failing that, changedInstance(item) reports a different instance. Every remembered
            // binding in this method uses the same rule.
            int invalid = (onChangeBits == 2048 ? 1 : 0) | (itemBits != 4 && !composer.changedInstance(item) ? 0 : 1);
            Object remembered = composer.rememberedValue();
            EmptyValue empty = ComposerConstants.Empty;
            // A new binding is built only when stale or on first composition (Empty); otherwise
            // the stored one is reused, so its identity stays stable across recompositions.
            if (invalid != 0 || remembered == empty) {
                PresetBindings bindings = new PresetBindings((byte) 1);
                remembered = bindings;
                bindings.onChanged = onChange;
                bindings.item = item;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(remembered);
            }
            PlaceholderWriter.ToggleRow(title, (ChangeNotifier) remembered, itemModifier, false, null, Composables.defaultIcon, null, null, null, true, 0, 0, null, null, composer, 1573248);
            String durationLabel = DataStoreEdit.getString(2131493343, composer);
            // Multiplying by 1000L makes the product a long, so 1800 s becomes 1,800,000 ms
            // without any risk of int overflow for large values.
            String durationText = FloatBoxer.formatDuration(item.durationSec * 1000L);
            int durationSeconds = item.durationSec;
            int durationInvalid = (onChangeBits == 2048 ? 1 : 0) | (itemBits != 4 && !composer.changedInstance(item) ? 0 : 1);
            Object durationRemembered = composer.rememberedValue();
            if (durationInvalid != 0 || durationRemembered == empty) {
                PresetBindings bindings = new PresetBindings((byte) 2);
                durationRemembered = bindings;
                bindings.onChanged = onChange;
                bindings.item = item;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(durationRemembered);
            }
            ChangeNotifier onDurationChange = (ChangeNotifier) durationRemembered;
            // durationSec serves as the picker index; for example, 100 s sits between the presets
            // 90 and 120.
            OffsetPicker(durationLabel, durationText, ReminderScreens.durationPresets, durationSeconds, onDurationChange, composer, 0);
            InfoText(DataStoreEdit.getString(2131493367, composer), composer, 0);
            // Three cadence choices, each paired with a string resource id: the shared
            // FollowCadence instance, an OffsetCadence of 10 and a FixedCadence of 170. They go to
            // the card together with item and onChange.
            PairValue[] pairs = new PairValue[3];
            Integer noneRes = 2131493372;
            FollowCadence noneOption;
            pairs[0] = new PairValue(noneRes, noneOption = FollowCadence.INSTANCE);
            Integer offsetRes = 2131493370;
            OffsetCadence offsetOption = new OffsetCadence(10);
            pairs[1] = new PairValue(offsetRes, offsetOption);
            Integer durationRes = 2131493368;
            FixedCadence durationOption = new FixedCadence(170);
            pairs[2] = new PairValue(durationRes, durationOption);
            List options = ListFactory.listOf(pairs);
            BlockHolder kindPicker = new BlockHolder((byte) 3);
            kindPicker.first = options;
            kindPicker.second = item;
            kindPicker.third = onChange;
            VarHandle.storeStoreFence();
            CardHost.PickerCard(itemModifier, 0.0F, Composables.composableLambda(1859513005, kindPicker, composer), composer, 390);
            // Comparison is by identity with the shared instance created above; a match adds an
            // empty group and no extra picker.
            if (IntrinsicsUtil.same(kind, noneOption)) {
                composer.startReplaceGroup(-1010639972);
                composer.end(false);
            } else if (kind instanceof OffsetCadence) {
                composer.startReplaceGroup(-1010638131);
                Object[] args = new Object[1];
                OffsetCadence offset = (OffsetCadence) kind;
                args[0] = offset.offset;
                String offsetText = String.format("%+d", Arrays.copyOf(args, 1));
                int minutes = offset.offset;
                int offsetInvalid = (onChangeBits == 2048 ? 1 : 0) | (itemBits != 4 && !composer.changedInstance(item) ? 0 : 1);
                Object offsetRemembered = composer.rememberedValue();
                if (offsetInvalid != 0 || offsetRemembered == empty) {
                    PresetBindings bindings = new PresetBindings((byte) 3);
                    offsetRemembered = bindings;
                    bindings.onChanged = onChange;
                    bindings.item = item;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(offsetRemembered);
                }
                ChangeNotifier onOffsetChange = (ChangeNotifier) offsetRemembered;
                OffsetPicker(null, offsetText, ReminderScreens.offsetPresets, minutes, onOffsetChange, composer, 6);
                composer.end(false);
            } else {
                // Only the three cadence types are handled; any other kind of cadence reaches
                // fail() and the method returns.
                if (!(kind instanceof FixedCadence)) {
                    composer.startReplaceGroup(-1010641404);
                    composer.end(false);
                    IllegalStateReporter.fail();
                    return;
                }
                composer.startReplaceGroup(-1010627991);
                Object[] args = new Object[1];
                FixedCadence duration = (FixedCadence) kind;
                args[0] = duration.bpm;
                String durLabel = DataStoreEdit.formatString(2131493369, args, composer);
                // The steps come from a range of 80 to 220 with a step argument of 5, and the bpm
                // serves as the picker index.
                List steps = CollectionOps.toList(MathClamp.step(new BpmRange(80, 220, 1), 5));
                int minutes = duration.bpm;
                int minutesInvalid = (onChangeBits == 2048 ? 1 : 0) | (itemBits != 4 && !composer.changedInstance(item) ? 0 : 1);
                Object minutesRemembered = composer.rememberedValue();
                if (minutesInvalid != 0 || minutesRemembered == empty) {
                    PresetBindings bindings = new PresetBindings((byte) 4);
                    minutesRemembered = bindings;
                    bindings.onChanged = onChange;
                    bindings.item = item;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(minutesRemembered);
                }
                OffsetPicker(null, durLabel, steps, minutes, (ChangeNotifier) minutesRemembered, composer, 6);
                composer.end(false);
            }
            // The sync switch appears for every kind except the shared follow instance; it is on
            // when trackMode is OneTrack.
            if (!IntrinsicsUtil.same(kind, noneOption)) {
                composer.startReplaceGroup(-1264180900);
                String syncLabel = DataStoreEdit.getString(2131493363, composer);
                boolean oneTrack = item.trackMode == TrackMode.OneTrack;
                int syncInvalid = (onChangeBits == 2048 ? 1 : 0) | (itemBits != 4 && !composer.changedInstance(item) ? 0 : 1);
                Object syncRemembered = composer.rememberedValue();
                if (syncInvalid != 0 || syncRemembered == empty) {
                    PresetBindings bindings = new PresetBindings((byte) 5);
                    syncRemembered = bindings;
                    bindings.onChanged = onChange;
                    bindings.item = item;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(syncRemembered);
                }
                TitledSwitch(syncLabel, oneTrack, (ChangeNotifier) syncRemembered, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1263890678);
                composer.end(false);
            }
            // The details switch is shown only when showDetails is true, and reflects playing.
            if (showDetails) {
                composer.startReplaceGroup(-1263860019);
                String playingLabel = DataStoreEdit.getString(2131493357, composer);
                int onChangeChanged = onChangeBits == 2048 ? 1 : 0;
                int playingInvalid = (itemBits != 4 && !composer.changedInstance(item) ? 0 : 1) | onChangeChanged;
                Object playingRemembered = composer.rememberedValue();
                if (playingInvalid != 0 || playingRemembered == empty) {
                    PresetBindings bindings = new PresetBindings((byte) 6);
                    playingRemembered = bindings;
                    bindings.onChanged = onChange;
                    bindings.item = item;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(playingRemembered);
                }
                // dirty >> 3 & 0x70 moves playing's slot from bits 7 to 9 into bits 4 to 6,
                // TitledSwitch's slot for checked: 256 becomes 32 (changed) and 128 becomes 16
                // (same). The title and onChange slots stay zero, so TitledSwitch checks those
                // itself.
                TitledSwitch(playingLabel, playing, (ChangeNotifier) playingRemembered, composer, dirty >> 3 & 0x70);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1263616886);
                composer.end(false);
            }
            // The repeat picker is hidden while playing.
            if (!playing) {
                composer.startReplaceGroup(-1263577547);
                String repeatLabel = DataStoreEdit.getString(2131493358, composer);
                String repeatText;
                // A repeat count of zero or less uses a fixed string; otherwise the text is
                // formatted with repeats + 1, so repeats 2 shows 3.
                if (repeats <= 0) {
                    repeatText = SqlWriter.stringResource(composer, -1010584666, 2131493359, composer, false);
                } else {
                    composer.startReplaceGroup(-1010582472);
                    repeatText = DataStoreEdit.formatString(2131493355, new Object[]{repeats + 1}, composer);
                    composer.end(false);
                }
                // The choices come from a range of 1 to 30 and the index is repeats + 1, so
                // repeats 0 selects 1. Below 1 there is no smaller choice, so previous is null.
                List repeatChoices = CollectionOps.toList(new BpmRange(1, 30, 1));
                int repeatCount = repeats + 1;
                int onChangeChanged = onChangeBits == 2048 ? 1 : 0;
                int repeatInvalid = (itemBits != 4 && !composer.changedInstance(item) ? 0 : 1) | onChangeChanged;
                Object repeatRemembered = composer.rememberedValue();
                if (repeatInvalid != 0 || repeatRemembered == empty) {
                    PresetBindings bindings = new PresetBindings((byte) 0);
                    repeatRemembered = bindings;
                    bindings.onChanged = onChange;
                    bindings.item = item;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(repeatRemembered);
                }
                OffsetPicker(repeatLabel, repeatText, repeatChoices, repeatCount, (ChangeNotifier) repeatRemembered, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1263034582);
                composer.end(false);
            }
            // This closes the column node opened above.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block stores the four arguments so the restart scope can call ReminderRow again
            // with them.
            ReminderRowBlock block = new ReminderRowBlock();
            block.item = item;
            block.showDetails = showDetails;
            block.playing = playing;
            block.onChange = onChange;
            VarHandle.storeStoreFence();
            scope.block = block;
        }
    }

    /**
     * Shows one item as a list entry on a background coloured by scanning. A remembered boolean
     * state is shared with the switch slot, and an animated-visibility section controlled by
     * scanning carries the enabled, selected and remove content.
     */
    public static final void ThemedCard(StageConfig item, boolean enabled, boolean selected, int leadingIconRes, int borderColor, boolean scanning, Action onClick, ChangeNotifier onRemove,
            ChangeNotifier onToggle, Action onExpandToggle, Action onDragStart, Composer composer, int changed) {
        composer.startRestartGroup(1704798850);
        // There are ten slots, from item (bits 1 to 3, 4/2) through onExpandToggle (bits 28 to 30,
        // 536870912/268435456), each with its changed value 4 shifted into place and its same
        // value 2 shifted into place.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16) | (composer.changed(selected) ? 256 : 128) | (composer.changed(leadingIconRes) ? 2048 : 1024)
                | (composer.changed(borderColor) ? 16384 : 8192) | (composer.changed(scanning) ? 131072 : 65536) | (composer.changedInstance(onClick) ? 1048576 : 524288)
                | (composer.changedInstance(onRemove) ? 8388608 : 4194304) | (composer.changedInstance(onToggle) ? 67108864 : 33554432) | (composer.changedInstance(onExpandToggle) ? 536870912 : 268435456);
        // onDragStart does not fit in the first flags word, so it gets its own word, 4 when
        // changed and 2 when the same.
        int dirty1 = !composer.changedInstance(onDragStart) ? 2 : 4;
        // 0x12492493 keeps bit 0 and the same-bit of each of the ten slots, and 306783378 is those
        // same-bits alone; the second test covers onDragStart.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 3) != 2)) {
            CompositionLocal themeLocal;
            long containerColor;
            // Scanning picks the theme's selectedColor and otherwise its defaultColor; themeLocal
            // is kept for reading the row colour defaults below.
            if (scanning) {
                composer.startReplaceGroup(1929166390);
                themeLocal = ThemeLocals.LocalTheme;
                containerColor = ((ThemeValues) composer.consume(themeLocal)).selectedColor;
                composer.end(false);
            } else {
                composer.startReplaceGroup(1929168041);
                themeLocal = ThemeLocals.LocalTheme;
                containerColor = ((ThemeValues) composer.consume(themeLocal)).defaultColor;
                composer.end(false);
            }
            // A boolean state starting at false is created only on first composition and then
            // reused; the switch slot receives it.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerConstants.Empty) {
                remembered = PlaceholderWriter.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            StateCell toggleState = (StateCell) remembered;
            RectShape rectangle = Shapes.rectangle;
            ModifierFactory defaultModifier = ModifierFactory.Default;
            Modifier cardModifier = Composables.background(defaultModifier, containerColor, rectangle);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(CollectionUtils.top, UpdaterKeys.start, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ListFactory.materialize(composer, cardModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updaters.set(UpdaterKeys.setMeasurePolicy, composer, columnPolicy);
            Updaters.set(UpdaterKeys.setLocalMap, composer, localMap);
            Integer hash = keyHash;
            Updaters.set(UpdaterKeys.setHash, composer, hash);
            Updaters.afterKeyHash(composer);
            Updaters.set(UpdaterKeys.setModifier, composer, materialized);
            // The clickable modifier calls onClick and is applied to the list item.
            Modifier clickModifier = FlowAwaitUtil.clickable(defaultModifier, false, null, onClick, 15);
            int stable = RowColorDefaults.stable;
            long unspecified = Color.Unspecified;
            RowColors defaults = RowColorDefaults.colors((ThemeValues) composer.consume(themeLocal));
            // Unspecified colors fall back to the defaults
            if (containerColor == 16L) {
                containerColor = defaults.containerColor;
            }
            // Each of the remaining slots starts from Color.Unspecified and takes the matching
            // default whenever that value equals 16L.
            long headlineColor = unspecified != 16L ? unspecified : defaults.headlineColor;
            long leadingIconColor = unspecified != 16L ? unspecified : defaults.leadingIconColor;
            long overlineColor = unspecified != 16L ? unspecified : defaults.overlineColor;
            long supportingColor = unspecified != 16L ? unspecified : defaults.supportingColor;
            long trailingIconColor = unspecified != 16L ? unspecified : defaults.trailingIconColor;
            long disabledHeadlineColor = unspecified != 16L ? unspecified : defaults.disabledHeadlineColor;
            long disabledLeadingIconColor = unspecified != 16L ? unspecified : defaults.disabledLeadingIconColor;
            long disabledTrailingIconColor = unspecified != 16L ? unspecified : defaults.disabledTrailingIconColor;
            RowColors colors = new RowColors(containerColor, headlineColor, leadingIconColor, overlineColor, supportingColor, trailingIconColor, disabledHeadlineColor, disabledLeadingIconColor,
                    disabledTrailingIconColor);
            // The leading and trailing slot lambdas both capture only item; the byte passed to
            // CardSlotBlock keeps them distinct.
            CardSlotBlock leading = new CardSlotBlock((byte) 0);
            leading.item = item;
            VarHandle.storeStoreFence();
            ComposableLambdaImpl leadingContent = Composables.composableLambda(-1244441682, leading, composer);
            CardSlotBlock trailing = new CardSlotBlock((byte) 1);
            trailing.item = item;
            VarHandle.storeStoreFence();
            ComposableLambdaImpl trailingContent = Composables.composableLambda(-1088830325, trailing, composer);
            // The switch slot captures the shared toggle state, onToggle, the icon resource, the
            // border colour and the expand and drag callbacks.
            SwitchSlotBlock switchSlot = new SwitchSlotBlock();
            switchSlot.toggleState = toggleState;
            switchSlot.onToggle = onToggle;
            switchSlot.leadingIconRes = leadingIconRes;
            switchSlot.borderColor = borderColor;
            switchSlot.onExpandToggle = onExpandToggle;
            switchSlot.onDragStart = onDragStart;
            VarHandle.storeStoreFence();
            Updaters.listItem(leadingContent, clickModifier, trailingContent, null, Composables.composableLambda(446566345, switchSlot, composer), colors, composer, 199686, 404);
            CardContentBlock content = new CardContentBlock();
            content.item = item;
            content.enabled = enabled;
            content.selected = selected;
            content.onRemove = onRemove;
            VarHandle.storeStoreFence();
            // scanning is the visibility flag. dirty >> 12 & 0x70 moves scanning's slot from 65536
            // or 131072 down to 16 or 32, that is, into bits 4 to 6 of the flags passed along.
            VisibilityAnimations.animatedVisibility(scanning, null, null, null, null, Composables.composableLambda(-806185484, content, composer), composer, 0x180006 | dirty >> 12 & 0x70);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block stores all eleven arguments for re-running the card.
            ThemedCardBlock block = new ThemedCardBlock();
            block.item = item;
            block.enabled = enabled;
            block.selected = selected;
            block.leadingIconRes = leadingIconRes;
            block.borderColor = borderColor;
            block.scanning = scanning;
            block.onClick = onClick;
            block.onRemove = onRemove;
            block.onToggle = onToggle;
            block.onExpandToggle = onExpandToggle;
            block.onDragStart = onDragStart;
            VarHandle.storeStoreFence();
            scope.block = block;
        }
    }

    public static final void assignValue(StateCell receiver$0, boolean value) {
        receiver$0.setValue(value);
    }

    /**
     * Shows a title that fills the row width next to a switch; tapping either the row or the
     * switch routes the change to onChange.
     */
    public static final void TitledSwitch(String title, boolean checked, ChangeNotifier onChange, Composer composer, int changed) {
        composer.startRestartGroup(482984174);
        int dirty;
        // A slot the caller already filled is kept as given, and the composer is asked only when
        // the slot is zero. For example, ReminderRow's details switch passes 16 or 32 for checked,
        // so composer.changed(checked) is skipped there.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(checked) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onChange) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the same-bits 1, 4 and 7; 146 is bits 1, 4 and 7.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            BaseModifier modifier = ModifierValues.base;
            // The row's click action is rebuilt when checked's slot is 32 or onChange's slot is
            // 256; title is left out because the action holds only onChange and checked.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == ComposerConstants.Empty) {
                ToggleAction toggle = new ToggleAction((byte) 2);
                remembered = toggle;
                toggle.listener = onChange;
                toggle.checked = checked;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(remembered);
            }
            // Making the whole row clickable lets a tap anywhere on it run the remembered toggle
            // action.
            Modifier rowModifier = FlowAwaitUtil.clickable(modifier, false, null, (Action) remembered, 15);
            Vertical centerVertically = UpdaterKeys.centerVertically;
            RowMeasurePolicy measurePolicy = RowPolicies.rowPolicy(CollectionUtils.start, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ListFactory.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updaters.set(UpdaterKeys.setMeasurePolicy, composer, measurePolicy);
            Updaters.set(UpdaterKeys.setLocalMap, composer, localMap);
            Integer hash = keyHash;
            Updaters.set(UpdaterKeys.setHash, composer, hash);
            Updaters.afterKeyHash(composer);
            Updaters.set(UpdaterKeys.setModifier, composer, materialized);
            TextStyle style = ((Typography) composer.consume(TypographyLocals.LocalTypography)).bodyStyle;
            // The weight on the title takes the free width, leaving the switch at the row's end.
            TextViews.text(title, new FillModifier(1.0F, true), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, dirty & 0xe, 0, 131068);
            // dirty >> 3 & 0x7e shifts checked from bits 4 to 6 into bits 1 to 3, and onChange
            // from bits 7 to 9 into bits 4 to 6. For example, 32 becomes 4 and 256 becomes 32.
            SwitchHost.toggle(checked, onChange, null, false, null, composer, dirty >> 3 & 0x7e, 124);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            MessageBlock block = new MessageBlock((byte) 1);
            block.title = title;
            block.checked = checked;
            block.onChange = onChange;
            // The raw changed value is stored, not dirty, so the next run starts again from the
            // caller's flags.
            block.changed = changed;
            VarHandle.storeStoreFence();
            scope.block = block;
        }
    }

    /**
     * Resolves the PatternDetail model and observes its state flow. It keeps two saveable state
     * cells, one of which decides whether the alert dialog shows. It then places a header, the
     * dialog when open and a scaffold with a top bar and body.
     */
    public static final void ViewModelScreen(Action onDismiss, PatternDetail viewModel, Composer composer, int changed) {
        composer.startRestartGroup(1129634118);
        // 0x10 sets viewModel's same-bit (bit 4) whatever is passed; the defaults step below
        // clears bits 4 to 6 again.
        int dirty = changed | (composer.changedInstance(onDismiss) ? 4 : 2) | 0x10;
        PatternDetail model;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composer.startDefaults();
            int dirtyAfterDefaults;
            // When bit 0 of changed is set and defaults are still valid, the passed viewModel is
            // kept; otherwise the model is looked up from the current ViewModelStoreOwner.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyAfterDefaults = dirty & ~0x70;
                model = viewModel;
            } else {
                ViewModelStoreOwner owner = ViewModelOwnerLocal.current(composer);
                // Without an owner there is nowhere to obtain the model, so the message is
                // reported and the method returns.
                if (owner == null) {
                    ConcurrentThrower.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // The factory is remembered, and the lookup uses the PatternDetail class with this
                // owner, so the same owner yields the same stored model.
                ViewModelFactory factory = IntrinsicsUtil.rememberFactory(ViewModelProviders.defaultFactory(owner), composer);
                CreationExtras extras = ViewModelProviders.defaultExtras(owner);
                model = (PatternDetail) ViewModelLoader.viewModel(ClassRefs.kotlinClass(PatternDetail.class), owner, factory, extras, composer);
                dirtyAfterDefaults = dirty & ~0x70;
            }
            composer.endDefaults();
            // Reading this state's value below makes the screen depend on each new emission of
            // stateFlow.
            State state = ComposeUtils.observeState(model.stateFlow, composer);
            Object[] noInputs = new Object[0];
            // Each StateFactory is created once and given to rememberSaveable as its initializer;
            // because the input arrays are empty, no input change resets the saved cells.
            Object remembered = composer.rememberedValue();
            EmptyValue empty = ComposerConstants.Empty;
            if (remembered == empty) {
                remembered = new StateFactory((byte) 17);
                composer.updateRememberedValue(remembered);
            }
            StateCell value = (StateCell) Updaters.rememberSaveable(noInputs, (Action) remembered, composer);
            Object[] noInputs2 = new Object[0];
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = new StateFactory((byte) 18);
                composer.updateRememberedValue(remembered2);
            }
            StateCell isOn = (StateCell) Updaters.rememberSaveable(noInputs2, (Action) remembered2, composer);
            // The playing flag comes from the current pattern value and goes only to the top bar.
            boolean isReminderPlaying = model.matches((TrainingPattern) state.getValue());
            // The header action is rebuilt when onDismiss's slot is 4 or when the model, state or
            // dialog cell changes.
            boolean invalid = (dirtyAfterDefaults & 0xe) == 4 | (composer.changedInstance(model) | composer.changed(state) | composer.changed(isOn));
            Object actionRemembered = composer.rememberedValue();
            if (invalid || actionRemembered == empty) {
                ReminderHandler handler = new ReminderHandler((byte) 4);
                actionRemembered = handler;
                handler.viewModel = model;
                handler.onDismiss = onDismiss;
                handler.state = state;
                handler.dialogState = isOn;
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(actionRemembered);
            }
            Action onAction = (Action) actionRemembered;
            CardTitle.Header(false, onAction, composer, 0, 1);
            // The dialog shows while isOn holds true; its dismiss request, confirm button and
            // dismiss button are all bound to the same cell.
            if ((Boolean) isOn.getValue()) {
                composer.startReplaceGroup(1861819300);
                boolean isOnChanged = composer.changed(isOn);
                Object dismissRemembered = composer.rememberedValue();
                // The dismiss action is rebuilt when the isOn cell instance changes.
                if (isOnChanged || dismissRemembered == empty) {
                    DismissAction dismiss = new DismissAction((byte) 5);
                    dismissRemembered = dismiss;
                    dismiss.dialogState = isOn;
                    VarHandle.storeStoreFence();
                    composer.updateRememberedValue(dismissRemembered);
                }
                Action onDismissRequest = (Action) dismissRemembered;
                ScreenBlock confirm = new ScreenBlock((byte) 0);
                confirm.value = isOn;
                confirm.onDismiss = onDismiss;
                VarHandle.storeStoreFence();
                ComposableLambdaImpl confirmButton = Composables.composableLambda(-1467985581, confirm, composer);
                StateLambda dismissButton = new StateLambda((byte) 10);
                dismissButton.state = isOn;
                VarHandle.storeStoreFence();
                ComposeUtils.alertDialog(onDismissRequest, confirmButton, null, Composables.composableLambda(-1082123179, dismissButton, composer), Composables.defaultContentColor, null, null, 0L, 0L, 0L, 0L, null,
                        composer, 199728, 16340);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1862334396);
                composer.end(false);
            }
            ScreenContent screenContent = new ScreenContent((byte) 2);
            // The model is stored into the top bar content and reused as boundModel for the body.
            PatternDetail boundModel = (PatternDetail) (screenContent.viewModel = model);
            screenContent.onBack = onAction;
            screenContent.onDismiss = onDismiss;
            screenContent.playing = isReminderPlaying;
            VarHandle.storeStoreFence();
            ComposableLambdaImpl topBar = Composables.composableLambda(-133736446, screenContent, composer);
            // The body receives the observed state, the saveable value cell and the model.
            BlockHolder body = new BlockHolder((byte) 1);
            body.first = state;
            body.third = boundModel;
            body.second = value;
            VarHandle.storeStoreFence();
            PreferenceKeyFactory.screenScaffold(null, topBar, null, null, null, 0, 0L, 0L, null, Composables.composableLambda(1675598039, body, composer), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
            // On a skip the passed viewModel is kept, so the restart block below still has a model
            // to store.
            model = viewModel;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            ScreenBlock block = new ScreenBlock((byte) 1);
            block.onDismiss = onDismiss;
            // The block carries the model this run used, which may be the resolved one rather than
            // the argument.
            block.value = model;
            VarHandle.storeStoreFence();
            scope.block = block;
        }
    }

    static {
        // These presets are ascending and span 15 to 1800, which the duration picker relies on.
        Integer[] destination$iv$iv2 = new Integer[]{Integer.valueOf(15), Integer.valueOf(20), Integer.valueOf(30), Integer.valueOf(45), Integer.valueOf(60), Integer.valueOf(90), Integer.valueOf(120), Integer.valueOf(150), Integer.valueOf(180), Integer.valueOf(240), Integer.valueOf(300), Integer.valueOf(360), Integer.valueOf(480), Integer.valueOf(600), Integer.valueOf(720), Integer.valueOf(900), Integer.valueOf(1200), Integer.valueOf(1500), Integer.valueOf(1800)};
        durationPresets = ListFactory.listOf(destination$iv$iv2);
        // Negative offsets come first and 0 is absent, keeping the list ascending for the offset
        // picker.
        Integer[] $this$mapTo$iv$iv = new Integer[]{Integer.valueOf(-20), Integer.valueOf(-15), Integer.valueOf(-10), Integer.valueOf(-5), Integer.valueOf(5), Integer.valueOf(10), Integer.valueOf(15), Integer.valueOf(20)};
        offsetPresets = ListFactory.listOf($this$mapTo$iv$iv);
    }
}
