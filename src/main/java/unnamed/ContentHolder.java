/*
 * Holds three mutable references: an hj header, a PlaybackCommandSender body, and an om1 footer.
 */
package unnamed;

public final class ContentHolder {
    public hj header;
    public PlaybackCommandSender body;
    public om1 footer;
}
