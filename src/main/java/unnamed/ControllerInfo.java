/*
 * Holds a controller's connection info, version code, flags, connected state, token and extras
 * bundle, with equality decided by the token.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ControllerInfo {
  public final boolean connected;
  public final ConnectionInfo info;
  public final int versionCode;
  public final int flags;
  public final ControllerToken token;
  public final Bundle extras;

  public ControllerInfo(
      ConnectionInfo info,
      int versionCode,
      int flags,
      boolean connected,
      ControllerToken token,
      Bundle hints) {
    this.info = info;
    this.versionCode = versionCode;
    this.flags = flags;
    this.connected = connected;
    this.token = token;
    this.extras = hints;
  }

  @Override
  public final boolean equals(Object o) {
    // The instanceof test also rejects null.
    if (!(o instanceof ControllerInfo)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ControllerInfo other = (ControllerInfo) o;
    // When both tokens are null, the two infos are equal only if their connection info is equal.
    // Otherwise the tokens alone decide, so equal tokens match even when the info differs.
    return (Objects.equals(token, other.token)
        && Objects.isNull(token)
        && Objects.isNull(other.token))
        ? info.equals(other.info)
        : Objects.equals(token, other.token);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(token, info);
  }

  @Override
  public final String toString() {
    return  "ControllerInfo {pkg="
             +info.info.packageName
            + ", uid="
                 +info.info.uid
            + "}";
  }
}
