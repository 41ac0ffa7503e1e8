/*
 * Parcelable track description that builds an android.media.MediaDescription from its fields on
 * first request and caches it. Writing to a parcel writes that description, so parceling also
 * triggers the build. CREATOR is a MetadataCreator built with 6.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class TrackMetadata implements Parcelable {
    public static final Parcelable.Creator<TrackMetadata> CREATOR = new MetadataCreator(6);
    public CharSequence description;
    public Bitmap iconBitmap;
    public byte[] iconData;
    public Uri iconUri;
    public Bundle extras;
    public MediaDescription mediaDescription;
    public String mediaId;
    public Uri mediaUri;
    public CharSequence subtitle;
    public CharSequence title;
    public final MediaDescription toMediaDescription() {
        MediaDescription mediaDescription = this.mediaDescription;
        // After the first build the cached object is returned as is. Field changes made later are
        // not reflected unless mediaDescription is reset to null.
        if (mediaDescription != null) {
            return mediaDescription;
        }
        MediaDescription.Builder builder = new MediaDescription.Builder();
        builder.setMediaId(this.mediaId);
        builder.setTitle(this.title);
        builder.setSubtitle(this.subtitle);
        builder.setDescription(this.description);
        builder.setIconBitmap(this.iconBitmap);
        builder.setIconUri(this.iconUri);
        builder.setExtras(this.extras);
        builder.setMediaUri(this.mediaUri);
        MediaDescription build = builder.build();
        this.mediaDescription = build;
        return build;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
    @Override
    public final String toString() {
        // Missing parts print as "null", so a title alone gives "Song, null, null".
        return ((Object) this.title) + ", " + ((Object) this.subtitle) + ", " + ((Object) this.description);
    }
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Calling this for the first time builds and caches the description.
        toMediaDescription().writeToParcel(parcel, i);
    }
}
