/*
 * Room update adapter that overwrites every column of the media_files row matching a
 * MediaFileEntity's id with that entity's values.
 */
package com.welroto.easy.file.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Updates the row whose id equals entity.id. OR REPLACE makes a conflicting row be deleted instead
 * of failing the update.
 */
private class MediaFileUpdateAdapter : EntityDeleteOrUpdateAdapter<MediaFileEntity>() {
    
    /**
     * id appears twice, in SET at index 1 and in WHERE at index 16. Both take entity.id, so the
     * row's id never changes.
     */
    protected override fun createQuery(): String = "UPDATE OR REPLACE `media_files` SET `id` = ?,`name` = ?,`path` = ?,`notExist` = ?,`error` = ?,`isSend` = ?,`completed` = ?,`pause` = ?,`progress` = ?,`size` = ?,`device` = ?,`deviceReceive` = ?,`type` = ?,`date` = ?,`uid` = ? WHERE `id` = ?"
    
    /**
     * Binding order must match the 16 ? marks in createQuery. Booleans go in as 1 or 0 and type as
     * its enum name.
     */
    protected override fun bind(statement: SQLiteStatement, entity: MediaFileEntity) {
        val _converted: String
        // Parameters 1 and 16 both take entity.id; binding a different value at parameter 1 would
        // move the row to a new id.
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
        // progress and size are written as 64-bit integers as held.
        statement.bindLong(9, entity.progress)
        statement.bindLong(10, entity.size)
        statement.bindText(11, entity.device)
        statement.bindText(12, entity.deviceReceive)
        // type passes through this adapter's own FileTypeConverter instance before being bound as
        // text at parameter 13.
        _converted = __fileTypeConverter.fromFileType(entity.type)
        statement.bindText(13, _converted)
        statement.bindText(14, entity.date)
        statement.bindText(15, entity.uid)
        // Trace: an entity with id 12 runs SET id = 12, ... WHERE id = 12; if there is no row 12,
        // nothing changes and nothing is inserted.
        statement.bindLong(16, entity.id)
    }
    
    private val __fileTypeConverter: FileTypeConverter = FileTypeConverter()
}
