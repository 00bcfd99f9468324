/*
 * Classifies a path by its extension against fixed lowercase sets. The video, image and audio
 * checks are also offered as String extensions.
 */
package com.welroto.easy.file.utils

private val videoExtensions = setOf("mp4", "mkv", "avi", "mov", "3gp", "webm", "flv", "wmv", "m4v", "ts")
private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
private val audioExtensions = setOf("mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "opus", "wma")
private val docExtensions = setOf("pdf", "doc", "docx", "txt", "odt", "xls", "xlsx", "ppt", "pptx", "rtf", "csv")
private val zipExtensions = setOf("zip", "rar", "7z", "iso", "tar", "gz")

/**
 * Only the last path segment is inspected, so a dot in a folder name never counts. For example,
 * "/a.b/file" gives "" and matches nothing, and "Photo.JPG" gives "jpg".
 */
private fun String.extensionIn(extensions: Set<String>): Boolean =
    substringAfterLast('/').substringAfterLast('.', "").lowercase() in extensions

fun isVideo(path: String): Boolean = path.extensionIn(videoExtensions)
fun isImage(path: String): Boolean = path.extensionIn(imageExtensions)
fun isAudio(path: String): Boolean = path.extensionIn(audioExtensions)
fun isDoc(path: String): Boolean = path.extensionIn(docExtensions)
/**
 * isDocument runs exactly the same test as isDoc.
 */
fun isDocument(path: String): Boolean = isDoc(path)
/**
 * A single-element set is built on each call.
 */
fun isApk(path: String): Boolean = path.extensionIn(setOf("apk"))
fun isZip(path: String): Boolean = path.extensionIn(zipExtensions)

fun String.isVideoFile(): Boolean = isVideo(this)
fun String.isImageFile(): Boolean = isImage(this)
fun String.isAudioFile(): Boolean = isAudio(this)
