/*
 * Opens a database through the factory's helper, writes two rows and reads them back, and checks
 * where the file was placed.
 */
package subtitles

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpenHelperTest {
    /**
     * Version 1 with no upgrade steps; onCreate runs when the file is first created.
     */
    private val callback = object : SupportSQLiteOpenHelper.Callback(1) {
        override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE cue (id INTEGER PRIMARY KEY, text TEXT)")

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    @Test fun createsWritesAndReadsTheConfiguredDatabase() {
        val context = RuntimeEnvironment.getApplication()
        // noBackupDirectory(true) makes androidx.sqlite place the file under the app's no-backup
        // directory, as the path check below confirms.
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name("cues.db").callback(callback).noBackupDirectory(true).build()
        val helper = DefaultSubtitleDecoderFactory().createRenderer(config)!!
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO cue (text) VALUES (?)", arrayOf("first"))
        db.execSQL("INSERT INTO cue (text) VALUES (?)", arrayOf("second"))
        // generateSequence stops at the first null, which moveToNext returning false produces; a
        // NULL text column would also end it early, and neither row here has one.
        val texts = db.query("SELECT text FROM cue ORDER BY id").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        assertEquals(listOf("first", "second"), texts)
        // The path is compared with the no-backup directory joined to the configured name.
        assertEquals(File(context.noBackupFilesDir, "cues.db").path, db.path)
        // Closing the helper closes the database that was opened above.
        helper.close()
    }
}
