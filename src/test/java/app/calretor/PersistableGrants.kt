package app.calretor

import android.content.ContentResolver
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver

/**
 * The host's URI grants, as a device keeps them: a persistable grant can only be taken for a document
 * that a provider serves; any other fails with a SecurityException (Robolectric's own resolver records
 * every grant).
 */
@Implements(ContentResolver::class)
class PersistableGrants : ShadowContentResolver() {
    @Implementation
    override fun takePersistableUriPermission(uri: Uri, modeFlags: Int) {
        acquireContentProviderClient(uri)?.close() ?: throw SecurityException("No persistable permission grants found for $uri")
        super.takePersistableUriPermission(uri, modeFlags)
    }
}
