/*
 * Stores a FileType as its constant name and restores it with valueOf; null text stays null.
 */
package com.welroto.easy.file.data

import androidx.room.TypeConverter
import com.welroto.easy.file.utils.FileType

class FileTypeConverter {

    @TypeConverter
    fun fromFileType(fileType: FileType): String {
        return fileType.name
    }

    @TypeConverter
    fun toFileType(typeName: String?): FileType? {
        return typeName?.let { FileType.valueOf(it) }
    }
}
