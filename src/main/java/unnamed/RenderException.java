/*
 * Subclass of j40 whose two constructors pass a cause, an int reason and optionally a message
 * straight to j40.
 */
package unnamed;

public final class RenderException
        extends j40 {
    public RenderException(Exception mediaDrmError, int reason) {
        super(mediaDrmError, reason);
    }

    public RenderException(String message, Exception cause, int reason) {
        super(message, cause, reason);
    }
}
