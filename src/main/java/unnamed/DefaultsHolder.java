/*
 * Holds one shared DefaultValues instance, created when the class initializes.
 */
package unnamed;

public final class DefaultsHolder {

  public static final DefaultValues DEFAULT = new DefaultValues();

}
