/*
 * Process-wide ad state shared by the Unity listeners and HelpApp.
 */
package com.welroto.easy.file.ad.unity

/**
 * loaded gates showing, and lastAdTimeMillis gates the 30 s reload throttle.
 */
object UnityInterAdUtils {
    var loaded = false
    var lastAdTimeMillis = 0L

}
