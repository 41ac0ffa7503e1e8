/*
 * Three callbacks that share a sequence number and a payload whose type depends on the method
 * used. Method a answers a custom command on the player's looper: it marks the session's vi1 state
 * and replies 0 for the notification-dismissed key, and replies -6 for anything else. Method
 * accept waits for a library-result future, turns cancellation or failure into an error result,
 * and sends the outcome to the controller's browser callback. Method b forwards the payload and
 * sequence to a q32, using n for variant 0 and H otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class LibraryResultCallback
        implements g91, ph1, k00 {
    public int sequence;
    public Object payload;
    public final int variant;

    public LibraryResultCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final void a(kh1 event) {
        int resultKey = this.sequence;
        yl2 command =
                (yl2) this.payload;
        og1 player = event.a;
        // When event.l() is false, nothing is replied at all.
        if (!event.l()) {
            return;
        }
        player.getClass();
        // wo.D receives whether the current thread's looper is the player's looper.
        wo.D(
                Looper.myLooper() == player.d.getLooper());
        wi1 sessionImpl = player.c;
        // -6 stays the reply for every command except the dismissal key, which alone yields 0.
        int resultCode = -6;
        sessionImpl.getClass();
        if (command
                .b
                .equals("androidx.media3.session.NOTIFICATION_DISMISSED_EVENT_KEY")) {
            xi1 connector =
                    sessionImpl.c;
            kj1 sessionKey = sessionImpl.b;
            vi1 state =
                    (vi1) connector.q.get(sessionKey);
            if (state != null) {
                // If there is no state for this session, the flag is skipped, but the reply is
                // still 0.
                state.b = true;
            }
            resultCode = 0;
        }
        event.w(
                resultKey,
                k11.x(new xm2(resultCode)));
    }

    @Override
    public final void accept(Object value) {
        ij1 controllerInfo =
                (ij1) this.payload;
        int resultKey = this.sequence;
        d91 resultFuture = (d91) value;
        t71 libraryResult;
        try {
            // get() blocks until the future completes, and the result is then handed to wo.z with
            // the null message.
            libraryResult = (t71) resultFuture.get();
            wo.z(
                    "LibraryResult must not be null", libraryResult);
        } catch (CancellationException e) {
            // Cancellation becomes an error result with code 1, while execution failure or
            // interruption below uses -1. Both results carry the current elapsedRealtime and pass
            // the code as the first t71 argument.
            gg.e0("MediaSessionStub", "Library operation cancelled", e);
            String str = t71.g;
            pm2 error = new pm2("no error message provided", 1, Bundle.EMPTY);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int iValue = error.a;
            libraryResult = new t71(iValue, elapsedRealtime, null, error, null, 4);
        } catch (ExecutionException | InterruptedException e) {
            gg.e0("MediaSessionStub", "Library operation failed", e);
            String str = t71.g;
            pm2 error = new pm2("no error message provided", -1, Bundle.EMPTY);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int iValue = error.a;
            libraryResult = new t71(iValue, elapsedRealtime, null, error, null, 4);
        }
        // Only RemoteException from sending is caught and logged with the controller, so the
        // caller never sees a failed send.
        try {
            hj1 browserCallback =
                    controllerInfo.e;
            // A missing browser callback throws NullPointerException here, which the
            // RemoteException handler does not catch.
            browserCallback.getClass();
            browserCallback.b(resultKey, libraryResult);
        } catch (RemoteException e) {
            gg.e0("MediaSessionStub", "Failed to send result to browser " + controllerInfo, e);
        }
    }

    @Override
    public final void b(Object value) {
        switch (this.variant) {
            case 0:
                w22 session =
                        (w22) this.payload;
                int resultKey = this.sequence;
                ((q32) value).n(session.a, resultKey);
                break;
            default:
                ii1 mediaItem =
                        (ii1) this.payload;
                int resultKey2 = this.sequence;
                ((q32) value).H(mediaItem, resultKey2);
                break;
        }
    }
}
