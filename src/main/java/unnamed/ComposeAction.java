/*
 * Implements one three-argument callback whose behaviour is chosen by the variant byte fixed at
 * construction, with primary, flag and secondary holding the values that variant reads. Most
 * branches are composable bodies: they take a scope, a Composer and a changed bitmask, either emit
 * content or skip the group, and return Unit. Variant 2 is instead a measure step that returns a
 * layout result, and variant 7 builds and returns a scrolling modifier. Objects handed to the
 * composer are cached in remembered slots and rebuilt only when an input they captured is reported
 * changed or the slot is still empty.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;
import kotlin.Unit;

public final class ComposeAction implements SessionHandler {
    // Selects which composable body invoke() runs; the captured values below depend on it.
    public final byte variant;
    /**
     * Its runtime type depends on variant: PanelOwner for 0, 1, 5 and 6, SizeSource for 2,
     * LocalFoldersViewModel for 3, ChangeNotifier for 4, DirectionHolder for 7 and NodeRef for any
     * other value; a mismatch surfaces as a ClassCastException in invoke.
     */
    public Object primary;
    /**
     * Read by every branch: copied into ComposeBody for 0, 1, 5 and 6, fixes the width in 2, is
     * negated for the effect in 3, forwarded to labelRow in 4, gates the scroller in 7 and passed
     * to showContainer otherwise.
     */
    public boolean flag;
    /**
     * A List for 0, 1, 4, 5 and 6, a SizeSource for 2, a MutableStateHolder for 3, a Padding for 7
     * and a Task for any other variant.
     */
    public Object secondary;

    /**
     * Only variant is set here; primary, flag and secondary are public and must be assigned before
     * invoke, otherwise invoke reads their defaults of null and false.
     */
    public ComposeAction(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            // Variants 0, 1, 5 and 6 are identical apart from the ComposeBody variant they create
            // (1, 0, 2 and 3 respectively) and the key passed to composableLambda.
            case 0: {
                PanelOwner panel = (PanelOwner) this.primary;
                boolean flag = this.flag;
                List items = (List) this.secondary;
                ScopeOwner scope = (ScopeOwner) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                // Calling getClass throws NullPointerException when p1 is null, before any
                // composition work starts.
                scope.getClass();
                // The first argument is the low bit of changed; the second is false only when bits
                // 1 and 16 together read exactly 16, e.g. changed 16 gives 16 & 17 == 16 and so
                // false, while 0 or 17 give true. When shouldExecute returns false the group is
                // skipped instead of being emitted again.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    ComposeBody body = new ComposeBody((byte) 1);
                    body.flag = flag;
                    body.items = items;
                    // The fence keeps the writes of flag and items ordered before the later stores
                    // that hand body to composableLambda, so another thread cannot observe body
                    // with its fields unset.
                    VarHandle.storeStoreFence();
                    CollectionUtils.showContainer(panel, null, false, null, null, null, ComposableLambdas.composableLambda(1995668302, body, composer), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                PanelOwner panel = (PanelOwner) this.primary;
                boolean flag = this.flag;
                List items = (List) this.secondary;
                ScopeOwner scope = (ScopeOwner) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    ComposeBody body = new ComposeBody((byte) 0);
                    body.flag = flag;
                    body.items = items;
                    VarHandle.storeStoreFence();
                    CollectionUtils.showContainer(panel, null, false, null, null, null, ComposableLambdas.composableLambda(749455973, body, composer), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                boolean flag = this.flag;
                SizeSource widthSource = (SizeSource) this.primary;
                SizeSource heightSource = (SizeSource) this.secondary;
                // p1 is the measure scope, p2 the child to measure and p3 the incoming
                // constraints, whose packed value is read on each use.
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                ConstraintsUtils constraints = (ConstraintsUtils) p3;
                long value = constraints.value;
                // Each requested size is clamped into the incoming constraints, so a source value
                // outside the allowed range is pulled back into it.
                int width = SizeMath.constrainWidth(widthSource.value(), value);
                long value2 = constraints.value;
                int maxHeight = SizeMath.constrainHeight(heightSource.value(), value2);
                // With flag set the child gets minWidth equal to maxWidth equal to width, forcing
                // that exact width; without it the incoming range is kept. E.g. incoming 0..300
                // with width 120 gives 120..120 when flag is set and 0..300 when it is not.
                int minWidth = flag ? width : ConstraintsUtils.minWidth(value2);
                int maxWidth = !flag ? ConstraintsUtils.maxWidth(value2) : width;
                // Height may range from 0 up to the clamped height, so the child can be shorter
                // than heightSource asks but not taller.
                Placeable placeable = measurable.measure(ConstraintsUtils.constrain(constraints.value, minWidth, maxWidth, 0, maxHeight, 4));
                int placeableWidth = placeable.width;
                int placeableHeight = placeable.height;
                PlaceableHolder holder = new PlaceableHolder((byte) 3);
                holder.placeable = placeable;
                VarHandle.storeStoreFence();
                // The layout takes the child's measured size, and the holder carries the placeable
                // into the layout call.
                return measureScope.layout(placeableWidth, placeableHeight, Alignments.EMPTY, holder);
            }
            case 3: {
                boolean flag = this.flag;
                LocalFoldersViewModel viewModel = (LocalFoldersViewModel) this.primary;
                MutableStateHolder stateHolder = (MutableStateHolder) this.secondary;
                ScopeHolder scope = (ScopeHolder) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    boolean inverted = !flag;
                    StateType type = ColorMath.defaultType;
                    // The task is rebuilt when the composer reports a different viewModel instance
                    // or the slot is empty; stateHolder is not checked, so a new stateHolder alone
                    // keeps the old capture.
                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object remembered = composer.rememberedValue();
                    if (viewModelChanged || remembered == SlotMarkers.EMPTY) {
                        Capture capture = new Capture((byte) 24);
                        remembered = capture;
                        capture.first = viewModel;
                        capture.second = stateHolder;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(remembered);
                    }
                    Effects.runEffect(type, (Task) remembered, null, inverted, null, null, composer, 6, 476);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                List<DraftBean> items = (List) this.secondary;
                boolean flag = this.flag;
                ChangeNotifier notifier = (ChangeNotifier) this.primary;
                int index = ((Integer) p1).intValue();
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                // When bits 1 and 2 (mask 6) say nothing about index, the composer is asked and 4
                // is recorded for changed or 2 for unchanged; e.g. changed 0 becomes 4 or 2.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(index) ? 4 : 2;
                }
                // Mask 19 also covers the index bits: changed 18 (index unchanged plus bit 16)
                // gives 18 and so false, while changed 2 gives 2 and runs.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // Looks up index - 1, so index 1 maps to the first item; when getOrNull yields
                    // null, jobNumber is null and the capture holds a null bean.
                    DraftBean bean = (DraftBean) ListUtils.getOrNull(index - 1, items);
                    String jobNumber = bean != null ? bean.jobNumber : null;
                    // The bitwise | evaluates both checks on every pass; with || the bean check
                    // would be skipped whenever notifier changed.
                    boolean invalid = composer.changed(notifier) | composer.changedInstance(bean);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == SlotMarkers.EMPTY) {
                        Capture capture = new Capture((byte) 28);
                        remembered = capture;
                        capture.first = notifier;
                        capture.second = bean;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(remembered);
                    }
                    LabelUtils.labelRow(flag, (Task) remembered, jobNumber, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                PanelOwner panel = (PanelOwner) this.primary;
                boolean flag = this.flag;
                List items = (List) this.secondary;
                ScopeOwner scope = (ScopeOwner) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    ComposeBody body = new ComposeBody((byte) 2);
                    body.flag = flag;
                    body.items = items;
                    VarHandle.storeStoreFence();
                    CollectionUtils.showContainer(panel, null, false, null, null, null, ComposableLambdas.composableLambda(2009024532, body, composer), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                PanelOwner panel = (PanelOwner) this.primary;
                boolean flag = this.flag;
                List items = (List) this.secondary;
                ScopeOwner scope = (ScopeOwner) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    ComposeBody body = new ComposeBody((byte) 3);
                    body.flag = flag;
                    body.items = items;
                    VarHandle.storeStoreFence();
                    CollectionUtils.showContainer(panel, null, false, null, null, null, ComposableLambdas.composableLambda(1353156818, body, composer), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                // p1 is the incoming modifier and p3 is unboxed but unused; this branch returns a
                // ModifierValue rather than Unit.
                DirectionHolder holder = (DirectionHolder) this.primary;
                ObservableValue direction = holder.direction;
                boolean flag = this.flag;
                Padding padding = (Padding) this.secondary;
                ModifierValue modifier = (ModifierValue) p1;
                Composer composer = (Composer) p2;
                ((Integer) p3).intValue();
                // The group opened here encloses all three remembered slots below and is closed
                // just before returning.
                composer.startReplaceableGroup(-2137546592);
                boolean rtl = LayoutDirection.Rtl == composer.consume(CompositionLocals.LayoutDirection);
                // Scrolling runs forward when the orientation is vertical or the layout direction
                // is not right-to-left; only a horizontal orientation under RTL gives false.
                boolean forward = ((Orientation) direction.getValue()) == Orientation.Vertical || !rtl;
                boolean holderChanged = composer.changed(holder);
                Object reader = composer.rememberedValue();
                if (holderChanged || reader == SlotMarkers.EMPTY) {
                    StateReader stateReader = new StateReader((byte) 1);
                    stateReader.holder = holder;
                    VarHandle.storeStoreFence();
                    reader = stateReader;
                    composer.updateRememberedValue(reader);
                }
                MutableStateHolder state = ErrorMapper.mapErrors((ChangeNotifier) reader, composer);
                Object derived = composer.rememberedValue();
                // Created only when the slot is empty, so the derived value keeps the first state
                // it was built from even when holder or state later change.
                if (derived == SlotMarkers.EMPTY) {
                    MemoRecord record = new MemoRecord((byte) 9);
                    record.state = state;
                    VarHandle.storeStoreFence();
                    derived = DerivedStates.create(record);
                    composer.updateRememberedValue(derived);
                }
                DerivedValue derivedValue = (DerivedValue) derived;
                boolean gestureChanged = composer.changed(derivedValue) | composer.changed(holder);
                Object gesture = composer.rememberedValue();
                // Rebuilt, with fresh start and end callbacks bound to the current holder,
                // whenever the derived value or the holder is reported changed.
                if (gestureChanged || gesture == SlotMarkers.EMPTY) {
                    GestureState gestureState = new GestureState();
                    gestureState.source = derivedValue;
                    EdgeCallback startCallback = new EdgeCallback((byte) 0);
                    startCallback.holder = holder;
                    VarHandle.storeStoreFence();
                    gestureState.startHandler = LazyStates.of(startCallback);
                    EdgeCallback endCallback = new EdgeCallback((byte) 1);
                    endCallback.holder = holder;
                    VarHandle.storeStoreFence();
                    gestureState.endHandler = LazyStates.of(endCallback);
                    // This last fence orders the handler assignments before gestureState is stored
                    // through updateRememberedValue.
                    VarHandle.storeStoreFence();
                    gesture = gestureState;
                    composer.updateRememberedValue(gesture);
                }
                // The third argument is true only when flag is set and the holder's progress is
                // not exactly 0.0f.
                ModifierValue result = ScrollerUtils.createScroller((GestureState) gesture, (Orientation) direction.getValue(), flag && holder.progress.value() != 0.0f, forward, padding);
                // Closing the group before returning keeps the start and end calls paired.
                composer.endReplaceableGroup(false);
                return result;
            }
            default: {
                // Reached by every variant outside 0 to 7, including negative byte values.
                NodeRef node = (NodeRef) this.primary;
                Task task = (Task) this.secondary;
                boolean flag = this.flag;
                ContentScope scope = (ContentScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Integer) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Both checks run on every pass because of the bitwise |; the capture is
                    // rebuilt when node is a different instance or task is reported changed.
                    boolean invalid = composer.changedInstance(node) | composer.changed(task);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == SlotMarkers.EMPTY) {
                        TaskCapture capture = new TaskCapture((byte) 14);
                        capture.node = node;
                        capture.task = task;
                        VarHandle.storeStoreFence();
                        remembered = capture;
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered capture is passed as the first argument, with flag as the
                    // third and no content lambda.
                    CollectionUtils.showContainer((Task) remembered, null, flag, null, null, null, ComposableLambdas.NO_CONTENT, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
