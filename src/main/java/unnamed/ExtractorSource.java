/*
 * A source of stream extractors whose Uri-and-map variant ignores both arguments by default.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorSource {
    StreamExtractor[] createExtractors();

    default StreamExtractor[] getExtractors(Uri uri, Map map) {
        return this.createExtractors();
    }
}
