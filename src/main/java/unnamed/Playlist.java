/*
 * Value record of one playlist, with three required fields (sourceId, playlistId, name) and the
 * rest optional. equals compares every field, hashCode combines all of them with the usual
 * multiply-by-31 chain, and toString prints them in declaration order. sourceId and type are
 * matched by reference, while the other fields use null-safe equality.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Playlist {
    public final RequestKey sourceId;
    public final String playlistId;
    public final String name;
    public final String fingerprint;
    public final Integer trackCount;
    /**
     * Nullable, unlike lastAttemptAt below, which is a primitive and always holds a number.
     */
    public final Long lastSyncedAt;
    public final String lastError;
    public final long lastAttemptAt;
    public final String docUri;
    public final Integer unresolvedCount;
    public final PlaylistKind type;
    public final String parentId;

    public Playlist(RequestKey sourceId, String playlistId, String name, String fingerprint, Integer trackCount, Long lastSyncedAt, String lastError, long lastAttemptAt, String docUri, Integer unresolvedCount, PlaylistKind type, String parentId) {
        // getClass() on each required argument throws NullPointerException at construction when
        // that argument is null; the other reference arguments may be null.
        sourceId.getClass();
        playlistId.getClass();
        name.getClass();
        this.sourceId = sourceId;
        this.playlistId = playlistId;
        this.name = name;
        this.fingerprint = fingerprint;
        this.trackCount = trackCount;
        this.lastSyncedAt = lastSyncedAt;
        this.lastError = lastError;
        this.lastAttemptAt = lastAttemptAt;
        this.docUri = docUri;
        this.unresolvedCount = unresolvedCount;
        this.type = type;
        this.parentId = parentId;
    }

    @Override
    public final boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        // sourceId and type are compared with ==, so two distinct RequestKey objects never match
        // even if equals would say they are equal. The other fields go through
        // Intrinsics.areEqual, which treats two nulls as equal.
        return anObject instanceof Playlist && 
                this.sourceId == ((Playlist)anObject).sourceId && 
                Intrinsics.areEqual(this.playlistId, ((Playlist)anObject).playlistId) && 
                Intrinsics.areEqual(this.name, ((Playlist)anObject).name) && 
                Intrinsics.areEqual(this.fingerprint, ((Playlist)anObject).fingerprint) && 
                Intrinsics.areEqual(this.trackCount, ((Playlist)anObject).trackCount) && 
                Intrinsics.areEqual(this.lastSyncedAt, ((Playlist)anObject).lastSyncedAt) && 
                Intrinsics.areEqual(this.lastError, ((Playlist)anObject).lastError) && 
                this.lastAttemptAt == ((Playlist)anObject).lastAttemptAt && 
                Intrinsics.areEqual(this.docUri, ((Playlist)anObject).docUri) && 
                Intrinsics.areEqual(this.unresolvedCount, ((Playlist)anObject).unresolvedCount) && 
                this.type == ((Playlist)anObject).type && 
                Intrinsics.areEqual(this.parentId, ((Playlist)anObject).parentId);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash. The
        // required fields are hashed directly, and a null optional field adds 0, so with every
        // optional field null only the first three fields and lastAttemptAt shape the result.
        int a = ((this.sourceId.hashCode() * 31 + this.playlistId.hashCode()) * 31 + this.name.hashCode()) * 31;
        String str = this.fingerprint;
        int i = 0;
        int hashCode = (a + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.trackCount;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Long l = this.lastSyncedAt;
        int hashCode3 = (hashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        String str2 = this.lastError;
        // Long.hashCode folds the value as (int)(v ^ (v >>> 32)); for lastAttemptAt = 5 that gives
        // 5.
        int a2 = ((hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31 + Long.hashCode(this.lastAttemptAt)) * 31;
        String str3 = this.docUri;
        int hashCode4 = (a2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Integer num2 = this.unresolvedCount;
        int hashCode5 = (hashCode4 + (num2 == null ? 0 : num2.hashCode())) * 31;
        PlaylistKind kind = this.type;
        int hashCode6 = (hashCode5 + (kind == null ? 0 : kind.hashCode())) * 31;
        String str4 = this.parentId;
        // parentId is added last, without a further multiplication by 31.
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode6 + i;
    }

    @Override
    public final String toString() {
        // The output reads as Playlist(sourceId=..., ..., parentId=...), and null fields print as
        // "null".
        StringBuilder sb = new StringBuilder("Playlist(sourceId=");
        sb.append(this.sourceId);
        sb.append(", playlistId=");
        sb.append(this.playlistId);
        sb.append(", name=");
        sb.append(this.name).append(", fingerprint=").append(this.fingerprint).append(", trackCount=");
        sb.append(this.trackCount);
        sb.append(", lastSyncedAt=");
        sb.append(this.lastSyncedAt);
        sb.append(", lastError=");
        sb.append(this.lastError);
        sb.append(", lastAttemptAt=");
        sb.append(this.lastAttemptAt);
        sb.append(", docUri=");
        sb.append(this.docUri);
        sb.append(", unresolvedCount=");
        sb.append(this.unresolvedCount);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(")");
        return sb.toString();
    }
}
