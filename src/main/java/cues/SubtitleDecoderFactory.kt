/*
 * Declares an interface for checking a TrackFormat, reporting its subtitle kind and creating its
 * decoder.
 */
package cues

import media.TrackFormat

interface SubtitleDecoderFactory {
    fun supportsFormat(format: TrackFormat): Boolean

    fun getSubtitleKind(format: TrackFormat): Int

    fun createSubtitleDecoder(format: TrackFormat): SubtitleDecoder?
}
