/*
 * Reads a whole playlist stream in one pass and returns a playlist of absolute URIs.
 */
package hls

import android.net.Uri
import parsing.MalformedContainerException

/**
 * Parses an HLS playlist: one with #EXT-X-STREAM-INF tags gives a MultivariantPlaylist of its
 * URI lines, any other a MediaPlaylist of them, each resolved against the playlist's own URI.
 */
class PlaylistParser(val multivariantPlaylist: MultivariantPlaylist, val previousMediaPlaylist: MediaPlaylist?) : upstream.LoadableParser {

    override fun parseLine(uri: Uri, inputStream: datasource.DataSourceStream): Any? {
        // Reads the entire stream, trims each line and drops blank ones, so the header check and
        // tag tests see clean lines and blank lines never become URIs.
        val lines = inputStream.bufferedReader().readLines().map { it.trim() }.filter { it.isNotEmpty() }
        // The header has to be the first non-blank line; a header further down is rejected.
        if (lines.firstOrNull() != "#EXTM3U") {
            throw MalformedContainerException("Input does not start with the #EXTM3U header.")
        }
        // java.net.URI resolves each line against the playlist URI: a bare name replaces the last
        // path segment, "../" climbs one level, a leading "/" starts at the host root, and an
        // absolute URI is kept as is.
        val base = java.net.URI(uri.toString())
        // Any line not starting with "#" is a URI line; a line that is not a valid URI makes
        // resolve throw IllegalArgumentException.
        val uris = lines.filter { !it.startsWith("#") }.map { Uri.parse(base.resolve(it).toString()) }
        // One stream-inf tag anywhere makes the whole playlist multivariant.
        return if (lines.any { it.startsWith("#EXT-X-STREAM-INF") }) MultivariantPlaylist(uris) else MediaPlaylist(uris)
    }
}
