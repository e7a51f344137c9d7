/*
 * Runs each role of the factory once under Robolectric and prints the results: picking a subtitle
 * decoder, parsing a playlist and a time line, storing a row in SQLite, the load-error policies,
 * and the FAT and SCSI helpers. All steps share one factory and one playlist URI, and each SQLite
 * step runs on the helper opened just before it.
 */
import android.net.Uri
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import datasource.DataSourceStream
import loading.FallbackOptions
import loading.LoadErrorInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subtitles.DefaultSubtitleDecoderFactory

/** The host's part: creates the factory, calls one job of each group and prints the results. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test fun run() {
        val factory = DefaultSubtitleDecoderFactory()
        // Built only for its constructor; the registry must hold a DeviceQuirk, since
        // FactoryCallbacksTest expects a NullPointerException without one.
        DefaultSubtitleDecoderFactory(quirks.QuirkRegistry(listOf(object : workarounds.DeviceQuirk {})))
        // Through the safe calls, a null decoder prints "null" and does not throw.
        println("SubRip decoder: " + factory.createSubtitleDecoder(media.TrackFormat("application/x-subrip", emptyList()))?.javaClass?.name)

        val uri = Uri.parse("https://media.test/live/main.m3u8")
        // There is no #EXT-X-STREAM-INF tag, so the result is a MediaPlaylist and the cast below
        // holds; a.ts and b.ts resolve against the URI's directory.
        val playlist = factory.createStream()!!.parseLine(uri, DataSourceStream("#EXTM3U\n#EXTINF:4,\na.ts\n#EXTINF:4,\nb.ts\n".byteInputStream()))
        println("Media playlist segments: " + (playlist as hls.MediaPlaylist).segments)
        // The factory itself reads the first line as a date-time and returns epoch milliseconds.
        println("Time-sync line: " + factory.parseLine(uri, DataSourceStream("2026-12-15T10:00:00Z\n".byteInputStream())) + " ms")

        // Version 1 with no upgrade steps: onCreate builds the table the first time the database
        // is opened.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE note (text TEXT)")

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val helper = factory.createRenderer(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name("example.db").callback(callback).build())!!
        // Opening the writable database creates the file and runs onCreate before the insert.
        helper.writableDatabase.execSQL("INSERT INTO note (text) VALUES (?)", arrayOf("hello"))
        // use closes the cursor; moveToFirst lands on the single inserted row.
        helper.readableDatabase.query("SELECT text FROM note").use { it.moveToFirst(); println("SQLite row: " + it.getString(0)) }
        helper.close()

        val allFallbacks = object : FallbackOptions {
            override fun isFallbackAvailable(type: Int) = true
        }
        // allFallbacks answers true for every type, so the policy's first choice of fallback is
        // available.
        println("HTTP 404 fallback: " + DefaultSubtitleDecoderFactory.getHttpRetryPolicy(allFallbacks, LoadErrorInfo(datasource.BadResponseCodeException(404), 1)))
        println("Retry delay after 3 failures: " + DefaultSubtitleDecoderFactory.getLoadRetryDelayMs(LoadErrorInfo(java.io.IOException(), 3)) + " ms")

        // Encodes a 10-character name as the last entry, ordinal 1, from character 0 with checksum
        // 0x2A; the name fills 10 of the 13 slots, then comes one 0 terminator and two 0xFFFF
        // pads.
        val entry = DefaultSubtitleDecoderFactory.encodeUnicodeName("readme.txt", 0, 0x2A, 1, true).buffer
        // Java's formatter treats a Byte as unsigned 8 bits for %x, so each byte prints as two hex
        // digits, negative ones included.
        println("FAT long-name entry: " + entry.array().joinToString(" ") { "%02x".format(it) })
        println("DOS date of now: " + DefaultSubtitleDecoderFactory.millisToDosDate(factory.getCurrentTimeMs()))
        // The sense codes are appended in decimal, so 0x3A prints as "ASC: 58, ASCQ: 0".
        println("SCSI error: " + scsi.ScsiException(scsi.SenseData(0x3A, 0), "Medium not present").message)
    }
}
