package unnamed;

/**
 * Provider whose members do nothing or return null unless overridden.
 */
public interface NullableProvider {

  /**
   * Sets the listener; ignored by default.
   */
  default void setListener(DataWriter handler) {}

  /**
   * Returns the data, or null by default.
   */
  default byte[] getBytes() {
    // Callers must handle null unless the implementation overrides this method.
    return null;
  }

  /**
   * Returns the format, or null by default.
   */
  default MediaFormat getTarget() {
    return null;
  }
}
