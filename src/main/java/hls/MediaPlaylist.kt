/*
 * Declares a media playlist as the list of its resolved segment URIs.
 */
package hls

import android.net.Uri

class MediaPlaylist(val segments: List<Uri>)
