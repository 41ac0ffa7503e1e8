/*
 * Runs one of 25 callback behaviours from a single ChangeNotifier type, picked by the byte label
 * fixed at construction, with up to three captured objects in p0, p1 and p2 and a per-call input
 * passed as result. The behaviours cover gauge, chart and text-field drawing, text-editor key
 * commands, undo and redo, context and classification menus, lifecycle and registry registration,
 * scroll and fling forwarding, focus search, and navigation routes. Labels 16 and 20 to 23 go to
 * private helpers; the other labels run inline in runContinuation. The creator must fill p0 to p2
 * with the types the chosen branch casts to before the first call. Any throwable from a branch
 * leaves through rethrowUnchecked unchanged.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.textclassifier.TextClassification;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import androidx.collection.ScatterSet;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlinx.coroutines.Job;

/**
 * Shared lambda body: {@link #label} selects which captured block runs in {@link #runContinuation(Object)}.
 */
public final class StateMachineLambda implements ChangeNotifier {

    /**
     * Fixed per instance and read once per call. Labels 0 to 23 pick a named branch, and any other
     * byte value, including negatives, falls to the default branch that launches a message
     * coroutine.
     */
    public final byte label;
    /**
     * First captured value, whose type depends on label: for example a LifecycleHost for labels 0
     * and 11, a SpeedoOrientation for 16, a BooleanRef for 20 and a TaskScope for the default
     * branch. It is public and non-final so the creator can assign it after construction.
     */
    public Object p0;
    /**
     * Second captured value. It is also label-dependent, such as the ChangeNotifier callback for
     * labels 0 and 11 or the StyleRange of the current selection for label 20.
     */
    public Object p1;
    /**
     * Third captured value. For several labels this is a shared mutable box, a BooleanRef or a
     * VideoSlider, that outlives the call so later calls or the caller can read what this call
     * wrote.
     */
    public Object p2;

    /**
     * Sets only the label. All three captured slots stay null until assigned, and every branch
     * dereferences at least one of them, so the slots must be filled before runContinuation runs.
     */
    public StateMachineLambda(byte label) {
        this.label = label;
    }

    // Draws the mirrored sweep indicator: filled with the animated alpha, then stroked.
    private Object drawSweepIndicator(Object result) {
        // p0 decides horizontal mirroring, p1 supplies the animated fill alpha as a Number, and p2
        // supplies the colour. Both states are read during drawing, not captured as values.
        SpeedoOrientation orientation = (SpeedoOrientation) p0;
        ReadableState alphaState = (ReadableState) p1;
        ReadableState colorState = (ReadableState) p2;

        DrawScope scope = (DrawScope) result;
        float defaultSize = GaugeDefaults.defaultSize;

        // The pivot's x is 120 dp to the left of the origin and its y is half the canvas height.
        // The packed size keeps height in its low 32 bits, so masking yields the height. The
        // result packs x into the high and y into the low 32 bits. Example: a 200 px tall canvas
        // at density 2 gives a pivot of (-240, 100).
        float arcWidth = -scope.toPx(120.0F);
        float arcHeight = Float.intBitsToFloat((int) (scope.getSize() & 0xFFFFFFFFL)) / 2f;
        long widthBits = Float.floatToRawIntBits(arcWidth);
        long pivot = Float.floatToRawIntBits(arcHeight) & 0xFFFFFFFFL | widthBits << 32;

        // The radius is the hypotenuse of a 121 by 44 dp triangle, about 128.8 dp. refAngle is
        // asin(44 / 128.8), about 20 degrees, so the arc ends 44 dp above and below the pivot's
        // horizontal line. Both terms are in pixels, so the angle does not depend on density.
        float radius = scope.toPx((float) Math.hypot(121.0, 44.0));
        float refAngle = (float) Math.toDegrees((float) Math.asin(scope.toPx(44f) / radius));

        // The tip lies on the pivot's horizontal line, 34 dp past the arc radius. It is packed as
        // an offset with y 0 and combined with the pivot through PolygonOps.shift, using the same
        // high-x and low-y layout as the pivot.
        long tipX = Float.floatToRawIntBits(scope.toPx(34f) + radius);
        long tip = PolygonOps.shift(pivot, Float.floatToRawIntBits(0.0F) & 0xFFFFFFFFL | tipX << 32);

        // Builds a closed wedge: an arc from -refAngle sweeping 2 * refAngle, about 40 degrees,
        // then a straight line to the tip, then a close back to the arc start. The true flag
        // passed to arcTo makes the arc start a new contour, not join a previous point.
        ArcPath sweepPath = PathFactory.create();
        sweepPath.arcTo(ArcUtils.rectAround(radius, pivot), -refAngle, refAngle * 2f, true);
        sweepPath.lineTo(Float.intBitsToFloat((int) (tip >> 32)), Float.intBitsToFloat((int) (tip & 0xFFFFFFFFL)));
        sweepPath.path.close();

        // Scaling by (-1, 1) around the canvas centre mirrors the whole wedge left to right for
        // the Start orientation. All other orientations draw it unmirrored.
        float direction = (orientation == SpeedoOrientation.Start) ? -1f : 1f;
        long center = scope.getCenter();
        CanvasDrawContext drawContext = scope.getDrawContext();

        // The value is taken before save and handed to SqlWriter.restoreTransform in the finally
        // block. That block runs even if a draw call throws, so the save and the scale below never
        // leak into later drawing on the same canvas.
        long saveId = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            ((DrawTransform) drawContext.transform).scale(direction, 1f, center);
            // The fill runs only for an alpha above zero, and its colour is p2's colour with that
            // alpha applied. The 2 dp outline below is drawn on every call in the full colour, so
            // a fully faded wedge still shows its border.
            if (((Number) alphaState.getValue()).floatValue() > 0f) {
                long fill = ((ColorOps) colorState.getValue()).value;
                DrawScope.drawPath(scope, sweepPath,
                        ColorOps.withAlpha(((Number) alphaState.getValue()).floatValue(), fill), null, 60);
            }
            StrokeStyle strokeStyle = new StrokeStyle(scope.toPx(2f), 0f, 0, 1, null, 22);
            DrawScope.drawPath(scope, sweepPath, ((ColorOps) colorState.getValue()).value, strokeStyle, 52);
        } finally {
            SqlWriter.restoreTransform(drawContext, saveId);
        }

