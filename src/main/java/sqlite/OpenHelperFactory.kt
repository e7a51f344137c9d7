/*
 * Declares an interface that turns an androidx.sqlite configuration into an open helper, or null.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

interface OpenHelperFactory {
    fun createRenderer(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper?
}
