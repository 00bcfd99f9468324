/*
 * Content-type function that indexes items and always returns null, so every item gets the same
 * null type.
 */
package com.welroto.easy.file.presentation.screen.tab

import com.welroto.easy.file.model.FileModel
import kotlin.jvm.internal.Lambda

internal class VideoItemContentTypeDefault(private val items: List<FileModel>) : Lambda<Any?>(1),

    Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {

        items[index]

        return null

    }

}
