/*
 * Contract for a DRM engine back end whose sessions are identified by byte arrays. open creates a
 * session, and keyRequest and provideResponse exchange keys. provisionRequest and
 * provideProvisioning handle device provisioning, while restore, queryStatus, close and release
 * cover the rest of the lifecycle.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmSessionBackend {
    void setListener(EventCallback listener);

    void release();

    void restore(byte[] sessionId, byte[] keySetId);

    Map queryStatus(byte[] sessionId);

    void close(byte[] sessionId);

    byte[] provideResponse(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException;

    ProvisionRequest provisionRequest();

    void provideProvisioning(byte[] response) throws DeniedByServerException;

    KeyRequest keyRequest(byte[] scope, List schemes, int keyType, HashMap parameters) throws NotProvisionedException;

    int type();

    CipherConfig cryptoConfig(byte[] sessionId);

    boolean requiresSecure(String mimeType, byte[] sessionId);

    byte[] open() throws MediaDrmException;

    /**
     * Optional hook; the default does nothing, so implementations without a player link need not
     * override it.
     */
    default void assignPlayer(byte[] sessionId, PlayerRef keyRequestParameters) {
    }
}
