/*
 * Abstract base that joins the SourceTag and Shareable interfaces and adds no members.
 */
package unnamed;

public abstract class AbstractSource implements SourceTag, Shareable {
}
