/*
 * Room delete adapter for media_files. The entity's id fills the statement's only parameter, so an
 * entity whose id matches no row deletes nothing.
 */
package com.welroto.easy.file.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

private class MediaFileDeleteAdapter : EntityDeleteOrUpdateAdapter<MediaFileEntity>() {
    
    /**
     * Deletes by primary key only. Every other field of the entity is ignored.
     */
    protected override fun createQuery(): String = "DELETE FROM `media_files` WHERE `id` = ?"
    
    protected override fun bind(statement: SQLiteStatement, entity: MediaFileEntity) {
        statement.bindLong(1, entity.id)
    }
}
