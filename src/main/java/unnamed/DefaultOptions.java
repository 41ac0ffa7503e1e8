/*
 * Exposes OptionValue.standard as a shared static default option.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final OptionValue defaultOption = OptionValue.standard;
}
