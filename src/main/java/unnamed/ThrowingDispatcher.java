/*
 * Implements eight interfaces with methods that switch on variant, and adds static helpers that
 * build a message and throw. Every helper throws and none returns normally. The instance methods
 * call a42 or q32, shut down an ExecutorService, filter four-part frame ids, build one-element sk0
 * arrays, and test a name prefix that returns 1 for OMX.google or c2.android names. Cases with no
 * matching variant fall to each method's default branch.
 */
package unnamed;

import android.os.Looper;
import android.os.RemoteException;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class ThrowingDispatcher
        implements vk0,
        yw0,
        k00,
        gg1,
        g91,
        ph1,
        ak1,
        yl1 {
    public final int variant;

    public ThrowingDispatcher(int variant) {
        this.variant = variant;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * For arguments 5 and 3 the message reads position=5, limit=3.
     */
    public static void throwPositionOutOfBounds(
            int position,
            int limit) {
        String message = "position=" + position + ", limit=" + limit;
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * The state is appended right after the message with no separator, so "bad state: " and 4 give
     * "bad state: 4".
     */
    public static void throwStateError(
            int state,
            String message) {
        message += state;
        throw new IllegalStateException(message);
    }

    public static void throwIndexOutOfBounds(
            int index,
            StringBuilder message) {
        // Appends the index to the caller's builder, changing it, before throwing.
        message.append(index);
        throw new IndexOutOfBoundsException(message.toString());
    }

    // Throws the checked IOException without declaring it.
    public static void throwIoError(final String message) {
        // sneakyThrow throws before it returns, so the outer throw is never reached.
        throw sneakyThrow(new IOException(message));
    }

    public static void throwIllegalState(
            final String place, final Object state) {
        // Calling toString on the concatenated String returns that same string.
        throw new IllegalStateException((place + state)
                .toString());
    }

    public static void throwIllegalStateWithTwo(
            final String place, final Object state1, final Object state2) {
        throw new IllegalStateException((place + state1 + state2)
                .toString());
    }

    public static void throwIllegalStateWithValue(
            String message, Object value) {
        message += value;
        throw new IllegalStateException(message);
    }

    @Override
    public void a(kh1 event) {
        switch (this.variant) {
            case 16:
                event.getClass();
                throw new ClassCastException();
            case 17:
                // Does nothing when event.l() is false.
                if (!event.l()) {
                    break;
                }

                og1 player = event.a;
                player.getClass();
                wo.D(Looper.myLooper() == player.d.getLooper());
                player.c.getClass();
                break;
            case 18:
                event.h.e(26, new l60(28));
                break;
            case 19:
                og1 player2 = event.a;
                Objects.requireNonNull(player2);
                // task is filled and fenced before player2.c receives it.
                v6 task = new v6(19);
                task.k = player2;
                VarHandle.storeStoreFence();
                player2.c(task);
                break;
            default:
                event.getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public void accept(Object value) {
        switch (this.variant) {
            // shutdown lets already-submitted tasks finish but accepts no new ones.
            case 10:
                ((ExecutorService) value).shutdown();
                break;
            case 27:
                ((a42) value).w();
                break;
            case 28:
                ((a42) value).k0();
                break;
            // Every variant other than 10, 27 and 28 treats value as an a42 and calls k.
            default:
                ((a42) value).k();
        }
    }

    @Override
    public void b(Object value) {
        switch (this.variant) {
            case 14:
                ((q32) value).E(1);
                break;
            // Every variant except 14 calls w with 0.0F.
            default:
                ((q32) value).w(0.0F);
        }
    }

    @Override
    public boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (this.variant) {
            // Variant 4 returns false for every id.
            case 4:
                return false;
            default:
                // Skips "PIC" frames in version 2 tags and "APIC" frames otherwise.
                if (majorVersion == 2) {
                    // For version 2 only the first three ids are compared and id3 is ignored; any
                    // mismatch returns true.
                    return id0 != 80 || id1 != 73 || id2 != 67;
                }

                return id0 != 65 || id1 != 80 || id2 != 73 || id3 != 67;
        }
    }

    @Override
    public sk0[] d() {
        switch (this.variant) {
            // Each call returns a new one-element array.
            case 0:
                return new sk0[]{new hm0()};
            default:
                return new sk0[]{new tn0()};
        }
    }

    @Override
    public int e(final Object codecInfo) {
        // Only the name prefix matters: for example, c2.android.aac gives 1 and any other prefix
        // gives 0. A null name throws NullPointerException.
        boolean code;
        String codecName = ((zf1) codecInfo).a;
        if (codecName.startsWith("OMX.google") ||
                codecName.startsWith("c2.android")) {
            code = true;
        } else {
            code = false;
        }

        return code ? 1 : 0;
    }

    @Override
    public void f(hj1 browser, int resultCode)
            throws RemoteException {
        switch (this.variant) {
            // Variants 22 and 23 only null-check browser and send nothing; every other variant
            // calls browser.a, whose RemoteException reaches the caller.
            case 22:
                browser.getClass();
                break;
            case 23:
                browser.getClass();
                break;
            default:
                browser.a(resultCode);
                break;
        }
    }

    @Override
    public Object i(
            bk1 session,
            ij1 controller,
            int targetIndex
    ) {
        switch (this.variant) {
            case 25:
                session.getClass();
                throw new ClassCastException();
            default:
                session.getClass();
                throw new ClassCastException();
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, and erasure makes the cast do nothing
     * at run time, so a checked exception escapes without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
