/*
 * Receives ControllerCallback calls over Binder and forwards each onEvent, with its int and
 * optional Bundle, to the delegate. The constructor registers this object under the descriptor, so
 * a same-process queryLocalInterface gets it directly, while cross-process calls arrive as parcels
 * that onTransact decodes.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ControllerCallbackStub extends Binder implements ControllerCallback {
    public static final int TRANSACTION_onEvent;
    public final CallbackDelegate delegate;

    static {
        TRANSACTION_onEvent = 0;
    }

    public ControllerCallbackStub(CallbackDelegate callbackDelegate) {
        this.delegate = callbackDelegate;
        attachInterface(this, ControllerCallback.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onEvent(int i, Bundle bundle) {
        this.delegate.handleEvent(i, bundle);
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes from 1 through 16777215 must carry the interface token, and enforceInterface
        // throws if it does not match the descriptor.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(ControllerCallback.DESCRIPTOR);
        }
        // This code gets the descriptor string as its reply.
        if (i == 1598968902) {
            parcel2.writeString(ControllerCallback.DESCRIPTOR);
            return true;
        }
        // This code gets a successful reply carrying the int 1.
        if (i == 16777215) {
            parcel2.writeNoException();
            parcel2.writeInt(1);
            return true;
        }
        switch (i) {
            case 1:
                // Reads the int and then the Bundle in the order the sender wrote them; the Bundle
                // is null if the sender wrote a null marker.
                onEvent(parcel.readInt(), (Bundle) parcel.readTypedObject(Bundle.CREATOR));
                return true;
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
