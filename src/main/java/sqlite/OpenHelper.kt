package sqlite

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
