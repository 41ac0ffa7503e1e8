/*
 * Callback that receives a failure as a Throwable through onFailure.
 */
package unnamed;

public interface ThrowableHandler {
    void onFailure(Throwable t);
}
