/*
 * Shared flag that the app-open code checks before showing any full-screen ad.
 */
package com.welroto.easy.file.ad.admob

object Constants {
    var isAdShowing = false
}
