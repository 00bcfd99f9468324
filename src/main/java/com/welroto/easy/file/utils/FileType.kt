package com.welroto.easy.file.utils

/** Kind of a file; Room stores the name. VIDEO, AUDIO, IMAGE come first: FileShareAction picks the MIME type by ordinal. */
enum class FileType {
    VIDEO, AUDIO, IMAGE, APK, ZIP, DOC, DOCUMENT, APPS, CONTACTS, OTHER
}
