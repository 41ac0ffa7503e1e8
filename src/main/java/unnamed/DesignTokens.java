/*
 * Holds fixed design values: color roles for primary, surface, on-primary and on-surface-variant,
 * and a container size of 40.0. The surface color is the OnSurface role, and the content color
 * reuses that same role.
 */
package unnamed;

public abstract class DesignTokens {
    public static final ColorRole primaryColor;
    public static final ColorRole surfaceColor;
    public static final ColorRole onPrimaryColor;
    public static final float containerSize;
    public static final ColorRole contentColor;
    public static final ColorRole onSurfaceVariantColor;

    static {
        Dimens.dp(2.0F);
        primaryColor = ColorRole.Primary;
        surfaceColor = ColorRole.OnSurface;
        onPrimaryColor = ColorRole.OnPrimary;
        ShapeRole shape = ShapeRole.CornerExtraLarge;
        containerSize = 40.0F;
        contentColor = surfaceColor;
        onSurfaceVariantColor = ColorRole.OnSurfaceVariant;
    }
}
