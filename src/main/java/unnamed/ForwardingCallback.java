/*
 * When asked to write to a stream, hands the source's code, the caller's int, the converted source
 * payload and the stored offset to the ParcelWriter.
 */
package unnamed;

import android.os.RemoteException;

public final class ForwardingCallback implements StreamCallback {
    public Converter converter;
    public long offset;
    public Source source;

    @Override
    public final void writeToStream(ParcelWriter parcelWriter, int i) throws RemoteException {
        Source source2 = this.source;
        Converter converter2 = this.converter;
        long j = this.offset;
        // The converter always gets true as its second argument.
        parcelWriter.writeTo(source2.code, i, converter2.convert(source2.payload(), true), j);
    }
}
