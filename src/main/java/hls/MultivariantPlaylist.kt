/*
 * Declares a multivariant playlist as its variant URIs, with one shared empty instance.
 */
package hls

import android.net.Uri

class MultivariantPlaylist(val variants: List<Uri>) {
    companion object {
        @JvmField val EMPTY = MultivariantPlaylist(emptyList())
    }
}
