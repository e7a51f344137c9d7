/*
 * Declares an interface that supplies parsers for a first playlist and for media playlists in
 * their context.
 */
package hls

import upstream.LoadableParser

interface PlaylistParserFactory {
    fun createStream(): LoadableParser?

    fun createLoaderFor(multivariantPlaylist: MultivariantPlaylist, previousMediaPlaylist: MediaPlaylist?): LoadableParser?
}
