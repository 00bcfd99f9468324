/*
 * Always returns null; indexing the list first throws on a bad index.
 */
package com.welroto.easy.file.presentation.screen.bottom

import com.welroto.easy.file.model.FileModel

class ItemKeyLambda(private val list: ArrayList<FileModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
