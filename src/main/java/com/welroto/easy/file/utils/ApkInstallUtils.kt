/*
 * Declares an empty class with no members, so it adds no behavior yet.
 */
package com.welroto.easy.file.utils

class ApkInstallUtils {
}
