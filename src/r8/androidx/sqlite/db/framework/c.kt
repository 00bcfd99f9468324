package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteOpenHelper
import java.io.File

class c(@JvmField val q: FrameworkSQLiteOpenHelper) : Function0<SQLiteOpenHelper> {
    override fun invoke(): SQLiteOpenHelper {
        val name = q.r
        val callback = q.s
        val mName = q.r

        // Only a non-null name with q.t set is moved under noBackupFilesDir, which Android
        // excludes from automatic backup.
        val helper: SQLiteOpenHelper = if (name == null || !q.t) {
            FrameworkSQLiteOpenHelper.OpenHelper(q.q, mName, FrameworkSQLiteOpenHelper.DBRefHolder(), callback)
        } else {
            val noBackupPath = File(q.q.noBackupFilesDir, mName).absolutePath
            FrameworkSQLiteOpenHelper.OpenHelper(q.q, noBackupPath, FrameworkSQLiteOpenHelper.DBRefHolder(), callback)
        }
        // Set before the helper is returned, ahead of the first open.
        helper.setWriteAheadLoggingEnabled(q.v)
        return helper
    }
}
