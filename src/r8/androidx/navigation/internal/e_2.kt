/*
 * Returns one function whose job depends on q. In mode 0 it checks whether a path equals r. In
 * every other mode it runs an UPDATE on media_files for the row whose uid is r.
 */
package androidx.navigation.internal

import androidx.sqlite.SQLiteConnection
import kotlin.jvm.functions.Function1

class e_2(
    @JvmField val r: String,
    @JvmField val q: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (q) {
            0 -> {
                // A null path compares unequal to r and gives false; the cast to String? does not
                // throw on null.
                val path = p1 as String?
                path == r
            }
            1 -> {
                val db = p1 as SQLiteConnection
                val stmt = db.prepare("UPDATE media_files SET completed = 1 WHERE uid = ?")
                try {
                    stmt.bindText(1, r)
                    stmt.step()
                    Unit
                } finally {
                    // Closing the statement in finally releases it even when binding or stepping
                    // throws.
                    stmt.close()
                }
            }
            else -> {
                val db = p1 as SQLiteConnection
                val stmt = db.prepare("UPDATE media_files SET notExist = 1 WHERE uid = ?")
                try {
                    stmt.bindText(1, r)
                    stmt.step()
                    Unit
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
