/*
 * A value object pairing an original text with a substitution, a flag for which one is shown and
 * an optional layout cache, with field-wise equals, hashCode and toString.
 */
package unnamed;

public final class TextSubstitutionValue {
    public AnnotatedText original;
    public AnnotatedText substitution;
    public boolean isShowingSubstitution;
    public TextLayoutCache layoutCache;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TextSubstitutionValue)) {
            return false;
        }
        TextSubstitutionValue substitutionValue = (TextSubstitutionValue) object;
        return Strings2.areEqual(this.original, substitutionValue.original) &&
               Strings2.areEqual(this.substitution, substitutionValue.substitution) &&
               this.isShowingSubstitution == substitutionValue.isShowingSubstitution &&
               Strings2.areEqual(this.layoutCache, substitutionValue.layoutCache);
    }

    @Override
    public final int hashCode() {
        // original and substitution are dereferenced directly, so both must be non-null, while a
        // null layoutCache adds 0. equals instead compares all four fields through
        // Strings2.areEqual.
        int i = this.original.hashCode() * 31;
        i = HashUtils.mixBoolean((this.substitution.hashCode() + i) * 31, 31, this.isShowingSubstitution);
        TextLayoutCache cache = this.layoutCache;
        return i + (cache == null ? 0 : cache.hashCode());
    }

    @Override
    public final String toString() {
        return "TextSubstitutionValue(original=" + this.original + ", substitution=" + this.substitution + ", isShowingSubstitution=" + this.isShowingSubstitution + ", layoutCache=" + this.layoutCache + ')';
    }
}
