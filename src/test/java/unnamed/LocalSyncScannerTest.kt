/*
 * Tests parts of the local sync scanner through the application's own scanner. These parts are the
 * content hash over a folder's files, resolving m3u playlist entries to indexed files, and
 * deriving a track's title, artist and tempo from tags or the file name. file builds an AudioFile
 * whose document id, URI and display name all come from one path, with size and modification time
 * as the only other inputs.
 */
package unnamed

import android.net.Uri
import app.calretor.CalretorApp
import app.calretor.MusicFolderHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalSyncScannerTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as CalretorApp
    private val scanner = app.scanner

    private fun file(path: String, size: Long = 100L, modified: Long = 1L) =
        AudioFile(path, "primary:Music/$path", Uri.parse("content://files/$path"), path.substringAfterLast('/'), size, modified)

    @Test
    fun fingerprintIgnoresTheFileOrderButNotTheFilesOrTheSeed() {
        val a = file("a.mp3", 10L, 1L)
        val b = file("b.mp3", 20L, 2L)
        val hash = LocalSyncScanner.contentHash("folder", listOf(a, b))

        // The hash is 16 characters long. It does not depend on file order, but it changes when
        // any file's size or modification time changes.
        assertEquals(16, hash.length)
        assertEquals(hash, LocalSyncScanner.contentHash("folder", listOf(b, a)))
        assertNotEquals(hash, LocalSyncScanner.contentHash("folder", listOf(a, b.copy(size = 21L))))
        assertNotEquals(hash, LocalSyncScanner.contentHash("folder", listOf(a, b.copy(lastModified = 3L))))
        // A playlist file's size and modification time seed its hash.
        assertNotEquals(hash, LocalSyncScanner.contentHash("120:5", listOf(a, b)))
    }

    @Test
    fun playlistEntriesResolveRelativelyOrByFileNameRankedByTheirFolders() {
        // The index gets two song.mp3 files in different folders, which the name-based fallback
        // must choose between, plus one other.mp3.
        for (path in listOf("a/song.mp3", "b/song.mp3", "b/x/other.mp3")) File(folder.root, "Music/$path").apply { parentFile.mkdirs() }.writeBytes(ByteArray(10))
        File(folder.root, "Music/lists").mkdirs()
        // Lines are joined with CRLF and written as ISO-8859-1, the way a Windows-made playlist
        // would be.
        File(folder.root, "Music/lists/p.m3u").writeText(
            listOf(
                "#EXTM3U", "../a/song.mp3", "..\\..\\..\\a\\SONG.MP3", "D:\\Old\\b\\song.mp3", "/sdcard/Music/x/other.mp3",
                "/elsewhere/song.mp3", "http://host/a.mp3", "nothing.mp3",
            ).joinToString("\r\n"),
            Charsets.ISO_8859_1,
        )
        val index = scanner.folderIndexer.index(MusicFolderHost.grantMusicFolder(app, folder.root))

        val playlist = scanner.m3uPlaylists(index).single()
        assertEquals("p", playlist.name)
        // "../" above the root is dropped and case is ignored; a drive-lettered path matches the
        // file that shares most folders with it; "/elsewhere/song.mp3" is a tie, so not found.
        assertEquals(listOf("a/song.mp3", "b/song.mp3", "b/x/other.mp3"), playlist.tracks.map { it.path })
        // The seven entries yield three distinct tracks and a missing count of 3.
        assertEquals(3, playlist.missing)
    }

    @Test
    fun titleFallsBackToTheFileNameSplitAtADash() {
        // Returns the derived name and artist for a file carrying the given tags.
        fun track(name: String, tags: FileTags = FileTags()) = scanner.toTrack(file(name), tags, 5L).let { listOf(it.name, it.artistName) }

        // A dash in the file name splits it into artist and title, and the extension is dropped.
        assertEquals(listOf("Song", "Artist"), track("Artist - Song.mp3"))
        assertEquals(listOf("Just a name", ""), track("Just a name.mp3"))
        // With nothing before the dash, there is no split and the artist stays empty.
        assertEquals(listOf(" - Song", ""), track(" - Song.mp3"))
        // A blank title tag counts as missing; an artist tag beats the file name's.
        assertEquals(listOf("Song", "Tagged"), track("Artist - Song.mp3", FileTags(title = " ", artist = "Tagged")))
        // A title tag alone replaces the whole name, so the artist part of the file name is not
        // used either.
        assertEquals(listOf("Real", ""), track("Artist - Song.mp3", FileTags(title = "Real")))
        val tagged = scanner.toTrack(file("x.mp3"), FileTags(bpm = 120f), 5L)
        // A BPM tag sets the tempo and marks its source as TAG.
        assertEquals(listOf(120f, TempoSource.TAG), listOf(tagged.tempo, tagged.tempoSource))
    }
}
