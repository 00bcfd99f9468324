/*
 * Names each list or screen from which an item can be selected.
 */
package com.welroto.easy.file.utils

/** The selection list a selected item belongs to (MediaViewModel.setSelectedItems). */
enum class MediaType {
    VIDEO, IMAGE, AUDIO, DOCUMENT, APK, ZIP, FOLDER, DOWNLOAD, RECENT, Contacts, Internal
}
