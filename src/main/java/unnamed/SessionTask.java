/*
 * Runnable whose kind chooses one of two jobs and whose generic fields are cast to match it. Kind
 * 0 starts a session, marks the slot done, then completes or fails the entry's key, clearing the
 * slot's references when that succeeds. Any other kind takes a token out of the dispatcher's
 * pending set and asks the local media session service for a session. A returned session is added
 * and connected; in every other outcome the token is released.
 */
package unnamed;

import app.calretor.local.LocalMediaSessionService;

public final class SessionTask implements Runnable {
   public final int kind;
   public Object target;
   public Object holder;
   public Object key;
   public boolean enabled;
   public Object params;

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         SessionStarter target = (SessionStarter)this.target;
         SessionHandle key = (SessionHandle)this.key;
         SessionParams params = (SessionParams)this.params;
         boolean enabled = this.enabled;
         SessionSlot slot = (SessionSlot)this.holder;
         target.getClass();

         try {
            target.start(key, params, enabled);
            slot.done = true;
            SessionEntry entry = slot.entry;
            if (entry != null) {
               SessionKey sessionKey = entry.key;
               sessionKey.getClass();
               Object prevSlot = SessionRegistry.placeholder;
               // Swapping null for the placeholder lets only one caller complete this key. If the
               // field was already set, the slot keeps its references.
               if (SessionRegistry.updater.compareAndSet(sessionKey, (Object)null, prevSlot)) {
                  SessionRegistry.complete(sessionKey);
                  slot.owner = null;
                  slot.entry = null;
                  slot.pending = null;
               }
            }
         } catch (IllegalStateException e) {
            // An IllegalStateException from start still marks the slot done. Other exceptions
            // propagate with done left unset.
            slot.done = true;
            SessionEntry failedEntry = slot.entry;
            if (failedEntry != null && failedEntry.key.fail(e)) {
               slot.owner = null;
               slot.entry = null;
               slot.pending = null;
            }
         }
         break;
      default:
         SessionDispatcher dispatcher = (SessionDispatcher)this.target;
         SessionToken token = (SessionToken)this.key;
         SessionArgs args = (SessionArgs)this.params;
         SessionConfig config = (SessionConfig)this.holder;
         boolean canBindVolume = this.enabled;
         // The token leaves the pending set before any attempt, so it is gone whatever the
         // outcome.
         dispatcher.pending.remove(token);

         try {
            try {
               // A null reference means no service is available, and control falls through to the
               // release.
               LocalMediaSessionService service = (LocalMediaSessionService)dispatcher.serviceRef.get();
               if (service != null) {
                  SessionInfo sessionInfo = new SessionInfo(args, config.version, config.interfaceVersion, canBindVolume, new SessionCallback(token, config.interfaceVersion), config.hints);
                  SessionHandle handle = service.getSession(sessionInfo);
                  if (handle != null) {
                     service.addSession(handle);
                     handle.impl.stub.connect(token, sessionInfo);
                     // Returning skips the release below, so the token stays with the connected
                     // session.
                     return;
                  }
               }
            } catch (Exception e) {
               // Ordinary exceptions are logged, and the token is then released below.
               ListUtils.warn("MSessionService", "Failed to add a session to session service", e);
            }
         } catch (Throwable e) {
            // Any other throwable releases the token before being rethrown.
            Helpers.safeRelease(token);
            throw e;
         }

         Helpers.safeRelease(token);
      }
   }

   public SessionTask(int kind) {
      this.kind = kind;
   }
}
