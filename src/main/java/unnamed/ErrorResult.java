/*
 * Value type for a failed load, pairing a painter with the failure result; equality, hash and text
 * are all built from these two fields.
 */
package unnamed;

public final class ErrorResult extends PainterState {
    public ImagePainter painter;
    public FailedResult result;

    @Override // unnamed.PainterState
    public final ImagePainter getPainter() {
        return this.painter;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ErrorResult) {
                ErrorResult errorResult = (ErrorResult)obj;
                // The painter may be null and is compared through FloatArrays.equal; result is
                // dereferenced directly, so it must be non-null here and in hashCode.
                if (FloatArrays.equal(this.painter, errorResult.painter) && this.result.equals(errorResult.result)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ImagePainter currentPainter = this.painter;
        // Painter hash times 31 plus result hash, with a null painter counting as 0; e.g. painter
        // hash 2 and result hash 5 give 67.
        return this.result.hashCode() + ((currentPainter == null ? 0 : currentPainter.hashCode()) * 31);
    }

    public final String toString() {
        return "Error(painter=" + this.painter + ", result=" + this.result + ')';
    }
}
