/*
 * Checks that each of eight subtitle MIME types is supported, has its expected kind and yields its
 * decoder class, and that an unknown type is refused.
 */
package subtitles

import media.TrackFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SubtitleFormatsTest {
    private val factory = DefaultSubtitleDecoderFactory()
    /**
     * One shared list, so that identity checks can prove decoders receive this very instance.
     */
    private val initializationData = listOf(byteArrayOf(1, 2))
    /**
     * Maps each MIME type to its expected kind and decoder class: kind 1 for SubRip, TTML, SSA and
     * WebVTT, and kind 2 for DVB, tx3g, MP4 WebVTT and PGS.
     */
    private val types = mapOf("application/x-subrip" to (1 to subrip.SubripDecoder::class),
        "application/ttml+xml" to (1 to ttml.TtmlDecoder::class), "text/x-ssa" to (1 to ssa.SsaDecoder::class),
        "text/vtt" to (1 to webvtt.WebvttDecoder::class), "application/dvbsubs" to (2 to dvb.DvbDecoder::class),
        "application/x-quicktime-tx3g" to (2 to tx3g.Tx3gDecoder::class),
        "application/x-mp4-vtt" to (2 to webvtt.Mp4WebvttDecoder::class), "application/pgs" to (2 to pgs.PgsDecoder::class))

    private fun format(mimeType: String) = TrackFormat(mimeType, initializationData)

    @Test fun supportsTheEightTypesWithTheirKinds() {
        for ((mimeType, kind) in types) {
            assertTrue(mimeType, factory.supportsFormat(format(mimeType)))
            assertEquals(mimeType, kind.first, factory.getSubtitleKind(format(mimeType)))
        }
    }

    @Test fun refusesAnUnsupportedType() {
        val format = format("text/plain")
        assertFalse(factory.supportsFormat(format))
        // An unknown type makes both calls throw IllegalArgumentException; neither returns null or
        // a default.
        assertThrows(IllegalArgumentException::class.java) { factory.getSubtitleKind(format) }
        assertThrows(IllegalArgumentException::class.java) { factory.createSubtitleDecoder(format) }
    }

    @Test fun createsTheDecoderOfEachType() {
        for ((mimeType, kind) in types) {
            // Compares exact classes, so a subclass of the expected decoder would fail.
            assertEquals(mimeType, kind.second.java, factory.createSubtitleDecoder(format(mimeType))!!.javaClass)
        }
        // assertSame checks that the format's own list is passed on, not a copy.
        assertSame(initializationData, (factory.createSubtitleDecoder(format("application/dvbsubs")) as dvb.DvbDecoder).initializationData)
        assertSame(initializationData, (factory.createSubtitleDecoder(format("application/x-quicktime-tx3g")) as tx3g.Tx3gDecoder).initializationData)
        assertSame(initializationData, (factory.createSubtitleDecoder(format("text/x-ssa")) as ssa.SsaDecoder).initializationData)
    }
}
