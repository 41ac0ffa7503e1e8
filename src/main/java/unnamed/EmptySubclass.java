/*
 * Declares a final subclass of xd1 that adds no members.
 */
package unnamed;

public final class EmptySubclass extends xd1 {
}
