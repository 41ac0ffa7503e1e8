/*
 * Mutable holder for a session listener registration: handler, callback, priority, tag, pid,
 * volume provider and flags.
 */
package unnamed;

import android.os.Handler;

public final class SessionRecord {
  public Handler handler;
  public int priority;
  public String tag;
  public SessionListener callback;
  public int pid;
  public RemoteVolumeProvider config;
  public int flags;
}
