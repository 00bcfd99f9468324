/*
 * Room insert adapter that writes a MediaFileEntity into media_files as one INSERT OR REPLACE
 * statement, binding all fifteen fields by position.
 */
package com.welroto.easy.file.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

private class MediaFileInsertAdapter : EntityInsertAdapter<MediaFileEntity>() {
    
    /**
     * nullif(?, 0) makes an id of 0 become NULL, so SQLite assigns a fresh id. A non-zero id
     * replaces the existing row with that id.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `media_files` (`id`,`name`,`path`,`notExist`,`error`,`isSend`,`completed`,`pause`,`progress`,`size`,`device`,`deviceReceive`,`type`,`date`,`uid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    
    /**
     * Indexes 1–15 follow the column list in createQuery. Each Boolean is stored as 1 or 0.
     */
    protected override fun bind(statement: SQLiteStatement, entity: MediaFileEntity) {
        val _converted: String
        // Trace: id 0 becomes NULL and gets a new id; id 5 is inserted as 5, or replaces row 5 if
        // that row exists.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.path)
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
        // progress and size go in unchanged as 64-bit integers.
        statement.bindLong(9, entity.progress)
        statement.bindLong(10, entity.size)
        statement.bindText(11, entity.device)
        statement.bindText(12, entity.deviceReceive)
        // FileTypeConverter.fromFileType turns type into text before binding; this adapter keeps
        // its own converter instance.
        _converted = __fileTypeConverter.fromFileType(entity.type)
        statement.bindText(13, _converted)
        // date and uid are bound as text exactly as held, with no conversion.
        statement.bindText(14, entity.date)
        statement.bindText(15, entity.uid)
    }
    
    private val __fileTypeConverter: FileTypeConverter = FileTypeConverter()
}