        // The returned Unit is the value runContinuation passes back for label 16.
        return Unit.INSTANCE;
    }

    // Replaces the style of the range that matched the previous one with the given style.
    private Object updateSelection(Object result) {
        // Meant to be applied to consecutive ranges. The BooleanRef in p0 carries across calls
        // whether the previous range equalled p1, so a range is restyled only when it directly
        // follows a range equal to the selection.
        BooleanRef matched = (BooleanRef) this.p0;
        StyleRange selectionState = (StyleRange) this.p1;
        TextSpanStyle style = (TextSpanStyle) this.p2;
        StyleRange textState = (StyleRange) result;
        StyleRange updated;

        // Replacement needs three conditions: the previous range matched, this range's item is a
        // TextSpanStyle, and its bounds equal the selection's. Example: for ranges A(0, 5) equal
        // to p1 and then B(0, 5) with a span item, A passes through unchanged and sets the flag,
        // and B is replaced.
        if (matched.element) {
            Object item = textState.item;
            int end = textState.end;
            int start = textState.start;
            if (item instanceof TextSpanStyle && start == selectionState.start && end == selectionState.end) {
                // A null p2 yields a TextSpanStyle built from zero and null arguments instead of
                // keeping B's item, so the range keeps its bounds but loses its old style.
                updated = new StyleRange(start, end,
                        style == null
                                ? new TextSpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                        null, null, 65535)
                                : style);
            } else {
                updated = textState;
            }
        } else {
            updated = textState;
        }

        // The flag is updated after the decision, so it always describes the range just processed.
        // A range equal to the selection is never itself restyled by the call that sees it.
        matched.element = selectionState.equals(textState);
        return updated;
    }

    /**
     * Applies a command list to the text state and pushes the resulting value to two listeners.
     * The optional observer held in p2's value gets it first, with a null first argument, then
     * p1's controller. A null observer is skipped, but the controller is always updated.
     */
    private Object applyTextList(Object result) {
        TextState textState = (TextState) p0;
        TextController controls = (TextController) p1;
        VideoSlider handler = (VideoSlider) p2;

        List textList = (List) result;

        StateObservable current = (StateObservable) handler.value;
        EditorValue value = textState.applyCommands(textList);
        if (current != null) {
            current.updateState(null, value);
        }

        controls.update(value);
        return Unit.INSTANCE;
    }

    /**
     * Maps each KeyCommand ordinal to an editing step on the SelectionEditor passed as result. p1
     * provides the clipboard, IME, undo history and value listener. p2's flag is written only for
     * ordinals 44 and 45. Because the switch uses ordinals, reordering the KeyCommand constants
     * changes which step runs.
     */
    private Object handleEditorAction(Object result) {
        KeyCommand action = (KeyCommand) this.p0;
        TextKeyHandler imeAdapter = (TextKeyHandler) this.p1;
        BooleanRef handled = (BooleanRef) this.p2;

        SelectionEditor transform = (SelectionEditor) result;
        int ordinal = action.ordinal();
        Unit done = Unit.INSTANCE;
        // Set only by the undo and redo branches. The value left here decides whether the value
        // listener is notified.
        EditorValue popped = null;

        switch (ordinal) {
            case 0:
                // Moves left. With a collapsed selection the cursor steps left. Otherwise the
                // selection collapses to its visual left edge: the smaller offset for
                // left-to-right text and the larger for right-to-left. Example: selection 3..8
                // becomes 3..3 in left-to-right text and 8..8 in right-to-left. Empty text changes
                // nothing except the reset of cachedX.
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    if (TextRangeOps.isCollapsed(transform.selection)) {
                        transform.moveCursorLeft();
                        return done;
                    }
                    boolean ltr = transform.isLtr();
                    long selection = transform.selection;
                    if (ltr) {
                        int start = TextRangeOps.min(selection);
                        transform.setSelection(start, start);
                        return done;
                    }
                    int end = TextRangeOps.max(selection);
                    transform.setSelection(end, end);
                }
                break;
            // Moves right, mirroring ordinal 0. A collapsed cursor steps right, and an expanded
            // selection collapses to its larger offset in left-to-right text or its smaller one in
            // right-to-left.
            case 1:
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    if (TextRangeOps.isCollapsed(transform.selection)) {
                        transform.moveCursorRight();
                        return done;
                    }
                    boolean ltr = transform.isLtr();
                    long selection = transform.selection;
                    if (ltr) {
                        int end = TextRangeOps.max(selection);
                        transform.setSelection(end, end);
                        return done;
                    }
                    int start = TextRangeOps.min(selection);
                    transform.setSelection(start, start);
                    return done;
                }
                break;
            // Moves by word toward the visual right: nextWordOffset for left-to-right text,
            // previousWordOffset for right-to-left. A null offset from the editor means there is
            // no further word, and the selection is left as it was.
            case 2: {
                CursorState cursor = transform.cursorState;
                cursor.cachedX = null;
                String content = transform.text.content;
                if (content.length() > 0) {
                    if (transform.isLtr()) {
                        cursor.cachedX = null;
                        if (content.length() > 0) {
                            Number index = transform.nextWordOffset();
                            if (index != null) {
                                int position = index.intValue();
                                transform.setSelection(position, position);
                                return done;
                            }
                        }
                        break;
                    }
                    cursor.cachedX = null;
                    if (content.length() > 0) {
                        Number index = transform.previousWordOffset();
                        if (index != null) {
                            int position = index.intValue();
                            transform.setSelection(position, position);
                            return done;
                        }
                    }
                }
                break;
            }
            // Moves by word toward the visual left, the mirror of ordinal 2: previousWordOffset
            // for left-to-right text and nextWordOffset for right-to-left.
            case 3: {
                CursorState cursor = transform.cursorState;
                cursor.cachedX = null;
                String content = transform.text.content;
                if (content.length() > 0) {
                    if (transform.isLtr()) {
                        cursor.cachedX = null;
                        if (content.length() > 0) {
                            Number index = transform.previousWordOffset();
                            if (index != null) {
                                int position = index.intValue();
                                transform.setSelection(position, position);
                                return done;
                            }
                        }
                        break;
                    }
                    cursor.cachedX = null;
                    if (content.length() > 0) {
                        Number index = transform.nextWordOffset();
                        if (index != null) {
                            int position = index.intValue();
                            transform.setSelection(position, position);
                            return done;
                        }
                    }
                }
                break;
            }
            // Ordinals 4 to 7 hand paragraph and line moves to the editor without clearing cachedX
            // here, unlike the horizontal moves above.
            case 4:
                transform.moveToNextParagraph();
                return done;
            case 5:
                transform.moveToPreviousParagraph();
                return done;
            case 6:
                transform.moveToLineStart();
                return done;
            case 7:
                transform.moveToLineEnd();
                return done;
            // Ordinals 8 and 9 move to a line end chosen by layout direction. Ordinal 8 goes to
            // the line start in left-to-right text and to the line end in right-to-left, and
            // ordinal 9 does the opposite.
            case 8:
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    if (transform.isLtr()) {
                        transform.moveToLineStart();
                        return done;
                    }
                    transform.moveToLineEnd();
                    return done;
                }
                break;
            case 9:
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    if (transform.isLtr()) {
                        transform.moveToLineEnd();
                        return done;
                    }
                    transform.moveToLineStart();
                    return done;
                }
                break;
            // Moves one line up (-1), or down (+1) for ordinal 11, through verticalOffset on the
            // current layout. Until a layout result exists the cursor stays where it is, and the
            // branch still returns Unit.
            case 10:
                if (transform.text.content.length() > 0) {
                    TextLayoutResult layout = transform.layoutResult;
                    if (layout != null) {
                        int position = transform.verticalOffset(layout, -1);
                        transform.setSelection(position, position);
                        return done;
                    }
                }
                break;
            case 11:
                if (transform.text.content.length() > 0) {
                    TextLayoutResult layout = transform.layoutResult;
                    if (layout != null) {
                        int position = transform.verticalOffset(layout, 1);
                        transform.setSelection(position, position);
                        return done;
                    }
                }
                break;
            // Ordinals 12 and 48 do nothing here and still report Unit.
            case 12:
            case 48:
                break;
            // Moves a page up (-1), or down (+1) for ordinal 14, using the layout proxy. Without a
            // proxy nothing moves.
            case 13:
                if (transform.text.content.length() > 0) {
                    TextLayoutResultProxy proxy = transform.layoutProxy;
                    if (proxy != null) {
                        int position = transform.pageOffset(proxy, -1);
                        transform.setSelection(position, position);
                        return done;
                    }
                }
                break;
            case 14:
                if (transform.text.content.length() > 0) {
                    TextLayoutResultProxy proxy = transform.layoutProxy;
                    if (proxy != null) {
                        int position = transform.pageOffset(proxy, 1);
                        transform.setSelection(position, position);
                        return done;
                    }
                }
                break;
            // Ordinal 15 jumps to offset 0, and ordinal 16 jumps to the text length. Example: for
            // "hello" the cursor lands at 5..5. Both leave an empty text untouched.
            case 15:
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    transform.setSelection(0, 0);
                    return done;
                }
                break;
            case 16: {
                transform.cursorState.cachedX = null;
                RichText text = transform.text;
                if (text.content.length() > 0) {
                    int length = text.content.length();
                    transform.setSelection(length, length);
                    return done;
                }
                break;
            }
            // Ordinals 17 to 19 hand copy, paste and cut to p1's selection manager and do nothing
            // else here.
            case 17:
                imeAdapter.selectionManager.copy(false);
                return done;
            case 18:
                imeAdapter.selectionManager.paste();
                return done;
            case 19:
                imeAdapter.selectionManager.cut();
                return done;
            // Ordinals 20 to 25 differ only in the CommandLambda label, 14 to 19, given to
            // deleteIfSelectedOr. The editor returns the command list to send through p1, and a
            // null list leaves the text unchanged.
            case 20: {
                List args = transform.deleteIfSelectedOr(new CommandLambda((byte) 14));
                if (args != null) {
                    imeAdapter.applyCommands(args);
                    return done;
                }
                break;
            }
            case 21: {
                List args = transform.deleteIfSelectedOr(new CommandLambda((byte) 15));
                if (args != null) {
                    imeAdapter.applyCommands(args);
                    return done;
                }
                break;
            }
            case 22: {
                List args = transform.deleteIfSelectedOr(new CommandLambda((byte) 16));
                if (args != null) {
                    imeAdapter.applyCommands(args);
                    return done;
                }
                break;
            }
            case 23: {
                List args = transform.deleteIfSelectedOr(new CommandLambda((byte) 17));
                if (args != null) {
                    imeAdapter.applyCommands(args);
                    return done;
                }
                break;
            }
            case 24: {
                List args = transform.deleteIfSelectedOr(new CommandLambda((byte) 18));
                if (args != null) {
                    imeAdapter.applyCommands(args);
                    return done;
                }
                break;
            }
            case 25: {
                List args = transform.deleteIfSelectedOr(new CommandLambda((byte) 19));
                if (args != null) {
                    imeAdapter.applyCommands(args);
                    return done;
                }
                break;
            }
            // Selects the whole text, 0 to its length. An empty text keeps its current selection.
            case 26: {
                transform.cursorState.cachedX = null;
                RichText text = transform.text;
                if (text.content.length() > 0) {
                    transform.setSelection(0, text.content.length());
                    return done;
                }
                break;
            }
            // Ordinals 27 to 42 repeat the moves above and then call selectMovement. Unlike
            // ordinals 0 and 1, these call moveCursorLeft or moveCursorRight even when the
            // selection is already expanded.
            case 27:
                transform.moveCursorLeft();
                transform.selectMovement();
                return done;
            case 28:
                transform.moveCursorRight();
                transform.selectMovement();
                return done;
            // selectMovement runs even when the move was skipped because the text is empty or the
            // layout is missing, so the selection step is never conditional on the move.
            case 29:
                if (transform.text.content.length() > 0) {
                    TextLayoutResult layout = transform.layoutResult;
                    if (layout != null) {
                        int position = transform.verticalOffset(layout, -1);
                        transform.setSelection(position, position);
                    }
                }
                transform.selectMovement();
                return done;
            case 30:
                if (transform.text.content.length() > 0) {
                    TextLayoutResult layout = transform.layoutResult;
                    if (layout != null) {
                        int position = transform.verticalOffset(layout, 1);
                        transform.setSelection(position, position);
                    }
                }
                transform.selectMovement();
                return done;
            case 31:
                if (transform.text.content.length() > 0) {
                    TextLayoutResultProxy proxy = transform.layoutProxy;
                    if (proxy != null) {
                        int position = transform.pageOffset(proxy, -1);
                        transform.setSelection(position, position);
                    }
                }
                transform.selectMovement();
                return done;
            case 32:
                if (transform.text.content.length() > 0) {
                    TextLayoutResultProxy proxy = transform.layoutProxy;
                    if (proxy != null) {
                        int position = transform.pageOffset(proxy, 1);
                        transform.setSelection(position, position);
                    }
                }
                transform.selectMovement();
                return done;
            case 33:
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    transform.setSelection(0, 0);
                }
                transform.selectMovement();
                return done;
            case 34: {
                transform.cursorState.cachedX = null;
                RichText text = transform.text;
                if (text.content.length() > 0) {
                    int length = text.content.length();
                    transform.setSelection(length, length);
                }
                transform.selectMovement();
                return done;
            }
            // Selecting variant of ordinal 3: previousWordOffset in left-to-right text,
            // nextWordOffset in right-to-left.
            case 35: {
                CursorState cursor = transform.cursorState;
                cursor.cachedX = null;
                String content = transform.text.content;
                if (content.length() > 0) {
                    if (transform.isLtr()) {
                        cursor.cachedX = null;
                        if (content.length() > 0) {
                            Number index = transform.previousWordOffset();
                            if (index != null) {
                                int position = index.intValue();
                                transform.setSelection(position, position);
                            }
                        }
                    } else {
                        cursor.cachedX = null;
                        if (content.length() > 0) {
                            Number index = transform.nextWordOffset();
                            if (index != null) {
                                int position = index.intValue();
                                transform.setSelection(position, position);
                            }
                        }
                    }
                }
                transform.selectMovement();
                return done;
            }
            // Selecting variant of ordinal 2: nextWordOffset in left-to-right text,
            // previousWordOffset in right-to-left.
            case 36: {
                CursorState cursor = transform.cursorState;
                cursor.cachedX = null;
                String content = transform.text.content;
                if (content.length() > 0) {
                    if (transform.isLtr()) {
                        cursor.cachedX = null;
                        if (content.length() > 0) {
                            Number index = transform.nextWordOffset();
                            if (index != null) {
                                int position = index.intValue();
                                transform.setSelection(position, position);
                            }
                        }
                    } else {
                        cursor.cachedX = null;
                        if (content.length() > 0) {
                            Number index = transform.previousWordOffset();
                            if (index != null) {
                                int position = index.intValue();
                                transform.setSelection(position, position);
                            }
                        }
                    }
                }
                transform.selectMovement();
                return done;
            }
            case 37:
                transform.moveToNextParagraph();
                transform.selectMovement();
                return done;
            case 38:
                transform.moveToPreviousParagraph();
                transform.selectMovement();
                return done;
            case 39:
                transform.moveToLineStart();
                transform.selectMovement();
                return done;
            case 40:
                transform.moveToLineEnd();
                transform.selectMovement();
                return done;
            // Selecting variants of ordinals 8 and 9, with the same direction-dependent choice
            // between line start and line end.
            case 41:
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    if (transform.isLtr()) {
                        transform.moveToLineStart();
                    } else {
                        transform.moveToLineEnd();
                    }
                }
                transform.selectMovement();
                return done;
            case 42:
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    if (transform.isLtr()) {
                        transform.moveToLineEnd();
                    } else {
                        transform.moveToLineStart();
                    }
                }
                transform.selectMovement();
                return done;
            // Collapses the selection onto the offset kept in the low 32 bits of the packed
            // selection. Example: a packed range whose low half is 7 becomes 7..7.
            case 43:
                transform.cursorState.cachedX = null;
                if (transform.text.content.length() > 0) {
                    long current = transform.selection;
                    int base = TextRangeOps.baseOffset;
                    int cursor = (int) (current & 0xFFFFFFFFL);
                    transform.setSelection(cursor, cursor);
                    return done;
                }
                break;
            case 44:
                // Multi-line fields insert a newline; single-line fields run the IME action.
                if (!imeAdapter.singleLine) {
                    imeAdapter.applyCommands(CollectionUtils.singletonList(new CommitTextCommand("\n", 1)));
                    return done;
                }
                handled.element = (Boolean) imeAdapter.keyboardState.onImeAction
                        .handle(ImeActionValue.box(imeAdapter.imeAction));
                return done;
            case 45:
                if (!imeAdapter.singleLine) {
                    // A tab is inserted only into multi-line fields. A single-line field reports
                    // the key as unhandled through p2, so it is left for other handling.
                    imeAdapter.applyCommands(CollectionUtils.singletonList(new CommitTextCommand("\t", 1)));
                    return done;
                }
                handled.element = false;
                return done;
            case 46: {
                // Undo: record the current value, then step back one entry.
                imeAdapter.undoHistory.record(EditorValue.copy(transform.value, transform.text, transform.selection, 4));
                // After recording, the top undo node moves to the redo stack and the node below it
                // becomes the new top and the value to notify. Example: undo [C, B, A] becomes [B,
                // A], redo gains C, and B is sent to the listener. With fewer than two nodes
                // nothing is popped and no notification happens.
                UndoHistory history = imeAdapter.undoHistory;
                StackNode prevStack = history.undoStack;
                if (prevStack != null) {
                    StackNode currentStack = (StackNode) prevStack.next;
                    if (currentStack != null) {
                        history.undoStack = currentStack;
                        // storedChars is kept in step with the undo stack: each pop subtracts the
                        // popped entry's text length, and each redo push adds it.
                        history.storedChars -= ((EditorValue) prevStack.item).text.content.length();
                        EditorValue undone = (EditorValue) prevStack.item;
                        StackNode nodeStack = history.redoStack;
                        history.redoStack = new StackNode(nodeStack, undone);
                        popped = (EditorValue) currentStack.item;
                    }
                }
                if (popped != null) {
                    imeAdapter.valueListener.notifyValue(popped);
                    return done;
                }
                break;
            }
            case 47: {
                // Redo: move the top redo entry back onto the undo stack.
                UndoHistory history = imeAdapter.undoHistory;
                // The top redo entry goes back onto the undo stack, its text length is added to
                // storedChars, and the same value is notified. An empty redo stack does nothing.
                StackNode nodeStack = history.redoStack;
                if (nodeStack != null) {
                    history.redoStack = (StackNode) nodeStack.next;
                    EditorValue value = (EditorValue) nodeStack.item;
                    StackNode stack = history.undoStack;
                    history.undoStack = new StackNode(stack, value);
                    int length = history.storedChars;
                    history.storedChars = value.text.content.length() + length;
                    popped = (EditorValue) nodeStack.item;
                }
                if (popped != null) {
                    imeAdapter.valueListener.notifyValue(popped);
                    return done;
                }
                break;
            }
            // Ordinals outside 0 to 48 reach noWhenBranch. If that call returns, the branch yields
            // null instead of Unit.
            default:
                SelectionAdjustment.noWhenBranch();
                return null;
        }
        return done;
    }

    /**
     * Adds items in a fixed order: separator, Cut, Copy, Paste, Select all, Autofill, separator.
     * Each enabled flag is computed from the controller's current value at build time, so the menu
     * must be rebuilt to reflect later changes.
     */
    private Object buildContextMenu(Object result) {
        SelectionController selection = (SelectionController) this.p0;
        TaskScope scope = (TaskScope) this.p1;
        Context context = (Context) this.p2;

        ContextMenuBuilder contextMenu = (ContextMenuBuilder) result;
        MenuItemList items = contextMenu.items;
        MenuSeparator separator = MenuSeparator.INSTANCE;
        items.add(separator);
        // Cut requires an expanded selection, an editable field and a non-null clipboard. Copy
        // drops the editable requirement, and Paste requires clipboard text instead of a
        // selection.
        boolean canCut = !TextRangeOps.isCollapsed(selection.currentValue().selection) && selection.editable()
                && selection.clipboard != null;
        LerpMath.addItem(contextMenu, scope, context, MenuItemKind.Cut, canCut,
                new MenuActionLambda(selection, null, (byte) 1));
        boolean canCopy = !TextRangeOps.isCollapsed(selection.currentValue().selection) && selection.clipboard != null;
        LerpMath.addItem(contextMenu, scope, context, MenuItemKind.Copy, canCopy,
                new MenuActionLambda(selection, null, (byte) 2));
        boolean canPaste = selection.editable() && (Boolean) selection.clipboardHasText.getValue()
                && selection.clipboard != null;
        LerpMath.addItem(contextMenu, scope, context, MenuItemKind.Paste, canPaste,
                new MenuActionLambda(selection, null, (byte) 3));
        MenuItemKind selectAll = MenuItemKind.SelectAll;
        // Select all stays enabled unless the selection already covers the whole text.
        boolean canSelectAll = TextRangeOps.max(selection.currentValue().selection)
                - TextRangeOps.min(selection.currentValue().selection)
                != selection.currentValue().text.content.length();
        // Example: in "hello" a selection of 0..5 has length 5 and disables Select all, while 1..5
        // enables it. An empty text with a collapsed selection gives 0 == 0, so the item is
        // disabled.
        SelectionLambda enableBlock = new SelectionLambda((byte) 0);
        enableBlock.first = selection;
        // storeStoreFence keeps the write to first from being reordered after later stores,
        // including the one that hands the object on. Another thread that receives the object then
        // sees the field set. The same pattern follows every captured-field assignment in this
        // document.
        VarHandle.storeStoreFence();
        SelectionLambda selectFn = new SelectionLambda((byte) 1);
        selectFn.first = selection;
        VarHandle.storeStoreFence();
        // Select all receives SelectionLambda 0 and 1 as its two callbacks. Autofill passes null
        // in the first callback slot and SelectionLambda 2 in the second, and is enabled only for
        // an editable field with a collapsed selection.
        LerpMath.addCustomItem(contextMenu, context, selectAll, canSelectAll, enableBlock, selectFn);
        MenuItemKind autofill = MenuItemKind.Autofill;
        boolean canAutofill = selection.editable() && TextRangeOps.isCollapsed(selection.currentValue().selection);
        SelectionLambda autofillBlock = new SelectionLambda((byte) 2);
        autofillBlock.first = selection;
        VarHandle.storeStoreFence();
        LerpMath.addCustomItem(contextMenu, context, autofill, canAutofill, null, autofillBlock);
        contextMenu.items.add(separator);
        return Unit.INSTANCE;
    }

    @Override
    public final Object runContinuation(Object result) {
        try {
            byte label = this.label;
            float sign = -1.0F;
            ComposableLambdaImpl icon = null;
            Object outcome = null;
            int clip = 1;
            int state = 0;
            Unit done = Unit.INSTANCE;
            switch (label) {
                // Adds an observer wrapping p1 to the host's lifecycle. It returns a DisposeLambda
                // carrying p2, the host and the exact observer instance that was added, so the
                // caller holds a handle that reaches that same observer.
                case 0: {
                    LifecycleHost host = (LifecycleHost) this.p0;
                    ChangeNotifier callback = (ChangeNotifier) this.p1;
                    ActionCallback onDispose = (ActionCallback) this.p2;
                    ObserverLambda observer = new ObserverLambda((byte) 0);
                    observer.first = callback;
                    VarHandle.storeStoreFence();
                    host.lifecycle().addObserver(observer);
                    DisposeLambda disposer = new DisposeLambda((byte) 0);
                    disposer.first = onDispose;
                    disposer.second = host;
                    disposer.third = observer;
                    VarHandle.storeStoreFence();
                    return disposer;
                }
                // Brings the animation scope in line with the controller state, then clamps the
                // current value. Only when clamping changes it are both states set to the clamped
                // value, the scope cancelled and p2's flag raised. Example: if clamp maps 120 to
                // 100, both states become 100 and the animation stops.
                case 1: {
                    AnimationController controller = (AnimationController) this.p0;
                    AnimationTarget target = (AnimationTarget) this.p1;
                    BooleanRef changed = (BooleanRef) this.p2;
                    AnimationScope scope = (AnimationScope) result;
                    AnimationHelpers.syncState(scope, controller.animationState);
                    SnapshotValue current = scope.value;
                    Object clamped = controller.clamp(current.getValue());
                    if (!Checks.areEqual(clamped, current.getValue())) {
                        controller.animationState.valueState.setValue(clamped);
                        target.valueState.setValue(clamped);
                        scope.cancel();
                        changed.element = true;
                    }
                    return done;
                }
                // Stores the new editor value in p0 and its text in p2, and calls p1 only when the
                // text differs. Selection-only changes therefore do not fire the callback. The
                // comparison must run before p2 is overwritten.
                case 2: {
                    ChangeNotifier onTextChange = (ChangeNotifier) this.p1;
                    MutableState valueState = (MutableState) this.p0;
                    MutableState textState = (MutableState) this.p2;
                    EditorValue newValue = (EditorValue) result;
                    valueState.setValue(newValue);
                    boolean same = Checks.areEqual((String) textState.getValue(), newValue.text.content);
                    RichText text = newValue.text;
                    textState.setValue(text.content);
                    if (!same) {
                        onTextChange.runContinuation(text.content);
                    }
                    return done;
                }
                case 3: {
                    // Stacked bar chart with a value axis, tick labels and marker rows.
                    List buckets = (List) this.p0;
                    TextMeasurer measurer = (TextMeasurer) this.p1;
                    List markers = (List) this.p2;
                    DrawScope scope = (DrawScope) result;
                    // The chart block is 220 dp tall with a 24 dp strip below the baseline for
                    // labels and a 40 dp left margin for the value axis. Both plot dimensions are
                    // floored at 1 px because later steps divide by them.
                    float leftPad = scope.toPx(40.0F);
                    float bottomPad = scope.toPx(24.0F);
                    float baseline = scope.toPx(220.0F) - bottomPad;
                    float plotWidth = Float.intBitsToFloat((int) (scope.getSize() >> 32)) - leftPad;
                    if (plotWidth < 1.0F) {
                        plotWidth = 1.0F;
                    }
                    float plotHeight;
                    if (baseline < 1.0F) {
                        plotHeight = 1.0F;
                    } else {
                        plotHeight = baseline;
                    }
                    // The first pass finds the largest per-bucket sum of segment counts. An empty
                    // bucket list skips all drawing and ends in Exceptions.noSuchElement.
                    Iterator iterator = buckets.iterator();
                    if (iterator.hasNext()) {
                        Iterator firstParts = ChartData.segmentsOf((Bucket) iterator.next()).iterator();
                        int maxTotal = 0;
                        while (firstParts.hasNext()) {
                            maxTotal += ((Number) ((ValuePair) firstParts.next()).first).intValue();
                        }
                        while (iterator.hasNext()) {
                            Iterator parts = ChartData.segmentsOf((Bucket) iterator.next()).iterator();
                            int total = 0;
                            while (parts.hasNext()) {
                                total += ((Number) ((ValuePair) parts.next()).first).intValue();
                            }
                            if (maxTotal < total) {
                                maxTotal = total;
                            }
                        }
                        // Rounds the axis maximum up to a multiple of 5, with 5 as the minimum.
                        // Example: a maximum of 0 gives 5, 23 gives 25, and 25 stays 25.
                        float axisMax = (float) Math.ceil((maxTotal < 1 ? 1 : maxTotal) / 5.0F) * 5.0F;
                        CollectionUtils.drawValueAxis(scope, axisMax, new AxisLabelLambda(baseline, axisMax, plotHeight, (byte) 4),
                                leftPad, Float.intBitsToFloat((int) (scope.getSize() >> 32)), measurer);
                        // Each bucket gets an equal slot with a 20% gap on each side, so the bar
                        // fills 60% of the slot. Example: 300 px over 5 buckets gives 60 px slots,
                        // 12 px gaps and 36 px bars.
                        float slotWidth = plotWidth / buckets.size();
                        float gap = slotWidth * 0.2F;
                        float barWidth = slotWidth - gap * 2.0F;
                        if (barWidth < 1.0F) {
                            barWidth = 1.0F;
                        }
                        float segmentGap = scope.toPx(2.0F);
                        for (Object element : buckets) {
                            int next = state + 1;
                            // The index becomes negative only after int overflow, which is
                            // reported through throwIndexOverflow.
                            if (state < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            Bucket bucket = (Bucket) element;
                            float barLeft = state * slotWidth + leftPad + gap;
                            Iterator parts = ChartData.segmentsOf(bucket).iterator();
                            int stacked = 0;
                            while (parts.hasNext()) {
                                ValuePair part = (ValuePair) parts.next();
                                int count = ((Number) part.first).intValue();
                                long color = ((ColorOps) part.second).value;
                                // Segments stack from the baseline up, and zero counts are
                                // skipped. Each segment above the first is shortened by 2 dp at
                                // its bottom to leave a visible gap, and it is drawn only if it
                                // still has positive height. Example: axisMax 25 and plotHeight
                                // 392 with 10 already stacked and count 5 give topY = baseline -
                                // 235.2 and bottomY = baseline - 156.8 - gap.
                                if (count != 0) {
                                    int top = count + stacked;
                                    float topY = baseline - top / axisMax * plotHeight;
                                    float bottomY = baseline - stacked / axisMax * plotHeight - (stacked > 0 ? segmentGap : 0.0F);
                                    if (bottomY > topY) {
                                        long topLeft = (long) Float.floatToRawIntBits(barLeft) << 32
                                                | Float.floatToRawIntBits(topY) & 0xffffffffL;
                                        long size = (long) Float.floatToRawIntBits(barWidth) << 32
                                                | Float.floatToRawIntBits(bottomY - topY) & 0xffffffffL;
                                        float radiusX = scope.toPx(3.0F);
                                        float radiusY = scope.toPx(3.0F);
                                        DrawScope.drawRoundRect(scope, color, topLeft, size,
                                                (long) Float.floatToRawIntBits(radiusX) << 32
                                                | Float.floatToRawIntBits(radiusY) & 0xffffffffL, null, 240);
                                    }
                                    stacked = top;
                                }
                            }
                            state = next;
                        }
                        // The axis line runs 1 px thick along the baseline across all slots, which
                        // together span plotWidth.
                        float barsWidth = slotWidth * buckets.size();
                        DrawScope.drawLine(scope, Palette.axisLine,
                                (long) Float.floatToRawIntBits(leftPad) << 32 | Float.floatToRawIntBits(baseline) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(leftPad + barsWidth) << 32
                                | Float.floatToRawIntBits(baseline) & 0xffffffffL, 1.0F, 0, null, 0.0F, 496);
                        TextStyleSpec labelStyle = new TextStyleSpec(Palette.labelText, Utils.sp(10), null, 0L, 3, 0L, 16744444);
                        // The x axis spans the first bucket's start to the last bucket's end.
                        // Label width is estimated from the text of lastEnd, and minSpacing adds
                        // the configured spacing to that width.
                        int firstStart = ((Bucket) ListUtils.first(buckets)).start;
                        int lastEnd = ((Bucket) ListUtils.last(buckets)).end;
                        float pxPerUnit = barsWidth / (lastEnd - firstStart);
                        float labelWidth = (int) (TextMeasurer.measure(measurer, String.valueOf(lastEnd), labelStyle).size >> 32);
                        float minSpacing = scope.toPx(ChartData.labelSpacing) + labelWidth;
                        List steps = ChartData.stepOptions;
                        Iterator stepIterator = steps.iterator();
                        Object candidate;
                        // Smallest step whose labels do not overlap.
                        do {
                            if (!stepIterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = stepIterator.next();
                        } while (!(((Number) candidate).intValue() * pxPerUnit >= minSpacing));
                        Integer found = (Integer) candidate;
                        int step;
                        if (found != null) {
                            step = found;
                        } else {
                            step = ((Number) ListUtils.last(steps)).intValue();
                        }
                        // The first tick is firstStart rounded up to a multiple of step. Example:
                        // 93 with step 10 gives 100. The loop then adds step until it equals
                        // lastTick, so lastTick must be the first tick plus a whole number of
                        // steps. Example: a lastEnd of 137 gives 130.
                        int tick = (firstStart + step - 1) / step * step;
                        if (step > 0) {
                            int lastTick = Utils.progressionLastElement(tick, lastEnd, step);
                            if (tick <= lastTick) {
                                while (true) {
                                    TextLayoutResult tickLabel = TextMeasurer.measure(measurer, String.valueOf(tick), labelStyle);
                                    float width = (int) (tickLabel.size >> 32);
                                    // Each label is centred on its tick, then clamped into [0,
                                    // canvas width - label width] so edge labels stay inside the
                                    // canvas. It sits a quarter of bottomPad below the baseline.
                                    long x = Float.floatToRawIntBits(MathUtils.clamp((tick - firstStart) * pxPerUnit + leftPad - width / 2.0F, 0.0F,
                                            Float.intBitsToFloat((int) (scope.getSize() >> 32)) - width));
                                    ArcUtils.drawText(scope, tickLabel, Float.floatToRawIntBits(bottomPad / 4.0F + baseline) & 0xffffffffL | x << 32);
                                    if (tick == lastTick) {
                                        break;
                                    }
                                    tick += step;
                                }
                            }
                            // Marker rows start at 220 dp, below the bar block, one 20 dp row per
                            // marker. Positions use plotWidth over the bucket span, floored at 1.
                            // Example: rangeStart 100, span 50, plotWidth 300 and leftPad 40 put a
                            // marker start of 110 at x 100.
                            if (!markers.isEmpty()) {
                                float rangeStart = ((Bucket) ListUtils.first(buckets)).start;
                                float span = ((Bucket) ListUtils.last(buckets)).end - rangeStart;
                                if (span < 1.0F) {
                                    span = 1.0F;
                                }
                                float rowTop = scope.toPx(220.0F);
                                float rowHeight = scope.toPx(20.0F);
                                float capHalf = rowHeight * 0.2F;
                                float outerRadius = scope.toPx(6.0F);
                                float innerRadius = scope.toPx(4.0F);
                                Iterator markerIterator = markers.iterator();
                                int row = 0;
                                while (markerIterator.hasNext()) {
                                    Object element = markerIterator.next();
                                    int nextRow = row + 1;
                                    if (row < 0) {
                                        CollectionUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                    Float[] ends = new Float[2];
                                    Marker marker = (Marker) element;
                                    // Each marker draws a 2 dp line from start to end, vertical
                                    // end caps reaching 20% of the row height above and below, and
                                    // its point as a 6 dp circle under a 4 dp circle.
                                    float y = rowHeight / 2.0F + (row * rowHeight + rowTop);
                                    float from = (marker.start - rangeStart) / span * plotWidth + leftPad;
                                    float to = (marker.end - rangeStart) / span * plotWidth + leftPad;
                                    float point = (marker.point - rangeStart) / span * plotWidth + leftPad;
                                    DrawScope.drawLine(scope, Palette.foreground,
                                            (long) Float.floatToRawIntBits(from) << 32
                                            | Float.floatToRawIntBits(y) & 0xffffffffL,
                                            (long) Float.floatToRawIntBits(to) << 32
                                            | Float.floatToRawIntBits(y) & 0xffffffffL, scope.toPx(2.0F), 0, null, 0.0F,
                                            496);
                                    ends[0] = from;
                                    ends[1] = to;
                                    Iterator endIterator = CollectionUtils.listOfElements(ends).iterator();
                                    while (endIterator.hasNext()) {
                                        float endX = ((Number) endIterator.next()).floatValue();
                                        DrawScope.drawLine(scope, Palette.foreground,
                                                (long) Float.floatToRawIntBits(endX) << 32
                                                | Float.floatToRawIntBits(y - capHalf) & 0xffffffffL,
                                                (long) Float.floatToRawIntBits(endX) << 32
                                                | Float.floatToRawIntBits(y + capHalf) & 0xffffffffL, scope.toPx(2.0F), 0,
                                                null, 0.0F, 496);
                                    }
                                    DrawScope.drawCircle(scope, Checks.colorOf(4280032031L), outerRadius,
                                            (long) Float.floatToRawIntBits(point) << 32
                                            | Float.floatToRawIntBits(y) & 0xffffffffL, 0.0F, null, 120);
                                    DrawScope.drawCircle(scope, Palette.foreground, innerRadius,
                                            (long) Float.floatToRawIntBits(point) << 32
                                            | Float.floatToRawIntBits(y) & 0xffffffffL, 0.0F, null, 120);
                                    row = nextRow;
                                }
                            }
                            return done;
                        }
                        // A step of zero or less calls illegalArgument with the step in the
                        // message. If that call returns, the branch yields null.
                        Failures.illegalArgument(StringUtils.join(step, "Step must be positive, was: ", "."));
                    } else {
                        Exceptions.noSuchElement();
                    }
                    return null;
                }
                // One scroll-animation step. The delta is negated unless animator.reverse is set,
                // pushed through the holder's scroll logic, and the consumed amount is converted
                // back with the same sign.
                case 4: {
                    ScrollAnimator animator = (ScrollAnimator) this.p0;
                    Job job = (Job) this.p1;
                    ScrollScopeHolder holder = (ScrollScopeHolder) this.p2;
                    float delta = (Float) result;
                    if (animator.reverse) {
                        sign = 1.0F;
                    }
                    float adjusted = sign * delta;
                    ScrollLogic logic = animator.scrollLogic;
                    long offset = logic.applyDirection(logic.convert(adjusted));
                    ScrollLogic target = holder.logic;
                    float consumed = logic.toFloat(logic.applyDirection(target.performScroll(target.nestedScope, offset, 1))) * sign;
                    // If less was consumed than asked, the job is cancelled so the animation stops
                    // at the boundary. Example: asking 10 and consuming 4 cancels. initCause(null)
                    // fixes the cause as null, since Throwable allows initCause only once.
                    if (Math.abs(consumed) < Math.abs(delta)) {
                        String message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                                + delta + ")";
                        CancellationException cancellation = new CancellationException(message);
                        cancellation.initCause(null);
                        job.cancel(cancellation);
                    }
                    return done;
                }
                case 5: {
                    // Draws highlight, deletion preview or selection, then the text itself.
                    TextLayoutState layoutState = (TextLayoutState) this.p0;
                    // At most one range is painted per frame, in priority order: the highlight
                    // range, then the deletion range, then the selection. Offsets go through the
                    // offset mapping before reaching the layout, and equal mapped ends skip
                    // painting.
                    long selection = ((EditorValue) this.p1).selection;
                    OffsetMapping mapping = (OffsetMapping) this.p2;
                    DrawScope scope = (DrawScope) result;
                    TextLayoutResultProxy proxy = layoutState.layoutResult();
                    if (proxy != null) {
                        DrawCanvas canvas = scope.getDrawContext().getCanvas();
                        long highlight = ((TextRangeOps) layoutState.highlightRange.getValue()).packed;
                        long deletion = ((TextRangeOps) layoutState.deletionRange.getValue()).packed;
                        TextLayoutResult layout = proxy.value;
                        LayoutInput input = layout.layoutInput;
                        MultiParagraph paragraph = layout.multiParagraph;
                        HighlightPaint paint = layoutState.highlightPaint;
                        long highlightColor = layoutState.highlightColor;
                        if (!TextRangeOps.isCollapsed(highlight)) {
                            paint.setColor(highlightColor);
                            int from = mapping.originalToTransformed(TextRangeOps.min(highlight));
                            int to = mapping.originalToTransformed(TextRangeOps.max(highlight));
                            if (from != to) {
                                canvas.drawPath(layout.getPathForRange(from, to), paint);
                            }
                        } else if (!TextRangeOps.isCollapsed(deletion)) {
                            // The deletion preview uses the text style's colour at 20% of its own
                            // alpha. A style colour value of 16 is treated as absent, and
                            // ColorOps.defaultColor is used instead.
                            ColorOps boxed = ColorOps.of(input.style.color());
                            if (boxed.value == 16L) {
                                boxed = null;
                            }
                            long color;
                            if (boxed != null) {
                                color = boxed.value;
                            } else {
                                color = ColorOps.defaultColor;
                            }
                            paint.setColor(ColorOps.withAlpha(ColorOps.alpha(color) * 0.2F, color));
                            int from = mapping.originalToTransformed(TextRangeOps.min(deletion));
                            int to = mapping.originalToTransformed(TextRangeOps.max(deletion));
                            if (from != to) {
                                canvas.drawPath(layout.getPathForRange(from, to), paint);
                            }
                        } else if (!TextRangeOps.isCollapsed(selection)) {
                            paint.setColor(highlightColor);
                            int from = mapping.originalToTransformed(TextRangeOps.min(selection));
                            int to = mapping.originalToTransformed(TextRangeOps.max(selection));
                            if (from != to) {
                                canvas.drawPath(layout.getPathForRange(from, to), paint);
                            }
                        }
                        long size = layout.size;
                        // The text overflows when its layout size is smaller than the paragraph in
                        // either dimension or the maximum line count was exceeded. The clip path
                        // is taken only when overflow is true and input.overflow is not 3.
                        boolean overflows = (int) (size >> 32) < paragraph.width || paragraph.didExceedMaxLines
                                || (int) (size & 0xffffffffL) < paragraph.height;
                        // Clip only when the text overflows and overflow is not visible.
                        if (!overflows || input.overflow == 3) {
                            clip = 0;
                        }
                        if (clip != 0) {
                            // The clip rectangle spans from the origin to the layout size. The
                            // canvas.save here pairs with the restore in the finally block below,
                            // guarded by the same clip flag.
                            long widthBits = Float.floatToRawIntBits((int) (size >> 32));
                            BoundsRect bounds = ArcUtils.rectFrom(0L,
                                    Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL | widthBits << 32);
                            canvas.save();
                            DrawCanvas.clipToRect(canvas, bounds);
                        }
                        TextSpanStyle spanStyle = input.style.spanStyle;
                        TextDecorationStyle decoration = spanStyle.textDecoration;
                        ForegroundStyle foreground = spanStyle.foreground;
                        TextDecorationStyle decorationOrNone = decoration == null ? TextDecorationStyle.NONE : decoration;
                        TextShadow shadow = spanStyle.shadow;
                        TextShadow shadowOrNone = shadow == null ? TextShadow.NONE : shadow;
                        DrawStyleSpec drawStyle = spanStyle.drawStyle;
                        DrawStyleSpec drawStyleOrFill = drawStyle == null ? FillStyle.INSTANCE : drawStyle;
                        // A brush foreground paints with the foreground's alpha, or 1 when
                        // unspecified. Otherwise a solid colour is used, falling back to the
                        // default colour. Missing decoration, shadow or draw style become NONE,
                        // NONE and fill. A null layout proxy draws nothing.
                        try {
                            BrushSpec brush = foreground.brush();
                            UnspecifiedForeground unspecified = UnspecifiedForeground.INSTANCE;
                            if (brush != null) {
                                ParagraphPainter.paintWithBrush(paragraph, canvas, brush,
                                        foreground != unspecified ? foreground.alpha() : 1.0F, shadowOrNone,
                                        decorationOrNone, drawStyleOrFill);
                            } else {
                                long color;
                                if (foreground != unspecified) {
                                    color = foreground.color();
                                } else {
                                    color = ColorOps.defaultColor;
                                }
                                paragraph.paint(canvas, color, shadowOrNone, decorationOrNone, drawStyleOrFill);
                            }
                        } finally {
                            if (clip != 0) {
                                canvas.restore();
                            }
                        }
                        return done;
                    }
                    return done;
                }
                // Turns the model's entries into menu items in list order. Text items get a label,
                // an icon when iconRes is non-zero, and a click that also receives p2's session.
                // Classification items are added only when p1 is non-null. Separators become
                // separator entries, and any other entry type is skipped.
                case 6: {
                    MenuModel model = (MenuModel) this.p0;
                    Context context = (Context) this.p1;
                    MenuSession session = (MenuSession) this.p2;
                    MenuScope scope = (MenuScope) result;
                    List entries = model.items;
                    int size = entries.size();
                    int position = 0;
                    while (position < size) {
                        MenuEntry entry = (MenuEntry) entries.get(position);
                        if (entry instanceof TextMenuItem) {
                            LabelLambda labelBlock = new LabelLambda((byte) 8);
                            TextMenuItem item = (TextMenuItem) entry;
                            labelBlock.first = item;
                            VarHandle.storeStoreFence();
                            if (item.iconRes != 0) {
                                IconLambda iconBlock = new IconLambda((byte) 0);
                                iconBlock.first = item;
                                VarHandle.storeStoreFence();
                                icon = new ComposableLambdaImpl(-1930700965, iconBlock, true);
                                outcome = icon;
                            }
                            ClickLambda onClick = new ClickLambda((byte) 15);
                            onClick.first = item;
                            onClick.second = session;
                            VarHandle.storeStoreFence();
                            MenuScope.item(scope, labelBlock, icon, onClick, 6);
                        } else if (entry instanceof ClassificationItem) {
                            ClassificationItem item = (ClassificationItem) entry;
                            if (context != null) {
                                int actionIndex = item.actionIndex;
                                TextClassification classification = item.classification;
                                Drawable drawable = item.icon;
                                // A negative actionIndex builds the item from the classification's
                                // own label and click, which needs the context. Otherwise it uses
                                // the RemoteAction at that index in getActions(), so the index
                                // must be within that list.
                                if (actionIndex < 0) {
                                    TextLambda labelBlock = new TextLambda((byte) 3);
                                    labelBlock.first = classification;
                                    VarHandle.storeStoreFence();
                                    ComposableLambdaImpl actionIcon;
                                    if (drawable != null) {
                                        DrawableIconLambda iconBlock = new DrawableIconLambda((byte) 0);
                                        iconBlock.first = drawable;
                                        VarHandle.storeStoreFence();
                                        actionIcon = new ComposableLambdaImpl(-1123224187, iconBlock, true);
                                    } else {
                                        actionIcon = null;
                                    }
                                    ClassificationClickLambda onClick = new ClassificationClickLambda((byte) 10);
                                    onClick.first = context;
                                    onClick.second = classification;
                                    VarHandle.storeStoreFence();
                                    MenuScope.item(scope, labelBlock, actionIcon, onClick, 6);
                                } else {
                                    RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
                                    TextLambda labelBlock = new TextLambda((byte) 4);
                                    labelBlock.first = action;
                                    VarHandle.storeStoreFence();
                                    ComposableLambdaImpl actionIcon;
                                    if (drawable != null) {
                                        DrawableIconLambda iconBlock = new DrawableIconLambda((byte) 1);
                                        iconBlock.first = drawable;
                                        VarHandle.storeStoreFence();
                                        actionIcon = new ComposableLambdaImpl(1106162332, iconBlock, true);
                                    } else {
                                        actionIcon = null;
                                    }
                                    RemoteActionLambda onClick = new RemoteActionLambda((byte) 22);
                                    onClick.first = action;
                                    VarHandle.storeStoreFence();
                                    MenuScope.item(scope, labelBlock, actionIcon, onClick, 6);
                                }
                            }
                        } else if (entry instanceof MenuSeparator) {
                            scope.entries.add(MenuEntries.SEPARATOR);
                        }
                        position++;
                        // Resetting icon for each entry keeps an icon from an earlier text item
                        // off a later item whose iconRes is 0.
                        icon = null;
                        outcome = null;
                    }
                    return done;
                }
                // Adds p1's entry to p0's list and returns a DisposeLambda carrying owner, entry
                // and list. The DisposeLambda label decides how its first, second and third slots
                // are read, so slot order differs by label.
                case 7: {
                    EntryList list = (EntryList) this.p0;
                    ListEntry entry = (ListEntry) this.p1;
                    EntryOwner owner = (EntryOwner) this.p2;
                    list.add(entry);
                    DisposeLambda disposer = new DisposeLambda((byte) 2);
                    disposer.first = owner;
                    disposer.second = entry;
                    disposer.third = list;
                    VarHandle.storeStoreFence();
                    return disposer;
                }
                // Forwards a fling velocity along one axis. Reverse direction negates both
                // components. A vertical axis takes the y component from the low 32 bits, and any
                // other axis takes x from the high bits. The value goes to the dispatcher's
                // target.
                case 8: {
                    ScrollDispatcher dispatcher = (ScrollDispatcher) this.p0;
                    ScrollNode node = (ScrollNode) this.p1;
                    ScrollAxis axis = (ScrollAxis) this.p2;
                    long velocity = ((PackedVelocity) result).packed;
                    long scaled;
                    if (node.reverseDirection) {
                        scaled = PolygonOps.scale(-1.0F, velocity);
                    } else {
                        scaled = PolygonOps.scale(1.0F, velocity);
                    }
                    ScrollConfig config = ScrollDefaults.defaultConfig;
                    float amount = Float.intBitsToFloat((int) (axis == ScrollAxis.Vertical ? scaled & 0xffffffffL
                            : scaled >> 32));
                    dispatcher.target.accept(amount);
                    return done;
                }
                // A visitor for focus search. Meeting p0 itself yields false. Meeting the owner's
                // root node calls illegalState and, if that returns, yields null. Any other
                // candidate yields p1's Boolean answer.
                case 9: {
                    FocusTarget origin = (FocusTarget) this.p0;
                    FocusOwner owner = (FocusOwner) this.p2;
                    ChangeNotifier onFound = (ChangeNotifier) this.p1;
                    FocusTarget candidate = (FocusTarget) result;
                    if (!Checks.areEqual(candidate, origin)) {
                        if (Checks.areEqual(candidate, owner.rootNode)) {
                            Failures.illegalState("Focus search landed at the root.");
                            return outcome;
                        }
                        state = ((Boolean) onFound.runContinuation(candidate)).booleanValue() ? 1 : 0;
                    }
                    outcome = state != 0;
                    return outcome;
                }
                // Applies p1's modifiers and then p2's extra modifiers to the scope with recording
                // set, clearing it afterwards. The state in p0 is then read and its value
                // discarded.
                case 10: {
                    ReadableState trigger = (MutableState) this.p0;
                    ArrayList modifiers = (ArrayList) this.p1;
                    List extra = (List) this.p2;
                    GraphicsScope scope = (GraphicsScope) result;
                    scope.recording = true;
                    int size = modifiers.size();
                    for (int n = 0; n < size; n++) {
                        ((GraphicsModifier) modifiers.get(n)).apply(scope);
                    }
                    int extraSize = extra.size();
                    for (int n = 0; n < extraSize; n++) {
                        ((GraphicsModifier) extra.get(n)).apply(scope);
                    }
                    scope.recording = false;
                    trigger.getValue();
                    return done;
                }
                // Registers an observer holding the target state, a fresh VideoSlider box and the
                // callback. The returned DisposeLambda 3 holds the observer in first, the host in
                // second and the box in third.
                case 11: {
                    LifecycleHost host = (LifecycleHost) this.p0;
                    LifecycleState target = (LifecycleState) this.p2;
                    ChangeNotifier callback = (ChangeNotifier) this.p1;
                    VideoSlider holder = new VideoSlider();
                    LifecycleObserverLambda observer = new LifecycleObserverLambda();
                    observer.first = target;
                    observer.second = holder;
                    observer.third = callback;
                    VarHandle.storeStoreFence();
                    host.lifecycle().addObserver(observer);
                    DisposeLambda disposer = new DisposeLambda((byte) 3);
                    disposer.second = host;
                    disposer.first = observer;
                    disposer.third = holder;
                    VarHandle.storeStoreFence();
                    return disposer;
                }
                // When result is one of p0's keys, collects the ScopeEntry objects stored for it
                // in p1's map into a list kept in p2's value. The list is created on first use, so
                // p2's value stays null if nothing is found.
                case 12: {
                    Set keys = (Set) this.p0;
                    ScopeMap scopes = (ScopeMap) this.p1;
                    VideoSlider collected = (VideoSlider) this.p2;
                    if (keys.contains(result)) {
                        Object found = scopes.map.get(result);
                        if (found != null) {
                            // A key maps either to one entry or to a ScatterSet of them. Single
                            // entries go straight into the list.
                            if (found instanceof ScatterSet) {
                                // Walk the occupied slots of the hash set, eight per metadata word.
                                ScatterSet set = (ScatterSet) found;
                                Object[] elements = set.elements;
                                long[] metadata = set.metadata;
                                int lastIndex = metadata.length - 2;
                                if (lastIndex >= 0) {
                                    int group = 0;
                                    while (true) {
                                        long word = metadata[group];
                                        // Each metadata word describes eight slots. Words that
                                        // mark no occupied slot are skipped. Within a word, a byte
                                        // below 128 marks an occupied slot, and its element sits
                                        // at group * 8 + slot.
                                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                            // The slot count is 8 for every group before lastIndex
                                            // and 7 at lastIndex. Example: with lastIndex 2,
                                            // groups 0 and 1 scan 8 slots and group 2 scans 7. A
                                            // count other than 8 ends the scan at once.
                                            int slots = 8 - (~(group - lastIndex) >>> 31);
                                            for (int slot = 0; slot < slots; slot++) {
                                                if ((0xffL & word) < 128L) {
                                                    ScopeEntry entry = (ScopeEntry) elements[(group << 3) + slot];
                                                    Object list = collected.value;
                                                    if (list == null) {
                                                        list = new ArrayList<>();
                                                        collected.value = list;
                                                    }
                                                    ((List) list).add(entry);
                                                }
                                                word >>= 8;
                                            }
                                            if (slots != 8) {
                                                return done;
                                            }
                                        }
                                        if (group == lastIndex) {
                                            return done;
                                        }
                                        group++;
                                    }
                                }
                            } else {
                                ScopeEntry entry = (ScopeEntry) found;
                                Object list = collected.value;
                                if (list == null) {
                                    list = new ArrayList<>();
                                    collected.value = list;
                                }
                                ((List) list).add(entry);
                            }
                        }
                    }
                    return done;
                }
                case 13: {
                    // Registers the navigation destinations.
                    Library library = (Library) this.p0;
                    Navigator navigator = (Navigator) this.p1;
                    MutableState screenState = (MutableState) this.p2;
                    NavGraphBuilder builder = (NavGraphBuilder) result;
                    Iterator iterator = ((Iterable) library.items).iterator();
                    // Routes are built only when library.items yields nothing. Otherwise the first
                    // item is taken and Exceptions.unsupported runs, and outcome stays null.
                    if (!iterator.hasNext()) {
                        MainScreenLambda mainScreen = new MainScreenLambda();
                        mainScreen.first = library;
                        mainScreen.second = screenState;
                        mainScreen.third = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "main", null, new ComposableLambdaImpl(-5515043, mainScreen, true), 254);
                        ScreenLambda folders = new ScreenLambda((byte) 0);
                        folders.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "local_folders", null, new ComposableLambdaImpl(-1140911418, folders, true), 254);
                        ScreenLambda playlists = new ScreenLambda((byte) 1);
                        playlists.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "playlists", null, new ComposableLambdaImpl(-1355740571, playlists, true), 254);
                        ScreenLambda bpmDistribution = new ScreenLambda((byte) 2);
                        bpmDistribution.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "bpm_distribution", null, new ComposableLambdaImpl(-1570569724, bpmDistribution, true), 254);
                        ScreenLambda history = new ScreenLambda((byte) 3);
                        history.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "history", null, new ComposableLambdaImpl(-1785398877, history, true), 254);
                        ScreenLambda about = new ScreenLambda((byte) 4);
                        about.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "about", null, new ComposableLambdaImpl(-2000228030, about, true), 254);
                        List sessionArgs = CollectionUtils.singletonList(NavArguments.argument("sessionId", new ArgumentLambda((byte) 2)));
                        ScreenLambda session = new ScreenLambda((byte) 5);
                        session.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "session/{sessionId}", sessionArgs, new ComposableLambdaImpl(2079910113, session, true), 252);
                        ScreenLambda settings = new ScreenLambda((byte) 6);
                        settings.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "settings", null, new ComposableLambdaImpl(1865080960, settings, true), 254);
                        ScreenLambda introMarks = new ScreenLambda((byte) 7);
                        introMarks.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "intro_marks", null, new ComposableLambdaImpl(1650251807, introMarks, true), 254);
                        ScreenLambda training = new ScreenLambda((byte) 8);
                        training.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "training", null, new ComposableLambdaImpl(1435422654, training, true), 254);
                        List patternArgs = CollectionUtils.singletonList(NavArguments.argument("patternId", new ArgumentLambda((byte) 4)));
                        ScreenLambda pattern = new ScreenLambda((byte) 9);
                        pattern.first = navigator;
                        VarHandle.storeStoreFence();
                        NavGraphBuilderKt.composable(builder, "training/{patternId}", patternArgs, new ComposableLambdaImpl(-1609246894, pattern, true), 252);
                        outcome = done;
                    } else {
                        iterator.next();
                        Exceptions.unsupported();
                    }
                    return outcome;
                }
                // Adds p0 as the node's text for accessibility. The dismiss action is added only
                // while the drawer is open, and it captures the drawer and p2's scope for later
                // use.
                case 14: {
                    String text = (String) this.p0;
                    DrawerHost drawer = (DrawerHost) this.p1;
                    TaskScope scope = (TaskScope) this.p2;
                    SemanticsReceiver receiver = (SemanticsReceiver) result;
                    SemanticsKey key = SemanticsKeys.textKey;
                    receiver.set(key, text);
                    if ((DrawerValue) drawer.state.currentValue.getValue() == DrawerValue.Open) {
                        DismissLambda dismiss = new DismissLambda((byte) 1);
                        dismiss.first = drawer;
                        dismiss.second = scope;
                        VarHandle.storeStoreFence();
                        receiver.set(SemanticsActions.dismissAction, new AccessibilityAction(null, dismiss));
                    }
                    return done;
                }
                case 15: {
                    // Draws the content clipped to a horizontal band around the aligned indicator.
                    SizeSupplier sizeSupplier = (SizeSupplier) this.p0;
                    PaddingSpec padding = (PaddingSpec) this.p1;
                    HorizontalAlignment alignment = (HorizontalAlignment) this.p2;
                    ContentDrawScope scope = (ContentDrawScope) result;
                    // A zero or negative indicator width skips clipping and draws the content as
                    // is.
                    long indicatorSize = ((BoxedSize) sizeSupplier.get()).packed;
                    float width = Float.intBitsToFloat((int) (indicatorSize >> 32));
                    if (width > 0.0F) {
                        float inset = scope.toPx(4.0F);
                        CanvasDrawScope canvasScope = scope.canvasScope;
                        float startPad = scope.toPx(padding.startPadding(scope.getLayoutDirection()));
                        float endPad = scope.toPx(padding.endPadding(scope.getLayoutDirection()));
                        // The indicator's left edge comes from aligning its width within the
                        // canvas width minus both paddings, then shifting by the start padding.
                        // The band extends 4 dp past each side and is clamped to the canvas.
                        float left = alignment.align(Rounding.roundToInt(width),
                                Rounding.roundToInt(Float.intBitsToFloat((int) (canvasScope.getSize() >> 32)) - startPad - endPad),
                                scope.getLayoutDirection()) + startPad;
                        float halfWidth = width / 2.0F;
                        float centerX = left + halfWidth;
                        float rawLeft = centerX - halfWidth - inset;
                        float clipLeft = rawLeft < 0.0F ? 0.0F : rawLeft;
                        float rawRight = centerX + halfWidth + inset;
                        float maxWidth = Float.intBitsToFloat((int) (canvasScope.getSize() >> 32));
                        float clipRight = rawRight > maxWidth ? maxWidth : rawRight;
                        float height = Float.intBitsToFloat((int) (indicatorSize & 0xffffffffL));
                        // The vertical limits are half the indicator height above and below y 0.
                        // Inside the canvas, only a band of half that height at the top shows.
                        // Example: a 20 px tall indicator clips to y 0..10.
                        float clipTop = -height / 2.0F;
                        float clipBottom = height / 2.0F;
                        CanvasDrawContext drawContext = canvasScope.drawContext;
                        // The save and restore pattern matches the sweep drawing, so the clip is
                        // undone even when drawContent throws.
                        long saveId = drawContext.getSize();
                        drawContext.getCanvas().save();
                        try {
                            ((CanvasDrawContext) ((DrawTransform) drawContext.transform).drawContext).getCanvas()
                                    .clipRect(clipLeft, clipTop, clipRight, clipBottom, 0);
                            scope.drawContent();
                        } finally {
                            SqlWriter.restoreTransform(drawContext, saveId);
                        }
                    } else {
                        scope.drawContent();
                    }
                    return done;
                }
                case 16:
                    return drawSweepIndicator(result);
                case 17: {
                    // Registers p2's entry under p1 only if the key is new, removing the key from
                    // pending first. It returns DisposeLambda 4 with registry, key and entry. A
                    // repeated key calls failWith and, if that returns, yields null.
                    SaveableRegistry registry = (SaveableRegistry) this.p0;
                    Object key = this.p1;
                    SaveableEntry entry = (SaveableEntry) this.p2;
                    EntryMap entries = registry.entries;
                    if (!entries.containsKey(key)) {
                        registry.pending.remove(key);
                        entries.put(key, entry);
                        DisposeLambda disposer = new DisposeLambda((byte) 4);
                        outcome = disposer;
                        disposer.first = registry;
                        disposer.second = key;
                        disposer.third = entry;
                        VarHandle.storeStoreFence();
                    } else {
                        SelectionAdjustment.failWith("Key ", key, " was used multiple times ");
                    }
                    return outcome;
                }
                // Extends the selection to the pointer position only when the controller is
                // enabled, its text is non-empty and a layout result exists. Only then is the
                // change consumed and p2's flag raised, so other handlers still see unhandled
                // drags.
                case 18: {
                    SelectionGestureHandler handler = (SelectionGestureHandler) this.p0;
                    SelectionAdjustment adjustment = (SelectionAdjustment) this.p1;
                    BooleanRef consumed = (BooleanRef) this.p2;
                    PointerChange change = (PointerChange) result;
                    long position = change.position;
                    SelectionController controller = (SelectionController) handler.state;
                    if (controller.enabled() && controller.currentValue().text.content.length() != 0) {
                        TextLayoutState layoutState = controller.layoutState;
                        if (layoutState != null && layoutState.layoutResult() != null) {
                            handler.extendSelection(controller.currentValue(), position, false, adjustment);
                            state = 1;
                        }
                    }
                    if (state != 0) {
                        change.consume();
                        consumed.element = true;
                    }
                    return done;
                }
                case 19: {
                    ErrorHandler handler = (ErrorHandler) this.p0;
                    ChannelHolder holder = (ChannelHolder) this.p1;
                    UndeliveredHandler onUndelivered = (UndeliveredHandler) this.p2;
                    Throwable cause = (Throwable) result;
                    // The error handler is told first, and the channel is then closed with the
                    // same cause.
                    handler.onError(cause);
                    BufferedChannel channel = (BufferedChannel) holder.channel;
                    channel.close(cause, false);
                    // Hand every element still buffered to the undelivered handler.
                    while (true) {
                        // Draining stops at the first null result from getOrNull. Each element
                        // received before that goes to the undelivered handler with the cause.
                        Object element = ChannelResults.getOrNull(channel.tryReceive());
                        if (element == null) {
                            return done;
                        }
                        onUndelivered.deliverFailed(element, cause);
                    }
                }
                // Labels 20 to 23 pass result on unchanged and return what the helpers return.
                case 20:
                    return updateSelection(result);
                case 21:
                    return applyTextList(result);
                case 22:
                    return handleEditorAction(result);
                case 23:
                    return buildContextMenu(result);
                default: {
                    // The default branch requires an Integer result, a message id, and launches a
                    // LaunchLambda with the host, id and resources in p0's scope. The branch does
                    // not wait for it.
                    TaskScope scope = (TaskScope) this.p0;
                    MessageHost host = (MessageHost) this.p1;
                    Resources resources = (Resources) this.p2;
                    int messageId = (Integer) result;
                    Coroutines.launch(scope, null, new LaunchLambda(host, messageId, resources, null, (byte) 1), 3);
                    return done;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from any branch goes through the helper, so checked exceptions leave
            // this method undeclared and unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Because T is erased, the cast is unchecked and the throwable is thrown as is, checked or
     * not. The RuntimeException return type lets callers write "throw" so the compiler treats the
     * path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
