/*
 * Supplies the concrete database behind MediaFileDatabase. Its open delegate creates media_files
 * in a new file, checks an existing file's table against the expected columns, and starts
 * invalidation tracking on each open. The tracker watches media_files, so DAO writes reach
 * getAllFiles' LiveData. The DAO is built lazily once and shared by every getMediaFileDao call. No
 * migrations or auto-migrations are provided, so the schema stays at version 1.
 */
package com.welroto.easy.file.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MediaFileDatabase_Impl : MediaFileDatabase() {
    /**
     * The first access creates the DAO and later calls return the same instance; lazy's default
     * mode is synchronized, so concurrent first calls still create only one.
     */
    private val _daoLazy: Lazy<MediaFileDao> = lazy {
        MediaFileDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // Version 1 matches the @Database annotation, and the first hash string is the same value
        // that createAllTables writes into room_master_table.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "74d2d05f87f43e0571440467326963fb", "ed9e94223f0d2e6a7a8a0b1d37d0acc0") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // Every column is NOT NULL and only id is a key, with AUTOINCREMENT; uid has no
                // unique constraint or index.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `media_files` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `notExist` INTEGER NOT NULL, `error` INTEGER NOT NULL, `isSend` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `pause` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `size` INTEGER NOT NULL, `device` TEXT NOT NULL, `deviceReceive` TEXT NOT NULL, `type` TEXT NOT NULL, `date` TEXT NOT NULL, `uid` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps a single row holding the schema hash, even
                // if this runs again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74d2d05f87f43e0571440467326963fb')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only media_files is dropped; room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `media_files`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starts change tracking on every open; getAllFiles' LiveData relies on this
                // tracker to learn of writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected description of media_files and compares it with what the
            // connection reports. Any difference fails the open and returns both descriptions in
            // the message.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsMediaFiles: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                // id has primary-key position 1; every other column has 0, meaning it is not part
                // of the key.
                _columnsMediaFiles.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsMediaFiles.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsMediaFiles.put("path", TableInfo.Column("path", "TEXT", true, 0, null, 1))
                _columnsMediaFiles.put("notExist", TableInfo.Column("notExist", "INTEGER", true, 0, null, 1))
                _columnsMediaFiles.put("error", TableInfo.Column("error", "INTEGER", true, 0, null, 1))
                _columnsMediaFiles.put("isSend", TableInfo.Column("isSend", "INTEGER", true, 0, null, 1))
                _columnsMediaFiles.put("completed", TableInfo.Column("completed", "INTEGER", true, 0, null, 1))
                _columnsMediaFiles.put("pause", TableInfo.Column("pause", "INTEGER", true, 0, null, 1))
                _columnsMediaFiles.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null, 1))
                _columnsMediaFiles.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 1))
                _columnsMediaFiles.put("device", TableInfo.Column("device", "TEXT", true, 0, null, 1))
                _columnsMediaFiles.put("deviceReceive", TableInfo.Column("deviceReceive", "TEXT", true, 0, null, 1))
                _columnsMediaFiles.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsMediaFiles.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
                _columnsMediaFiles.put("uid", TableInfo.Column("uid", "TEXT", true, 0, null, 1))
                val _foreignKeysMediaFiles: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                // The expected table declares no foreign keys and no indices.
                val _indicesMediaFiles: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoMediaFiles: TableInfo = TableInfo("media_files", _columnsMediaFiles, _foreignKeysMediaFiles, _indicesMediaFiles)
                val _existingMediaFiles: TableInfo = read(connection, "media_files")
                if (!_infoMediaFiles.equals(_existingMediaFiles)) {
                    return RoomOpenDelegate.ValidationResult(false, "media_files(com.welroto.easy.file.data.MediaFileEntity).\n Expected:\n" + _infoMediaFiles + "\n" + " Found:\n" + _existingMediaFiles)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
        // Tracks only media_files, with no shadow tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_files")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // One entry for the only DAO, whose required converter list is empty.
        _typeConvertersMap.put(MediaFileDao::class, MediaFileDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun clearAllTables() {
        // Deletes all rows of media_files; false tells performClear that the database has no
        // foreign keys.
        super.performClear(false, "media_files")
    }

    /**
     * Empty, like createAutoMigrations below: no auto-migration is declared.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecsMap: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
        return _autoMigrations
    }

    public override fun getMediaFileDao(): MediaFileDao = _daoLazy.value
}
