/*
 * A function object whose b method does one of four jobs picked by variant, each acting on the
 * receiver k inherited from yq0. Variant 0 passes a string to the receiver's g.h, variant 1 reads
 * x11's values under its lock, and variant 2 hands an error to b11.d. Every other variant handles
 * a key event for an editor. It first tries to turn a key-down into text, folding in a pending
 * dead-key accent. Failing that, it maps the event to a command, runs it on a working copy of text
 * and selection, and sends a new request only if either changed. The Boolean result says whether
 * the key was consumed.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyEventHandler
        extends yq0
        implements oq0 {
    public final int variant;

    /**
     * The arguments reach yq0 in a different order than they arrive here; only variant is kept
     * locally, and it picks the branch in b.
     */
    public KeyEventHandler(int arity,
                           Object receiver,
                           Class owner,
                           String name,
                           String signature,
                           int flags,
                           int variant) {
        super(arity, flags, owner, receiver, name, signature);
        this.variant = variant;
    }

    @Override
    public final Object b(Object value) {
        int variant = this.variant;
        a93 unit = a93.a;
        b23 noLayout = null;
        // Each branch casts this same receiver to a different type, so the variant must match the
        // receiver it was built with, or the cast throws ClassCastException.
        Object receiver = this.k;
        switch (variant) {
            case 0: {
                String message = (String) value;
                ((nn) receiver).g.h(message);
                return unit;
            }
            // getClass on the Set only forces a NullPointerException for a null argument; the
            // set's contents are never read.
            case 1: {
                ((Set) value).getClass();
                x11 permits = (x11) receiver;
                ReentrantLock lock = permits.d;
                // uu.O0 runs on the values while the lock is held, and the unlock sits in finally
                // so a failure there still releases it; the iteration happens after unlocking.
                lock.lock();
                Iterable all;
                try {
                    all = uu.O0((Iterable) permits.c.values());
                } finally {
                    lock.unlock();
                }

                Iterator iterator = all.iterator();
                if (iterator.hasNext()) {
                    ((nv1) iterator.next()).getClass();
                    throw null;
                }
                return unit;
            }
            case 2: {
                Throwable error = (Throwable) value;
                ((b11) receiver).d(error);
                return unit;
            }
            default: {
                KeyEvent event =
                        ((k31) value).a;
                l03 editor =
                        (l03) receiver;
                f23 overwriteSelection =
                        editor.f;
                boolean editable =
                        editor.d;
                // Only a key-down (action 0) whose Unicode char is not an ISO control character
                // can produce text; anything else goes on to command handling.
                int action = event.getAction();
                boolean handled = true;

                aw parsedText;
                if (action == 0 && !Character.isISOControl(event.getUnicodeChar())) {
                    p50 combined = editor.i;
                    combined.getClass();

                    int unicodeChar = event.getUnicodeChar();
                    Integer fullChar;

                    // getUnicodeChar sets the top bit (KeyCharacterMap.COMBINING_ACCENT) for a
                    // dead key, and masking with 0x7fffffff keeps only the accent code.
                    if ((0x80000000 & unicodeChar) != 0) {
                        // A dead key: keep the accent for the next typed character.
                        combined.a = unicodeChar & 0x7fffffff;
                        fullChar = null;
                    } else {
                        Integer pendingAccent = combined.a;
                        if (pendingAccent != null) {
                            // The pending accent is cleared before combining, so it affects at
                            // most the one key that follows it.
                            combined.a = null;
                            // getDeadChar returns 0 when the accent cannot combine with this key;
                            // then the plain key char is typed on its own and the accent is lost.
                            int accentStyle = KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar);
                            fullChar = accentStyle;
                            if (accentStyle == 0) {
                                fullChar = null;
                            }
                            if (fullChar == null) {
                                fullChar = unicodeChar;
                            }
                        } else {
                            fullChar = unicodeChar;
                        }
                    }

                    if (fullChar != null) {
                        int codePoint = fullChar;
                        // appendCodePoint gives a one- or two-char string, so a supplementary code
                        // point becomes a surrogate pair.
                        String text = new StringBuilder().appendCodePoint(codePoint).toString();
                        parsedText = new aw(1, text);
                    } else {
                        parsedText = null;
                    }
                } else {
                    parsedText = null;
                }

                // Text goes to editor.a only when the editor is editable; otherwise the key is
                // reported as not handled.
                if (parsedText != null) {
                    if (editable) {
                        editor.a(gg.L(parsedText));
                        overwriteSelection.a = null;
                    } else {
                        handled = false;
                    }
                } else if (l31.E(event) == 2) {
                    // Reached only when no text came out and l31.E(event) is 2; J maps the event
                    // to a command code, and 0 means no command, so the key is not handled.
                    int command = editor.j.J(event);
                    if (command != 0) {
                        // 1 marks commands that change the text, 0 those that only move the cursor.
                        int editsText;
                        switch (command) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                                editsText = 0;
                                break;
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 44:
                            case 45:
                            case 46:
                            case 47:
                            case 48:
                                editsText = 1;
                                break;
                            default:
                                throw null;
                        }

                        // Commands that only move the cursor run even in a read-only editor, while
                        // text-changing ones need editable. For example, command 3 always runs,
                        // but command 20 returns false when the editor is not editable.
                        if (editsText == 0 || editable) {
                            oa2 pair =
                                    new oa2();
                            // ea2 receives pair, and whatever pair.j holds after edge.b runs
                            // becomes the handled result.
                            pair.j = true;
                            ea2 edge =
                                    new ea2(command, editor, pair);
                            l13 handledRequest = editor.c;
                            jc prevText = handledRequest.a;
                            tv1 saved = editor.g;
                            c23 otherState = editor.a.d();
                            long anchorIndex = handledRequest.b;
                            // When editor.a.d() yields no c23, the layout stays null.
                            b23 textFieldLayout = otherState != null ? otherState.a : noLayout;

                            // The working copy starts with the untouched text and selection (a, b)
                            // equal to the editable pair (g, f), so the later comparison shows
                            // exactly what the command changed.
                            t03 workingState =
                                    new t03();
                            workingState.a = prevText;
                            workingState.b = anchorIndex;
                            workingState.c = textFieldLayout;
                            workingState.d = saved;
                            workingState.e = overwriteSelection;
                            workingState.f = anchorIndex;
                            workingState.g = prevText;
                            workingState.h = handledRequest;
                            workingState.i = otherState;
                            // The fence orders the writes to workingState before edge.b receives
                            // it.
                            VarHandle.storeStoreFence();
                            edge.b(workingState);

                            // A request is built by l13.a from the edited text and selection, with
                            // 4 as its last argument, and goes to editor.k only if g23.b finds the
                            // selection changed or l11.r finds the text changed. An untouched
                            // state sends nothing.
                            if (!g23.b(workingState.f, anchorIndex) || !l11.r(prevText, workingState.g)) {
                                editor.k.b(l13.a(handledRequest, workingState.g, workingState.f, 4));
                            }

                            // Set for every command that was allowed to run, even when it changed
                            // nothing.
                            editor.h.e = true;
                            handled = pair.j;
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }

                return handled;
            }
        }
    }
}
