/*
 * Three-valued setting; the declared order gives ordinals 0, 1 and 2.
 */
package unnamed;

public enum SecureFlagMode {
    Inherit,
    SecureOn,
    SecureOff;

    private SecureFlagMode() {}
}
