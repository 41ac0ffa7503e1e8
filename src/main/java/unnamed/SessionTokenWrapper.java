/*
 * Holds session token fields and serializes them into a Bundle: an outer bundle carries a presence
 * flag and a nested bundle with each field under its own key. Equality, hashing and text all
 * delegate to the held info.
 */
package unnamed;

import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.invoke.VarHandle;

public final class SessionTokenWrapper {

  static {
    // This static block runs before the one that assigns the keys, because static initializers run
    // in source order.
    NativeLoader.register("media3.session");
  }
  public static final String KEY_SESSION_PRESENT;
  public static final String KEY_SESSION_INFO;
  public final SessionTokenInfo info;

  public SessionTokenWrapper(int intVersion, int interfaceVersion, int userId, String packageName, SessionBinder sessionBinder, Bundle bundle, MediaSession.Token token, String sessionId) {
    // The getClass calls throw NullPointerException for a null package name or bundle before
    // anything is stored.
    packageName.getClass();
    // A null sessionBinder also fails here.
    IBinder binder = sessionBinder.asBinder();
    bundle.getClass();
    SessionTokenInfo sessionTokenInfo = new SessionTokenInfo();
    sessionTokenInfo.intVersion = intVersion;
    sessionTokenInfo.interfaceVersion = interfaceVersion;
    sessionTokenInfo.userId = userId;
    sessionTokenInfo.packageName = packageName;
    sessionTokenInfo.binder = binder;
    sessionTokenInfo.extras = bundle;
    sessionTokenInfo.token = token;
    sessionTokenInfo.sessionId = sessionId;
    // The fence orders the field stores before info is published.
    VarHandle.storeStoreFence();
    this.info = sessionTokenInfo;
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    SessionTokenInfo sessionTokenInfo = this.info;
    if (sessionTokenInfo != null) {
      bundle.putInt(KEY_SESSION_PRESENT, 0);
    } else {
      bundle.putInt(KEY_SESSION_PRESENT, 1);
    }
    sessionTokenInfo.getClass();
    Bundle bundle2 = new Bundle();
    bundle2.putInt(SessionTokenInfo.KEY_INT_VERSION, sessionTokenInfo.intVersion);
    // Type, service name and component name are written as the fixed values 0, empty and null, not
    // taken from the info.
    bundle2.putInt(SessionTokenInfo.KEY_TYPE, 0);
    bundle2.putInt(SessionTokenInfo.KEY_INTERFACE_VERSION, sessionTokenInfo.interfaceVersion);
    bundle2.putString(SessionTokenInfo.KEY_PACKAGE_NAME, sessionTokenInfo.packageName);
    bundle2.putString(SessionTokenInfo.KEY_SERVICE_NAME, "");
    bundle2.putBinder(SessionTokenInfo.KEY_BINDER, sessionTokenInfo.binder);
    bundle2.putParcelable(SessionTokenInfo.KEY_COMPONENT_NAME, null);
    bundle2.putBundle(SessionTokenInfo.KEY_EXTRAS, sessionTokenInfo.extras);
    bundle2.putInt(SessionTokenInfo.KEY_USER_ID, sessionTokenInfo.userId);
    MediaSession.Token token = sessionTokenInfo.token;
    // Token and session id are written only when non-null, so otherwise the nested bundle lacks
    // those keys.
    if (token != null) {
      bundle2.putParcelable(SessionTokenInfo.KEY_TOKEN, token);
    }
    String sessionId = sessionTokenInfo.sessionId;
    if (sessionId != null) {
      bundle2.putString(SessionTokenInfo.KEY_SESSION_ID, sessionId);
    }
    bundle.putBundle(KEY_SESSION_INFO, bundle2);
    return bundle;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof SessionTokenWrapper)) {
      return false;
    }
    return this.info.equals(((SessionTokenWrapper) obj).info);
  }

  @Override
  public final int hashCode() {
    return this.info.hashCode();
  }

  @Override
  public final String toString() {
    return this.info.toString();
  }

  static {
    String value = Constants.VALUE;
    // Base-36 keys: 0 gives "0" and 1 gives "1".
    KEY_SESSION_PRESENT = Integer.toString(0, 36);
    KEY_SESSION_INFO = Integer.toString(1, 36);
  }
}
