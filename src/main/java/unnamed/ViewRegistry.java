/*
 * Plain holder of a counter and a t94 handler, plus a shared ya instance built with (byte) 20.
 */
package unnamed;

public final class ViewRegistry {
    public int count;
    public static final ya DEFAULT_ENTRY = new ya((byte) 20);

    public t94 handler;
}
