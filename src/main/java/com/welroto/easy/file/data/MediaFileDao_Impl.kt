/*
 * Implements MediaFileDao against the media_files table. Most methods prepare their SQL on a
 * connection from performSuspending, bind arguments by position, step the statement and close it
 * in a finally block. Reads turn each row into a MediaFileEntity. They look up column indices by
 * name, map INTEGER flags to Booleans, and turn the type text into a FileType through the shared
 * FileTypeConverter. Writes request a transaction. getAllFiles hands its query to the database's
 * invalidation tracker, so it runs again when the table changes. The column list and bind order
 * here must match the table that MediaFileDatabase_Impl creates.
 */
package com.welroto.easy.file.data

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.welroto.easy.file.utils.FileType
import kotlin.reflect.KClass

/**
 * Keeps no per-call state in fields: the database, the converter and the insert adapter are set
 * once, and every statement is created and closed inside the method that uses it.
 */
@Suppress("UNCHECKED_CAST")
class MediaFileDao_Impl(
    __db: RoomDatabase
) : MediaFileDao {
    /**
     * Source of connections for every method and of the invalidation tracker behind getAllFiles;
     * assigned once in init from the constructor parameter of the same name.
     */
    private val __db: RoomDatabase

    /**
     * Turns FileType into its stored text on insert and back again on read; a stored name that
     * FileType has no constant for makes valueOf throw while a row is being read.
     */
    private val __fileTypeConverter: FileTypeConverter = FileTypeConverter()

    /**
     * Built once in init and reused for every insertAll call.
     */
    private val __insertAdapterOfMediaFileEntity: EntityInsertAdapter<MediaFileEntity>

    init {
        this.__db = __db
        // The anonymous adapter supplies the SQL text and the per-entity binding;
        // EntityInsertAdapter.insert runs them once for each list element.
        this.__insertAdapterOfMediaFileEntity = object : EntityInsertAdapter<MediaFileEntity>() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT
            // key. Any other id is kept, and if a row with that id exists, OR REPLACE deletes it
            // and writes the new values under the same id. Example: id 0 inserts a new row, and id
            // 7 overwrites row 7. Only id is a key, so two rows may share a uid.
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `media_files` (`id`,`name`,`path`,`notExist`,`error`,`isSend`,`completed`,`pause`,`progress`,`size`,`device`,`deviceReceive`,`type`,`date`,`uid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds placeholders 1 to 15 in the order of the column list in createQuery. Moving a
            // column there without moving its bind index here would store values in the wrong
            // columns.
            protected override fun bind(statement: SQLiteStatement, entity: MediaFileEntity) {
                val _converted: String
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.name)
                // name and path are stored as given, with no check against the file system.
                statement.bindText(3, entity.path)
                // Booleans are stored as 1 for true and 0 for false, which is what the queries
                // testing isSend = 1, completed = 0 and notExist = 0 compare against.
                val _tmp: Int = if (entity.notExist) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                val _tmp_1: Int = if (entity.error) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isSend) 1 else 0
                statement.bindLong(6, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.completed) 1 else 0
                statement.bindLong(7, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.pause) 1 else 0
                statement.bindLong(8, _tmp_4.toLong())
                // progress and size are stored as raw Long values with no unit conversion or range
                // check.
                statement.bindLong(9, entity.progress)
                statement.bindLong(10, entity.size)
                // device and deviceReceive are separate columns: getFilesByDeviceName filters on
                // device, while getByDevice and deleteByDevice filter on deviceReceive.
                statement.bindText(11, entity.device)
                statement.bindText(12, entity.deviceReceive)
                // type is written as the enum constant name, so renaming a FileType constant
                // leaves rows written earlier unreadable by the read methods below.
                _converted = __fileTypeConverter.fromFileType(entity.type)
                statement.bindText(13, _converted)
                // date is bound as text; the ORDER BY CAST(date AS INTEGER) queries only sort it
                // by its numeric value when it starts with digits.
                statement.bindText(14, entity.date)
                statement.bindText(15, entity.uid)
            }
        }
    }

    /**
     * Passes false for read-only and true for a transaction, so the whole list is written in one
     * transaction. An exception partway through leaves none of this call's rows committed, and an
     * empty list writes nothing.
     */
    public override suspend fun insertAll(list: List<MediaFileEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfMediaFileEntity.insert(_connection, list)
    }

    /**
     * Returns the first row whose uid matches, or null when none does. uid is not unique and the
     * query has no ORDER BY, so SQLite decides which of several matching rows comes back.
     */
    public override suspend fun getFileByUid(uid: String): MediaFileEntity? {
        val _sql: String = "SELECT * FROM media_files WHERE uid = ?"
        // Read-only and outside a transaction, unlike the write methods in this class.
        return performSuspending(__db, true, false) { _connection ->
            val _cursor: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                // The uid is bound as text, so matching is exact and case-sensitive under SQLite's
                // default collation.
                _cursor.bindText(_argIndex, uid)
                // Indices are looked up by column name rather than assumed from the SELECT *
                // order. getColumnIndexOrThrow throws if a column is missing, so a table lacking
                // any mapped column fails here instead of reading wrong data.
                val _stmtIndexId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _stmtIndexName: Int = getColumnIndexOrThrow(_cursor, "name")
                val _stmtIndexPath: Int = getColumnIndexOrThrow(_cursor, "path")
                val _stmtIndexNotExist: Int = getColumnIndexOrThrow(_cursor, "notExist")
                val _stmtIndexError: Int = getColumnIndexOrThrow(_cursor, "error")
                val _stmtIndexIsSend: Int = getColumnIndexOrThrow(_cursor, "isSend")
                val _stmtIndexCompleted: Int = getColumnIndexOrThrow(_cursor, "completed")
                val _stmtIndexPause: Int = getColumnIndexOrThrow(_cursor, "pause")
                val _stmtIndexProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
                val _stmtIndexSize: Int = getColumnIndexOrThrow(_cursor, "size")
                val _stmtIndexDevice: Int = getColumnIndexOrThrow(_cursor, "device")
                val _stmtIndexDeviceReceive: Int = getColumnIndexOrThrow(_cursor, "deviceReceive")
                val _stmtIndexType: Int = getColumnIndexOrThrow(_cursor, "type")
                val _stmtIndexDate: Int = getColumnIndexOrThrow(_cursor, "date")
                val _stmtIndexUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                // Stays null when step finds no row, and that null is what the method returns.
                var _result: MediaFileEntity? = null
                // A single step, so only one row is mapped even if several match.
                if (_cursor.step()) {
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_stmtIndexId)
                    val _tmpName: String
                    _tmpName = _cursor.getText(_stmtIndexName)
                    val _tmpPath: String
                    _tmpPath = _cursor.getText(_stmtIndexPath)
                    val _tmpNotExist: Boolean
                    val _tmp: Int
                    // Any nonzero value reads as true, so a stored 2 gives true and only 0 gives
                    // false.
                    _tmp = _cursor.getLong(_stmtIndexNotExist).toInt()
                    _tmpNotExist = _tmp != 0
                    val _tmpError: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getLong(_stmtIndexError).toInt()
                    _tmpError = _tmp_1 != 0
                    val _tmpIsSend: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getLong(_stmtIndexIsSend).toInt()
                    _tmpIsSend = _tmp_2 != 0
                    val _tmpCompleted: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getLong(_stmtIndexCompleted).toInt()
                    _tmpCompleted = _tmp_3 != 0
                    val _tmpPause: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _cursor.getLong(_stmtIndexPause).toInt()
                    _tmpPause = _tmp_4 != 0
                    val _tmpProgress: Long
                    _tmpProgress = _cursor.getLong(_stmtIndexProgress)
                    val _tmpSize: Long
                    _tmpSize = _cursor.getLong(_stmtIndexSize)
                    val _tmpDevice: String
                    _tmpDevice = _cursor.getText(_stmtIndexDevice)
                    val _tmpDeviceReceive: String
                    _tmpDeviceReceive = _cursor.getText(_stmtIndexDeviceReceive)
                    // type is NOT NULL in the schema, but the null check still runs. A null column
                    // value stops the read through error() with an IllegalStateException. Text
                    // that names no FileType constant makes valueOf throw IllegalArgumentException
                    // instead.
                    val _tmpType: FileType
                    val _tmp_5: String?
                    if (_cursor.isNull(_stmtIndexType)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getText(_stmtIndexType)
                    }
                    val _tmp_6: FileType
                    val _convertedType: FileType?
                    _convertedType = __fileTypeConverter.toFileType(_tmp_5)
                    if (_convertedType == null) {
                        error("Expected non-null com.welroto.easy.file.utils.FileType, but it was null.")
                    } else {
                        _tmp_6 = _convertedType
                    }
                    _tmpType = _tmp_6
                    val _tmpDate: String
                    _tmpDate = _cursor.getText(_stmtIndexDate)
                    val _tmpUid: String
                    _tmpUid = _cursor.getText(_stmtIndexUid)
                    // Arguments are positional in MediaFileEntity's constructor order, so
                    // reordering the data class's properties requires reordering them here and in
                    // the other read methods.
                    _result = MediaFileEntity(_tmpId, _tmpName, _tmpPath, _tmpNotExist, _tmpError, _tmpIsSend, _tmpCompleted, _tmpPause, _tmpProgress, _tmpSize, _tmpDevice, _tmpDeviceReceive, _tmpType, _tmpDate, _tmpUid)
                }
                // The try block's value is the lambda's result; the finally block closes the
                // statement after it is computed.
                _result
            } finally {
                // Closing in finally releases the statement even when getColumnIndexOrThrow or the
                // type conversion throws.
                _cursor.close()
            }
        }
    }

    /**
     * Returns a LiveData instead of suspending; the query runs when the LiveData is observed, and
     * it yields an empty list when the table is empty.
     */
    public override fun getAllFiles(): LiveData<List<MediaFileEntity>> {
        val _sql: String = "SELECT * FROM media_files ORDER BY CAST(date AS INTEGER) DESC"
        // Registers media_files with the invalidation tracker, so each insert, update or delete
        // through this DAO marks the table changed and the LiveData runs the query again for its
        // active observers. false means the query runs outside a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("media_files"), false) { _connection ->
            val _cursor: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _stmtIndexId: Int
                _stmtIndexId = getColumnIndexOrThrow(_cursor, "id")
                val _stmtIndexName: Int
                _stmtIndexName = getColumnIndexOrThrow(_cursor, "name")
                val _stmtIndexPath: Int
                _stmtIndexPath = getColumnIndexOrThrow(_cursor, "path")
                val _stmtIndexNotExist: Int
                _stmtIndexNotExist = getColumnIndexOrThrow(_cursor, "notExist")
                val _stmtIndexError: Int
                _stmtIndexError = getColumnIndexOrThrow(_cursor, "error")
                val _stmtIndexIsSend: Int
                _stmtIndexIsSend = getColumnIndexOrThrow(_cursor, "isSend")
                val _stmtIndexCompleted: Int
                _stmtIndexCompleted = getColumnIndexOrThrow(_cursor, "completed")
                val _stmtIndexPause: Int
                _stmtIndexPause = getColumnIndexOrThrow(_cursor, "pause")
                val _stmtIndexProgress: Int
                _stmtIndexProgress = getColumnIndexOrThrow(_cursor, "progress")
                val _stmtIndexSize: Int
                _stmtIndexSize = getColumnIndexOrThrow(_cursor, "size")
                val _stmtIndexDevice: Int
                _stmtIndexDevice = getColumnIndexOrThrow(_cursor, "device")
                val _stmtIndexDeviceReceive: Int
                _stmtIndexDeviceReceive = getColumnIndexOrThrow(_cursor, "deviceReceive")
                val _stmtIndexType: Int
                _stmtIndexType = getColumnIndexOrThrow(_cursor, "type")
                val _stmtIndexDate: Int
                _stmtIndexDate = getColumnIndexOrThrow(_cursor, "date")
                val _stmtIndexUid: Int
                _stmtIndexUid = getColumnIndexOrThrow(_cursor, "uid")
                // Collects rows in the order SQLite returns them: the largest numeric date first.
                val _result: MutableList<MediaFileEntity> = mutableListOf<MediaFileEntity>()
                // step returns false after the last row, which ends the loop; each pass builds a
                // new entity.
                while (_cursor.step()) {
                    val _item: MediaFileEntity
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_stmtIndexId)
                    val _tmpName: String
                    _tmpName = _cursor.getText(_stmtIndexName)
                    val _tmpPath: String
                    _tmpPath = _cursor.getText(_stmtIndexPath)
                    val _tmpNotExist: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getLong(_stmtIndexNotExist).toInt()
                    _tmpNotExist = _tmp != 0
                    val _tmpError: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getLong(_stmtIndexError).toInt()
                    _tmpError = _tmp_1 != 0
                    val _tmpIsSend: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getLong(_stmtIndexIsSend).toInt()
                    _tmpIsSend = _tmp_2 != 0
                    val _tmpCompleted: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getLong(_stmtIndexCompleted).toInt()
                    _tmpCompleted = _tmp_3 != 0
                    val _tmpPause: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _cursor.getLong(_stmtIndexPause).toInt()
                    _tmpPause = _tmp_4 != 0
                    val _tmpProgress: Long
                    _tmpProgress = _cursor.getLong(_stmtIndexProgress)
                    val _tmpSize: Long
                    _tmpSize = _cursor.getLong(_stmtIndexSize)
                    val _tmpDevice: String
                    _tmpDevice = _cursor.getText(_stmtIndexDevice)
                    val _tmpDeviceReceive: String
                    _tmpDeviceReceive = _cursor.getText(_stmtIndexDeviceReceive)
                    val _tmpType: FileType
                    val _tmp_5: String?
                    if (_cursor.isNull(_stmtIndexType)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getText(_stmtIndexType)
                    }
                    val _tmp_6: FileType
                    val _convertedType: FileType?
                    _convertedType = __fileTypeConverter.toFileType(_tmp_5)
                    if (_convertedType == null) {
                        error("Expected non-null com.welroto.easy.file.utils.FileType, but it was null.")
                    } else {
                        _tmp_6 = _convertedType
                    }
                    _tmpType = _tmp_6
                    val _tmpDate: String
                    _tmpDate = _cursor.getText(_stmtIndexDate)
                    val _tmpUid: String
                    _tmpUid = _cursor.getText(_stmtIndexUid)
                    // Same column-to-field mapping as getFileByUid, applied once per row.
                    _item = MediaFileEntity(_tmpId, _tmpName, _tmpPath, _tmpNotExist, _tmpError, _tmpIsSend, _tmpCompleted, _tmpPause, _tmpProgress, _tmpSize, _tmpDevice, _tmpDeviceReceive, _tmpType, _tmpDate, _tmpUid)
                    _result.add(_item)
                }
                _result
            } finally {
                _cursor.close()
            }
        }
    }

    /**
     * Deletes every row with this uid, which may be more than one since uid is not a key; a uid
     * with no rows deletes nothing.
     */
    public override suspend fun deleteByUid(uid: String) {
        val _sql: String = "DELETE FROM media_files WHERE uid = ?"
        // Runs as a write inside a transaction, like every modifying method in this class.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex0: Int = 1
                _stmt.bindText(_argIndex0, uid)
                // One step executes the DELETE; no rows are read back.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Selects by deviceReceive, not device, ordered by numeric date with the largest first.
     */
    public override suspend fun getByDevice(device: String): List<MediaFileEntity> {
        // Text order would put "9" before "10" in DESC, but the cast puts 10 first. A date with no
        // leading digits casts to 0 and sorts after all positive dates. Rows with equal cast
        // values come back in no defined order.
        val _sql: String = "SELECT * FROM media_files WHERE deviceReceive = ? ORDER BY CAST(date AS INTEGER) DESC"
        return performSuspending(__db, true, false) { _connection ->
            val _cursor: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                // device is compared for exact text equality with deviceReceive.
                _cursor.bindText(_argIndex, device)
                val _stmtIndexId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _stmtIndexName: Int = getColumnIndexOrThrow(_cursor, "name")
                val _stmtIndexPath: Int = getColumnIndexOrThrow(_cursor, "path")
                val _stmtIndexNotExist: Int = getColumnIndexOrThrow(_cursor, "notExist")
                val _stmtIndexError: Int = getColumnIndexOrThrow(_cursor, "error")
                val _stmtIndexIsSend: Int = getColumnIndexOrThrow(_cursor, "isSend")
                val _stmtIndexCompleted: Int = getColumnIndexOrThrow(_cursor, "completed")
                val _stmtIndexPause: Int = getColumnIndexOrThrow(_cursor, "pause")
                val _stmtIndexProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
                val _stmtIndexSize: Int = getColumnIndexOrThrow(_cursor, "size")
                val _stmtIndexDevice: Int = getColumnIndexOrThrow(_cursor, "device")
                val _stmtIndexDeviceReceive: Int = getColumnIndexOrThrow(_cursor, "deviceReceive")
                val _stmtIndexType: Int = getColumnIndexOrThrow(_cursor, "type")
                val _stmtIndexDate: Int = getColumnIndexOrThrow(_cursor, "date")
                val _stmtIndexUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                // Returns an empty list when no row matches.
                val _result: MutableList<MediaFileEntity> = ArrayList<MediaFileEntity>()
                while (_cursor.step()) {
                    val _item: MediaFileEntity
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_stmtIndexId)
                    val _tmpName: String
                    _tmpName = _cursor.getText(_stmtIndexName)
                    val _tmpPath: String
                    _tmpPath = _cursor.getText(_stmtIndexPath)
                    val _tmpNotExist: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getLong(_stmtIndexNotExist).toInt()
                    _tmpNotExist = _tmp != 0
                    val _tmpError: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getLong(_stmtIndexError).toInt()
                    _tmpError = _tmp_1 != 0
                    val _tmpIsSend: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getLong(_stmtIndexIsSend).toInt()
                    _tmpIsSend = _tmp_2 != 0
                    val _tmpCompleted: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getLong(_stmtIndexCompleted).toInt()
                    _tmpCompleted = _tmp_3 != 0
                    val _tmpPause: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _cursor.getLong(_stmtIndexPause).toInt()
                    _tmpPause = _tmp_4 != 0
                    val _tmpProgress: Long
                    _tmpProgress = _cursor.getLong(_stmtIndexProgress)
                    val _tmpSize: Long
                    _tmpSize = _cursor.getLong(_stmtIndexSize)
                    val _tmpDevice: String
                    _tmpDevice = _cursor.getText(_stmtIndexDevice)
                    val _tmpDeviceReceive: String
                    _tmpDeviceReceive = _cursor.getText(_stmtIndexDeviceReceive)
                    val _tmpType: FileType
                    val _tmp_5: String?
                    if (_cursor.isNull(_stmtIndexType)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getText(_stmtIndexType)
                    }
                    val _tmp_6: FileType
                    val _convertedType: FileType?
                    _convertedType = __fileTypeConverter.toFileType(_tmp_5)
                    if (_convertedType == null) {
                        error("Expected non-null com.welroto.easy.file.utils.FileType, but it was null.")
                    } else {
                        _tmp_6 = _convertedType
                    }
                    _tmpType = _tmp_6
                    val _tmpDate: String
                    _tmpDate = _cursor.getText(_stmtIndexDate)
                    val _tmpUid: String
                    _tmpUid = _cursor.getText(_stmtIndexUid)
                    // Same mapping as getFileByUid, with the same failure on a null or unknown
                    // type.
                    _item = MediaFileEntity(_tmpId, _tmpName, _tmpPath, _tmpNotExist, _tmpError, _tmpIsSend, _tmpCompleted, _tmpPause, _tmpProgress, _tmpSize, _tmpDevice, _tmpDeviceReceive, _tmpType, _tmpDate, _tmpUid)
                    _result.add(_item)
                }
                _result
            } finally {
                _cursor.close()
            }
        }
    }

    /**
     * Updates every row with this uid; matching no row is not an error and changes nothing.
     */
    public override suspend fun updatePause(uid: String, pause: Boolean) {
        val _sql: String = "UPDATE media_files SET pause = ? WHERE uid = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _tmp: Int = if (pause) 1 else 0
                val _argIndex0: Int = 1
                // pause takes placeholder 1 and uid takes placeholder 2, following their order in
                // the SQL rather than the parameter order.
                _stmt.bindLong(_argIndex0, _tmp.toLong())
                val _argIndex1: Int = 2
                _stmt.bindText(_argIndex1, uid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Filters on deviceReceive, the same column getByDevice reads; the device column is not
     * consulted.
     */
    public override suspend fun deleteByDevice(device: String) {
        val _sql: String = "DELETE FROM media_files WHERE deviceReceive = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex0: Int = 1
                _stmt.bindText(_argIndex0, device)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns rows where device matches, isSend is 1, and completed and notExist are both 0. error
     * and pause are not filtered, so an errored or paused row is still returned.
     */
    public override suspend fun getFilesByDeviceName(device: String): List<MediaFileEntity> {
        // id ascending: a row rewritten through insertAll with its existing id keeps its place,
        // while a row inserted with id 0 gets a larger AUTOINCREMENT id and goes to the end.
        val _sql: String = "SELECT * FROM media_files WHERE device = ? AND isSend = 1 AND completed = 0 AND notExist = 0 ORDER BY id"
        return performSuspending(__db, true, false) { _connection ->
            val _cursor: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                // Only placeholder 1 is bound; the flag values in the WHERE clause are literals in
                // the SQL.
                _cursor.bindText(_argIndex, device)
                val _stmtIndexId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _stmtIndexName: Int = getColumnIndexOrThrow(_cursor, "name")
                val _stmtIndexPath: Int = getColumnIndexOrThrow(_cursor, "path")
                val _stmtIndexNotExist: Int = getColumnIndexOrThrow(_cursor, "notExist")
                val _stmtIndexError: Int = getColumnIndexOrThrow(_cursor, "error")
                val _stmtIndexIsSend: Int = getColumnIndexOrThrow(_cursor, "isSend")
                val _stmtIndexCompleted: Int = getColumnIndexOrThrow(_cursor, "completed")
                val _stmtIndexPause: Int = getColumnIndexOrThrow(_cursor, "pause")
                val _stmtIndexProgress: Int = getColumnIndexOrThrow(_cursor, "progress")
                val _stmtIndexSize: Int = getColumnIndexOrThrow(_cursor, "size")
                val _stmtIndexDevice: Int = getColumnIndexOrThrow(_cursor, "device")
                val _stmtIndexDeviceReceive: Int = getColumnIndexOrThrow(_cursor, "deviceReceive")
                val _stmtIndexType: Int = getColumnIndexOrThrow(_cursor, "type")
                val _stmtIndexDate: Int = getColumnIndexOrThrow(_cursor, "date")
                val _stmtIndexUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                val _result: MutableList<MediaFileEntity> = ArrayList<MediaFileEntity>()
                while (_cursor.step()) {
                    val _item: MediaFileEntity
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_stmtIndexId)
                    val _tmpName: String
                    _tmpName = _cursor.getText(_stmtIndexName)
                    val _tmpPath: String
                    _tmpPath = _cursor.getText(_stmtIndexPath)
                    val _tmpNotExist: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getLong(_stmtIndexNotExist).toInt()
                    _tmpNotExist = _tmp != 0
                    val _tmpError: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getLong(_stmtIndexError).toInt()
                    _tmpError = _tmp_1 != 0
                    val _tmpIsSend: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getLong(_stmtIndexIsSend).toInt()
                    _tmpIsSend = _tmp_2 != 0
                    val _tmpCompleted: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getLong(_stmtIndexCompleted).toInt()
                    _tmpCompleted = _tmp_3 != 0
                    val _tmpPause: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _cursor.getLong(_stmtIndexPause).toInt()
                    _tmpPause = _tmp_4 != 0
                    val _tmpProgress: Long
                    _tmpProgress = _cursor.getLong(_stmtIndexProgress)
                    val _tmpSize: Long
                    _tmpSize = _cursor.getLong(_stmtIndexSize)
                    val _tmpDevice: String
                    _tmpDevice = _cursor.getText(_stmtIndexDevice)
                    val _tmpDeviceReceive: String
                    _tmpDeviceReceive = _cursor.getText(_stmtIndexDeviceReceive)
                    val _tmpType: FileType
                    val _tmp_5: String?
                    if (_cursor.isNull(_stmtIndexType)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getText(_stmtIndexType)
                    }
                    val _tmp_6: FileType
                    val _convertedType: FileType?
                    _convertedType = __fileTypeConverter.toFileType(_tmp_5)
                    if (_convertedType == null) {
                        error("Expected non-null com.welroto.easy.file.utils.FileType, but it was null.")
                    } else {
                        _tmp_6 = _convertedType
                    }
                    _tmpType = _tmp_6
                    val _tmpDate: String
                    _tmpDate = _cursor.getText(_stmtIndexDate)
                    val _tmpUid: String
                    _tmpUid = _cursor.getText(_stmtIndexUid)
                    _item = MediaFileEntity(_tmpId, _tmpName, _tmpPath, _tmpNotExist, _tmpError, _tmpIsSend, _tmpCompleted, _tmpPause, _tmpProgress, _tmpSize, _tmpDevice, _tmpDeviceReceive, _tmpType, _tmpDate, _tmpUid)
                    _result.add(_item)
                }
                // Empty when nothing remains to send for this device.
                _result
            } finally {
                _cursor.close()
            }
        }
    }

    /**
     * Setting completed to 1 drops the row from getFilesByDeviceName's results. No method in this
     * DAO sets it back to 0 except insertAll replacing the whole row.
     */
    public override suspend fun updateCompleted(uid: String) {
        val _sql: String = "UPDATE media_files SET completed = 1 WHERE uid = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex0: Int = 1
                _stmt.bindText(_argIndex0, uid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Like updateCompleted, this removes the row from getFilesByDeviceName, which requires
     * notExist = 0.
     */
    public override suspend fun updateNotExist(uid: String) {
        val _sql: String = "UPDATE media_files SET notExist = 1 WHERE uid = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex0: Int = 1
                _stmt.bindText(_argIndex0, uid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Stores error as 1 or 0, so it can be cleared again, unlike updateCompleted and
     * updateNotExist, which only set their flags.
     */
    public override suspend fun updateError(uid: String, error: Boolean) {
        val _sql: String = "UPDATE media_files SET error = ? WHERE uid = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _tmp: Int = if (error) 1 else 0
                val _argIndex0: Int = 1
                _stmt.bindLong(_argIndex0, _tmp.toLong())
                val _argIndex1: Int = 2
                _stmt.bindText(_argIndex1, uid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No converter has to be supplied from outside for this DAO, because the FileTypeConverter
         * it uses is constructed in its own field. MediaFileDatabase_Impl reports this list under
         * MediaFileDao.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
