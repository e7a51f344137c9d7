/*
 * Parses playlists and a time line through the factory's parsers, all against the same base URI,
 * and checks how relative lines are resolved.
 */
package subtitles

import android.net.Uri
import datasource.DataSourceStream
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parsing.MalformedContainerException
import upstream.LoadableParser

@RunWith(RobolectricTestRunner::class)
class PlaylistParserTest {
    private val factory = DefaultSubtitleDecoderFactory()

    /**
     * The !! turns a null parser from the factory into a NullPointerException here.
     */
    private fun parse(parser: LoadableParser?, text: String) =
        parser!!.parseLine(Uri.parse("https://media.test/live/main.m3u8"), DataSourceStream(text.byteInputStream()))

    @Test fun parsesAMultivariantPlaylist() {
        val playlist = parse(factory.createStream(),
            "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow/index.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2000000\nhttps://cdn.test/high.m3u8\n")
        // The relative line resolves under the base URI's directory, while the absolute line is
        // kept unchanged.
        assertEquals(listOf("https://media.test/live/low/index.m3u8", "https://cdn.test/high.m3u8"),
            (playlist as MultivariantPlaylist).variants.map { it.toString() })
    }

    /**
     * Uses the media-playlist parser with an empty multivariant playlist and no previous playlist.
     */
    @Test fun parsesAMediaPlaylist() {
        val playlist = parse(factory.createLoaderFor(MultivariantPlaylist.EMPTY, null),
            "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\na.ts\n#EXTINF:4,\n../b.ts\n#EXTINF:4,\n/c.ts\n#EXT-X-ENDLIST\n")
        // "a.ts" stays in the base directory, "../b.ts" climbs one level and "/c.ts" starts at the
        // host root.
        assertEquals(listOf("https://media.test/live/a.ts", "https://media.test/b.ts", "https://media.test/c.ts"),
            (playlist as MediaPlaylist).segments.map { it.toString() })
    }

    /**
     * Without #EXTM3U as the first line, parsing throws.
     */
    @Test fun refusesAStreamWithoutTheHeader() {
        assertThrows(MalformedContainerException::class.java) { parse(factory.createStream(), "#EXTINF:4,\na.ts\n") }
    }

    @Test fun readsTheFirstLineAsTheTime() {
        // Only the first line is read; the fraction .5 adds 500 ms, and the +01:00 offset is
        // subtracted.
        assertEquals(1797325200500L, parse(factory, "2026-12-15T10:00:00.5+01:00\n2020-01-01T00:00:00Z\n"))
        // Text with no zone is taken as UTC, so the two results differ by 3600000 − 500 = 3599500
        // ms.
        assertEquals(1797328800000L, parse(factory, "2026-12-15T10:00:00"))
    }
}
