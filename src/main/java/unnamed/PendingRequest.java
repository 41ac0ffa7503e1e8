/*
 * Mutable record pairing a request with its owner and a count of attempts.
 */
package unnamed;

public final class PendingRequest {
    public RequestInfo request;

    public RequestOwner owner;

    public int attempts;
}
