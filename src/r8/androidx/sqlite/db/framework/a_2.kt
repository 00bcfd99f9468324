package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class a_2(@JvmField val q: SupportSQLiteQuery) :
    Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, SQLiteCursor> {

    override fun invoke(
        p1: SQLiteDatabase?,
        p2: SQLiteCursorDriver?,
        p3: String?,
        p4: SQLiteQuery?,
    ): SQLiteCursor {
        // The query's arguments are bound onto the compiled statement before the cursor is built.
        // A null SQLiteQuery throws here.
        val program = FrameworkSQLiteProgram(p4!!)
        q.bindTo(program)
        return SQLiteCursor(p2, p3, p4)
    }
}
