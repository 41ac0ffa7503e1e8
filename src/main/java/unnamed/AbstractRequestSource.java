/*
 * Abstract type joining RequestSource and SourceHandle, adding no members.
 */
package unnamed;

public abstract class AbstractRequestSource implements RequestSource, SourceHandle {
}
