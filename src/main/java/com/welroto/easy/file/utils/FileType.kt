/*
 * Lists the kinds the app sorts files into.
 */
package com.welroto.easy.file.utils

/** Kind of a file; Room stores the name. */
enum class FileType {
    VIDEO, AUDIO, IMAGE, APK, ZIP, DOC, DOCUMENT, APPS, CONTACTS, OTHER
}
