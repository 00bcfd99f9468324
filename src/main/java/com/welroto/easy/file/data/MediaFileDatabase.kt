/*
 * Provides one process-wide Room database over the media_files table, with FileType stored through
 * FileTypeConverter, and hands out its DAO.
 */
package com.welroto.easy.file.data

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [MediaFileEntity::class], version = 1, exportSchema = false)
@TypeConverters(FileTypeConverter::class)
abstract class MediaFileDatabase : RoomDatabase() {
    abstract fun getMediaFileDao(): MediaFileDao

    companion object {
        @Volatile
        private var INSTANCE: MediaFileDatabase? = null

        fun getInstance(context: Application): MediaFileDatabase {
            // Checks INSTANCE again inside the lock, so two threads that both pass the first read
            // still build only one database. @Volatile lets other threads see the assignment.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MediaFileDatabase::class.java,
                    "media_file_database"
                ).build()

                INSTANCE = instance
                instance
            }
        }
    }
}
