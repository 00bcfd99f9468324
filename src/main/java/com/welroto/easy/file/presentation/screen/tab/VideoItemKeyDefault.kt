/*
 * Key function that never yields a key: every call throws NullPointerException.
 */
package com.welroto.easy.file.presentation.screen.tab

import kotlin.jvm.internal.Lambda

internal class VideoItemKeyDefault : Lambda<Any>(0), Function1<Int, Any> {

    override fun invoke(index: Int) = throw kotlin.NullPointerException()

}
