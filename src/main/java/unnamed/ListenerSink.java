/*
 * Adds a listener setter to ag0, with defaults that report playing as true and ready and stopped
 * as false.
 */
package unnamed;

public interface ListenerSink extends ag0 {
   default boolean isPlaying() {
      return true;
   }

   default boolean isReady() {
      return false;
   }

   default boolean isStopped() {
      return false;
   }

   void setListener(f93 listener);
}
