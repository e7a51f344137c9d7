package hls

import upstream.LoadableParser

interface PlaylistParserFactory {
    fun createStream(): LoadableParser?

    fun createLoaderFor(type: MultivariantPlaylist, progressListener: MediaPlaylist?): LoadableParser?
}
