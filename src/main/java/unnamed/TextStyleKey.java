/*
 * An image type whose equals and hashCode vary only with text, spanStyle, fontSize and italic.
 */
package unnamed;

public final class TextStyleKey implements VectorImage {

    public static int instanceCounter;

    public static final ValueStore cache = new ValueStore(16);

    public String text;

    public GroupNode spanStyle;

    public int position;

    public long fontSize;

    public boolean italic;

    /**
     * The 24.0f checks compare constants with each other, so they give the same result for every
     * pair; fontSize is compared with ColorValues.equal rather than ==.
     */
    @Override
    public final boolean equals(Object object) {
        TextStyleKey textStyleKey;
        if (this == object) {
            return true;
        }
        if (object instanceof TextStyleKey) {
            textStyleKey = (TextStyleKey) object;
            if (this.text.equals(textStyleKey.text)) {
                if (Dimensions.equal(24.0f, 24.0f)) {
                    if (Dimensions.equal(24.0f, 24.0f)) {
                        if (this.spanStyle.equals(textStyleKey.spanStyle)) {
                            int index = Colors.defaultIndex;
                            if (ColorValues.equal(this.fontSize, textStyleKey.fontSize)) {
                                if (this.italic == textStyleKey.italic) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes in the same fixed 24.0f values and the constant 5 for every instance, so only
        // text, spanStyle, fontSize and italic change the hash. text and spanStyle must be
        // non-null.
        int hash = HashMix.mixFloat(24.0f, HashMix.mixFloat(24.0f, HashMix.mixFloat(24.0f, HashMix.mixFloat(24.0f, this.text.hashCode() * 31, 31), 31), 31), 31);
        hash = (this.spanStyle.hashCode() + hash) * 31;
        int index = Colors.defaultIndex;
        return HashMix.mixInt(5, HashUtils.mixLong(hash, 31, this.fontSize), 31) + Boolean.hashCode(this.italic);
    }
}
