/*
 * Runs one of two jobs, picked by kind, for a session of LocalMediaSessionService; service and
 * session must be set before run. Kind 0 builds a media3 MediaController for the notification
 * manager from service.f(), sends the connection request over the session token's binder, stores
 * the controller future in the manager's q map keyed by session, and installs a release hook. Any
 * other kind removes that entry, releases the controller when its future cannot be cancelled, and
 * clears the hook. Because the q map is shared, the release job finds an entry only after a
 * connecting run for the same session.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import app.calretor.local.LocalMediaSessionService;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class MediaControllerTask implements Runnable {
    public LocalMediaSessionService service;
    public kj1 session;
    public final int kind;

    public MediaControllerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Connects a notification controller to the session unless one is already pending.
                    LocalMediaSessionService service = this.service;
                    kj1 session = this.session;
                    bk1 sessionImpl = session.a;
                    xi1 notificationManager = service.f();
                    LocalMediaSessionService managerService = notificationManager.j;
                    HashMap controllers = notificationManager.q;
                    // There is at most one entry per session. A repeated run skips all controller
                    // setup but still reinstalls the release hook below.
                    if (!controllers.containsKey(session)) {
                        wi1 listener = new wi1();
                        listener.c = notificationManager;
                        listener.a = managerService;
                        listener.b = session;
                        // Each storeStoreFence keeps the field writes before it ordered ahead of
                        // the stores after it, including the store that hands the object on.
                        VarHandle.storeStoreFence();
                        Bundle connectionHints = new Bundle();
                        // The hints are copied into hintsCopy and copied again into the request.
                        // The request therefore carries its own Bundle, which later edits to
                        // connectionHints cannot reach.
                        connectionHints.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                        zm2 token = sessionImpl.j;
                        an2 tokenImpl = token.a;
                        Bundle emptyExtras = Bundle.EMPTY;
                        String platformInfo = ca3.a;
                        if (Looper.myLooper() == null) {
                            Looper.getMainLooper();
                        }
                        Bundle hintsCopy = new Bundle(connectionHints);
                        Looper mainLooper = Looper.getMainLooper();
                        sg1 controllerFuture = new sg1();
                        // The future, the controller and all the handlers below are bound to the
                        // main looper. Work posted through them runs on the main thread, whichever
                        // thread runs this task.
                        controllerFuture.q = new Handler(mainLooper);
                        VarHandle.storeStoreFence();
                        og1 controller = new og1();
                        // The log line identifies the controller by its identity hash in hex.
                        gg.H("MediaController",
                                "Init " + Integer.toHexString(System.identityHashCode(controller))
                                + " [AndroidXMedia3/1.11.0] [" + ca3.a + "]");
                        new l33();
                        controller.e = -9223372036854775807L;
                        controller.c = listener;
                        controller.d = new Handler(mainLooper);
                        controller.g = controllerFuture;
                        kh1 controllerImpl = new kh1();
                        controllerImpl.o = w32.H;
                        controllerImpl.A = rp2.c;
                        controllerImpl.u = zl2.b;
                        fy0 defaultList = iy0.k;
                        xa2 emptyValue = xa2.n;
                        controllerImpl.q = emptyValue;
                        controllerImpl.r = emptyValue;
                        controllerImpl.s = emptyValue;
                        controllerImpl.t = emptyValue;
                        o32 emptyCommands = o32.b;
                        controllerImpl.v = emptyCommands;
                        controllerImpl.w = emptyCommands;
                        controllerImpl.x = controllerImpl.a(emptyCommands, emptyCommands);
                        ah1 eventCallback = new ah1(10);
                        eventCallback.k = controllerImpl;
                        VarHandle.storeStoreFence();
                        controllerImpl.h = new j91(mainLooper, eventCallback);
                        controllerImpl.l = new Handler(mainLooper);
                        controllerImpl.a = controller;
                        controllerImpl.d = managerService;
                        ff sequenceIds = controllerImpl.b = new ff(2);
                        qh1 controllerStub = new qh1();
                        // The stub registers itself as the local interface for the
                        // IMediaController descriptor. It holds controllerImpl only through a
                        // WeakReference, so the stub alone does not keep the implementation
                        // reachable.
                        controllerStub.attachInterface(controllerStub, "androidx.media3.session.IMediaController");
                        controllerStub.d = new WeakReference<>(controllerImpl);
                        controllerStub.e = -1;
                        VarHandle.storeStoreFence();
                        controllerImpl.c = controllerStub;
                        controllerImpl.j = new xd(0);
                        controllerImpl.e = token;
                        gh1 primaryCallback = new gh1();
                        primaryCallback.a = controllerImpl;
                        VarHandle.storeStoreFence();
                        controllerImpl.f = primaryCallback;
                        jh1 secondaryCallback = new jh1();
                        secondaryCallback.a = controllerImpl;
                        VarHandle.storeStoreFence();
                        controllerImpl.g = secondaryCallback;
                        controllerImpl.G = emptyExtras;
                        s11 handlerHolder = new s11(3);
                        handlerHolder.l = controllerImpl;
                        f91 handlerCallback = new f91(1);
                        handlerCallback.k = handlerHolder;
                        VarHandle.storeStoreFence();
                        handlerHolder.k = new Handler(mainLooper, handlerCallback);
                        VarHandle.storeStoreFence();
                        controllerImpl.i = handlerHolder;
                        Context context = managerService;
                        controllerImpl.D = -9223372036854775807L;
                        controllerImpl.E = -9223372036854775807L;
                        controllerImpl.k = new SparseArray<>();
                        VarHandle.storeStoreFence();
                        controller.b = controllerImpl;
                        IBinder binder = tokenImpl.f;
                        int interfaceConstant = bm1.p;
                        // queryLocalInterface returns the session object itself when the binder
                        // lives in this process under a matching descriptor. Otherwise the raw
                        // binder is wrapped in a dw0 proxy, so both cases go through the same fw0
                        // call.
                        IInterface localInterface = binder.queryLocalInterface("androidx.media3.session.IMediaSession");
                        fw0 sessionBinder;
                        if (localInterface != null && localInterface instanceof fw0) {
                            sessionBinder = (fw0) localInterface;
                        } else {
                            dw0 proxy = new dw0();
                            sessionBinder = proxy;
                            proxy.d = binder;
                        }
                        // The request takes the next number from sequenceIds, plus the package
                        // name of the service and this process's pid.
                        int sequence = sequenceIds.f();
                        pz request = new pz(1011000300, 10, context.getPackageName(), android.os.Process.myPid(),
                                new Bundle(hintsCopy), 0);
                        try {
                            sessionBinder.C(controllerStub, sequence, request.b());
                            VarHandle.storeStoreFence();
                        } catch (RemoteException e) {
                            gg.e0("MCImplBase", "Failed to call connection request.", e);
                            v6 failureTask = new v6(19);
                            failureTask.k = controller;
                            VarHandle.storeStoreFence();
                            controller.c(failureTask);
                            VarHandle.storeStoreFence();
                        }
                        Handler handler = new Handler(mainLooper);
                        ng1 completionTask = new ng1(0);
                        completionTask.k = controllerFuture;
                        completionTask.l = controller;
                        VarHandle.storeStoreFence();
                        // completionTask carries the future and the controller. It is passed to
                        // ca3.I together with a fresh main-looper handler.
                        ca3.I(handler, completionTask);
                        vi1 entry = new vi1();
                        entry.a = controllerFuture;
                        VarHandle.storeStoreFence();
                        // This is the entry the release branch removes. It is stored only after
                        // the request has been sent or has failed.
                        controllers.put(session, entry);
                        qi1 readyTask = new qi1(1);
                        readyTask.k = notificationManager;
                        readyTask.l = controllerFuture;
                        readyTask.m = listener;
                        readyTask.n = session;
                        VarHandle.storeStoreFence();
                        // readyTask holds the manager, future, listener and session. It is passed
                        // with notificationManager.n to controllerFuture.a.
                        controllerFuture.a(readyTask, notificationManager.n);
                    }
                    e60 releaseHook = new e60();
                    releaseHook.a = service;
                    VarHandle.storeStoreFence();
                    // The hook holds the service and is set on every kind 0 run, including
                    // repeated ones. The release branch resets it to null.
                    sessionImpl.v = releaseHook;
                    return;
                }
            default:
                {
                    // Releases the notification controller of the session, if one was created.
                    LocalMediaSessionService service = this.service;
                    kj1 session = this.session;
                    // remove yields null when no controller was registered for the session or it
                    // was already removed. In that case only the hook is cleared.
                    vi1 entry = (vi1) service.f().q.remove(session);
                    if (entry != null) {
                        q0 future = entry.a;
                        // When cancel(false) returns true, nothing is fetched or released.
                        // Otherwise the result is fetched through k11.r.
                        if (!future.cancel(false)) {
                            og1 controller;
                            try {
                                if (false) {
                                    throw (ExecutionException) null;
                                }
                                controller = (og1) k11.r(future);
                            } catch (CancellationException | ExecutionException e) {
                                gg.e0("MediaController", "MediaController future failed (so we couldn't release it)", e);
                                session.a.v = null;
                                return;
                            }
                            controller.a();
                        }
                    }
                    // Every path through this branch clears the hook.
                    session.a.v = null;
                    return;
                }
        }
    }
}
