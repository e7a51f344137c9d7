/*
 * One class answers many factory, parser and callback interfaces, mostly with fixed values, no-ops
 * or UnsupportedOperationException. Its subtitle methods map eight MIME types to a kind, a support
 * check and a concrete decoder, and those three lists must stay in step. The only instance state
 * is variant: the constructors set it to 0 or 26 (or any value passed in), and only reset and
 * getPaddingFor read it. The companion holds stateless helpers: fallback and retry-delay policies
 * for load errors, a one-segment Path builder, conversion between milliseconds and packed DOS
 * dates and times, and encoding of one FAT long-name directory entry.
 */
package subtitles

import quirks.QuirkRegistry

import android.net.Uri
import androidx.sqlite.db.SupportSQLiteOpenHelper

import androidx.camera.core.impl.g0_2
import androidx.camera.core.impl.k_2
import androidx.camera.core.impl.l_2
import androidx.camera.core.impl.m_2

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

import fat.LongNameEntry
import media.TrackFormat
import menu.MenuModel
import policy.LoadErrorAction
import volume.VolumeDefaults

import parsing.MalformedContainerException

/**
 * Variant 8 makes reset throw; getPaddingFor reads it, but both of its branches return the same
 * values.
 */
class DefaultSubtitleDecoderFactory(@JvmField val variant: Int) :
    upstream.LoadableParser, hls.PlaylistParserFactory, sqlite.OpenHelperFactory, player.PlayerComponent, extractor.ExtractorSink, androidx.camera.core.impl.n_2,
    timing.TimeSource, menu.MenuCallback, extraction.OutputTarget, cues.SubtitleDecoderFactory {

    /**
     * Sets variant 0 and builds a PresetStore and a PresetCache whose instances are not kept.
     */
    constructor() : this(0) {
        presets.PresetStore()
        presets.PresetCache()
    }

    /**
     * Sets variant 26 and looks up the DeviceQuirk, discarding it; the non-null cast throws if the
     * lookup returns null or another type.
     */
    constructor(container: QuirkRegistry) : this(26) {
        container.get(workarounds.DeviceQuirk::class.java) as workarounds.DeviceQuirk
    }

    /**
     * Every call gets a new DiscardingTrackTarget; the rate and channel count are ignored.
     */
    override fun createDecoder(sampleRateHertz: Int, numChannels: Int): extraction.TrackTarget? {
        return extraction.DiscardingTrackTarget()
    }

    override fun createEncoder(sampleRateHertz: Int, numChannels: Int): extractor.TrackSink? {
        throw UnsupportedOperationException()
    }

    private fun doNothing() {}

    /**
     * Gives 6 for stream type 7 and 3 otherwise, for every variant; for example, getPaddingFor(7)
     * is 6 whether variant is 4 or 0.
     */
    fun getPaddingFor(streamType: Int): Int {
        when (variant) {
            4 -> return if (streamType == 7) 6 else 3
            else -> return if (streamType == 7) 6 else 3
        }
    }

    override fun onSessionChanged(sessionInfo: MenuModel, subscribed: Boolean) {}

    override fun b(): g0_2? {
        return g0_2.b
    }

    override fun c(): Long {
        return -1L
    }

    /**
     * Only variant 8 rejects reset; any other variant makes it a no-op.
     */
    override fun reset() {
        when (variant) {
            8 -> throw UnsupportedOperationException()
        }
    }

    override fun flush() {}

    /**
     * The parser starts from the empty multivariant playlist and has no previous media playlist.
     */
    override fun createStream(): upstream.LoadableParser? {
        return hls.PlaylistParser(hls.MultivariantPlaylist.EMPTY, null)
    }

    /**
     * Each configuration field is passed straight to FrameworkOpenHelper, so the name, callback,
     * no-backup-directory and data-loss-on-recovery settings carry over.
     */
    override fun createRenderer(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper? {
        return sqliteframework.FrameworkOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.allowDataLossOnRecovery)
    }

    override fun h(): k_2? {
        return k_2.UNKNOWN
    }

    override fun close() {}

    /**
     * Returns false for every menu model, including null.
     */
    override fun isSupported(m: MenuModel?): Boolean {
        return false
    }

    /**
     * Only the first line of the stream is read, decoded with the platform default charset, and
     * given to MediaUtil.parseDateTime; an empty stream yields a null line.
     */
    override fun parseLine(uri: Uri, inputStream: datasource.DataSourceStream): Any? {
        return util.MediaUtil.parseDateTime(java.io.BufferedReader(java.io.InputStreamReader(inputStream)).readLine())
    }

    override fun m(): m_2? {
        return m_2.UNKNOWN
    }

    /**
     * Kind 1 is SubRip, TTML, SSA and WebVTT; kind 2 is DVB, tx3g, MP4 WebVTT and PGS; any other
     * type, including null, throws IllegalArgumentException.
     */
    override fun getSubtitleKind(format: TrackFormat): Int {
        val mimeType = format.mimeType
        if (mimeType == "application/dvbsubs") return 2
        if (mimeType == "application/x-subrip") return 1
        if (mimeType == "application/ttml+xml") return 1
        if (mimeType == "application/x-quicktime-tx3g") return 2
        if (mimeType == "application/x-mp4-vtt") return 2
        if (mimeType == "text/x-ssa") return 1
        if (mimeType == "text/vtt") return 1
        if (mimeType == "application/pgs") return 2
        throw IllegalArgumentException("Unsupported MIME type: " + mimeType)
    }

    /**
     * The previous media playlist may be null and is handed to the parser as given.
     */
    override fun createLoaderFor(multivariantPlaylist: hls.MultivariantPlaylist, previousMediaPlaylist: hls.MediaPlaylist?): upstream.LoadableParser? {
        return hls.PlaylistParser(multivariantPlaylist, previousMediaPlaylist)
    }

    override fun q(): l_2? {
        return l_2.UNKNOWN
    }

    override fun setCallback(callback: extractor.SeekPoints) {
        throw UnsupportedOperationException()
    }

    /**
     * Accepts exactly the eight types that getSubtitleKind and createSubtitleDecoder handle, so a
     * true result means neither of those throws for this format.
     */
    override fun supportsFormat(format: TrackFormat): Boolean {
        val mime = format.mimeType
        return mime == "text/x-ssa" || mime == "text/vtt" || mime == "application/x-mp4-vtt" ||
               mime == "application/x-subrip" || mime == "application/x-quicktime-tx3g" ||
               mime == "application/pgs" || mime == "application/dvbsubs" || mime == "application/ttml+xml"
    }

    /**
     * This is wall-clock time, so it jumps whenever the system clock is changed.
     */
    override fun getCurrentTimeMs(): Long {
        return System.currentTimeMillis()
    }

    override fun setOutputListener(listener: extraction.SeekTable) {}

    /**
     * The DVB, tx3g and SSA decoders receive the format's initialization data, while the others
     * are built without it; an unknown type throws IllegalArgumentException.
     */
    override fun createSubtitleDecoder(format: TrackFormat): cues.SubtitleDecoder? {
        val mime = format.mimeType
        if (mime == "application/dvbsubs") return dvb.DvbDecoder(format.initializationData)
        if (mime == "application/x-subrip") return subrip.SubripDecoder()
        if (mime == "application/ttml+xml") return ttml.TtmlDecoder()
        if (mime == "application/x-quicktime-tx3g") return tx3g.Tx3gDecoder(format.initializationData)
        if (mime == "application/x-mp4-vtt") return webvtt.Mp4WebvttDecoder(0)
        if (mime == "text/x-ssa") return ssa.SsaDecoder(format.initializationData)
        if (mime == "text/vtt") return webvtt.WebvttDecoder()
        if (mime == "application/pgs") return pgs.PgsDecoder(1)
        throw IllegalArgumentException("Unsupported MIME type: " + mime)
    }

    companion object {
        /**
         * Only HTTP status 403, 404, 410, 416, 500 or 503 yields an action: fallback 1 is
         * preferred, with 300000L, and fallback 2 is used otherwise, with 60000L; the last
         * argument is 2. Any other exception or status, or no available fallback, gives null.
         */
        @JvmStatic fun getHttpRetryPolicy(fallbackOptions: loading.FallbackOptions, errorInfo: loading.LoadErrorInfo): LoadErrorAction? {
            val exception = errorInfo.exception
            if (exception is datasource.BadResponseCodeException) {
                val responseCode = exception.responseCode
                if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
                    if (fallbackOptions.isFallbackAvailable(1)) {
                        return LoadErrorAction(300000L, 1, 2)
                    } else if (fallbackOptions.isFallbackAvailable(2)) {
                        return LoadErrorAction(60000L, 2, 2)
                    }
                    return null
                }
            }
            return null
        }

        /**
         * Same status list and fallback order as getHttpRetryPolicy, but it matches
         * upstream.BadResponseCodeException and passes 4 as the last argument.
         */
        @JvmStatic fun getDashRetryPolicy(fallbackOptions: loading.FallbackOptions, errorInfo: loading.LoadErrorInfo): LoadErrorAction? {
            val exception = errorInfo.exception
            if (exception is upstream.BadResponseCodeException) {
                val responseCode = exception.responseCode
                if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
                    if (fallbackOptions.isFallbackAvailable(1)) {
                        return LoadErrorAction(300000L, 1, 4)
                    } else if (fallbackOptions.isFallbackAvailable(2)) {
                        return LoadErrorAction(60000L, 2, 4)
                    }
                    return null
                }
            }
            return null
        }

        @JvmStatic fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): android.graphics.Path {
            val path = android.graphics.Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        // Returns Long.MIN_VALUE + 1 when the load should not be retried.
        @JvmStatic fun getLoadRetryDelayMs(errorInfo: loading.LoadErrorInfo): Long {
            val exception = errorInfo.exception
            if (exception is media.MalformedMediaException || exception is java.io.FileNotFoundException || exception is datasource.CleartextBlockedException || exception is loading.UnexpectedLoaderException) {
                return Long.MIN_VALUE + 1
            } else {
                var e: Throwable? = exception
                while (e != null) {
                    if (e is datasource.DataSourceFailure && e.reason == 2008) {
                        return Long.MIN_VALUE + 1
                    } else {
                        e = e.cause
                    }
                }
                // The delay grows by 1000 ms per earlier error and is capped at 5000: errorCount 1
                // gives 0, 3 gives 2000 and 9 gives 5000.
                return Math.min((errorInfo.errorCount - 1) * 1000, 5000).toLong()
            }
        }

        /**
         * Mirrors getLoadRetryDelayMs using the upstream exception types and
         * MalformedContainerException, with the same reason 2008 cause check and the same 0 to
         * 5000 ms delay.
         */
        @JvmStatic fun getDashLoadRetryDelayMs(errorInfo: loading.LoadErrorInfo): Long {
            val exception = errorInfo.exception
            if (exception is MalformedContainerException || exception is java.io.FileNotFoundException || exception is upstream.CleartextBlockedException || exception is upstream.UnexpectedLoadException) {
                return Long.MIN_VALUE + 1
            } else {
                var e: Throwable? = exception
                while (e != null) {
                    if (e is upstream.UpstreamFailure && e.reason == 2008) {
                        return Long.MIN_VALUE + 1
                    } else {
                        e = e.cause
                    }
                }
                return Math.min((errorInfo.errorCount - 1) * 1000, 5000).toLong()
            }
        }

        // Decodes a packed DOS date and time.
        @JvmStatic fun dosDateTimeToMillis(date: Int, time: Int): Long {
            // Fields are read in the VolumeDefaults zone: the date holds year minus 1980 from bit
            // 9, month in bits 5 to 8 and day in bits 0 to 4; the time holds hour from bit 11,
            // minute in bits 5 to 10 and halved seconds in bits 0 to 4.
            val calendar = Calendar.getInstance(VolumeDefaults.TIME_ZONE)
            calendar.set(Calendar.YEAR, (date shr 9) + 1980)
            // Calendar months are zero-based, while DOS months start at 1.
            calendar.set(Calendar.MONTH, ((date shr 5) and 15) - 1)
            calendar.set(Calendar.DATE, date and 0x1F)
            calendar.set(Calendar.HOUR_OF_DAY, time shr 11)
            calendar.set(Calendar.MINUTE, (time shr 5) and 0x3F)
            // DOS stores seconds halved, so time 26671 decodes to 13 hours, 1 minute and 30
            // seconds.
            calendar.set(Calendar.SECOND, (time and 0x1F) * 2)
            // getInstance starts from the current instant, so the milliseconds must be cleared, or
            // the result would carry the current sub-second part.
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        @JvmStatic fun millisToDosDate(ms: Long): Int {
            val calendar = Calendar.getInstance(VolumeDefaults.TIME_ZONE)
            calendar.timeInMillis = ms
            // The inverse of the date half of dosDateTimeToMillis: year minus 1980 shifted left 9,
            // the one-based month shifted left 5, and the day in the low five bits.
            return ((calendar.get(Calendar.YEAR) - 1980) shl 9) + ((calendar.get(Calendar.MONTH) + 1) shl 5) + calendar.get(Calendar.DATE)
        }

        @JvmStatic fun millisToDosTime(ms: Long): Int {
            val calendar = Calendar.getInstance(VolumeDefaults.TIME_ZONE)
            calendar.timeInMillis = ms
            // Seconds are halved with integer division, so 13:01:31 and 13:01:30 both pack to
            // 26671.
            return (calendar.get(Calendar.HOUR_OF_DAY) shl 11) + (calendar.get(Calendar.MINUTE) shl 5) + calendar.get(Calendar.SECOND) / 2
        }

        // Builds one 32-byte long-name entry holding 13 UTF-16 characters.
        @JvmStatic fun encodeUnicodeName(unicode: String, offset: Int, checksum: Byte, index: Int, isLast: Boolean): LongNameEntry {
            var unicode = unicode
            var offset = offset
            val result = LongNameEntry()
            // For a final entry with fewer than 13 characters left, the tail is copied, followed
            // by one NUL and then 0xFFFF padding; with 5 left, the entry holds those 5, a NUL and
            // 7 padding units. Without this step, the caller must supply at least 13 characters
            // from offset.
            if (isLast) {
                val len = unicode.length - offset
                if (len < 13) {
                    val builder = StringBuilder(13)
                    builder.append(unicode, offset, unicode.length)
                    builder.append('\u0000')
                    val missingChars = 13 - len
                    for (i in 0 until missingChars) {
                        builder.append(65535.toChar())
                    }
                    unicode = builder.toString()
                    // The padded string starts at the tail, so reading must restart at zero.
                    offset = 0
                }
            }

            val segment = ByteBuffer.allocate(32)
            segment.order(ByteOrder.LITTLE_ENDIAN)

            // Adding 64 sets the 0x40 flag that marks the last long-name entry of a sequence.
            val seqByte = if (isLast) (index + 64).toByte() else index.toByte()
            segment.put(0, seqByte)
            // Characters 0 to 4 go at byte 1, 5 to 10 at byte 14 and 11 to 12 at byte 28, each as
            // a little-endian UTF-16 unit.
            segment.putShort(1, unicode[offset].code.toShort())
            segment.putShort(3, unicode[offset+1].code.toShort())
            segment.putShort(5, unicode[offset+2].code.toShort())
            segment.putShort(7, unicode[offset+3].code.toShort())
            segment.putShort(9, unicode[offset+4].code.toShort())
            // Attribute 0x0F marks a long-name entry, byte 12 is its type 0 and byte 13 holds the
            // short-name checksum shared by every entry of the name.
            segment.put(11, 15.toByte())
            segment.put(12, 0.toByte())
            segment.put(13, checksum)
            segment.putShort(14, unicode[offset+5].code.toShort())
            segment.putShort(16, unicode[offset+6].code.toShort())
            segment.putShort(18, unicode[offset+7].code.toShort())
            segment.putShort(20, unicode[offset+8].code.toShort())
            segment.putShort(22, unicode[offset+9].code.toShort())
            segment.putShort(24, unicode[offset+10].code.toShort())
            // The first-cluster field of a long-name entry is always zero.
            segment.putShort(26, 0.toShort())
            segment.putShort(28, unicode[offset+11].code.toShort())
            segment.putShort(30, unicode[offset+12].code.toShort())

            // Only absolute puts were used, so the buffer's position is still 0.
            result.buffer = segment
            return result
        }
    }
}
