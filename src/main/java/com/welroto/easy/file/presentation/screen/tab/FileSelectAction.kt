/*
 * Adapts a file and a selection callback into a no-argument action that, when run, passes that
 * same file to the callback.
 */
package com.welroto.easy.file.presentation.screen.tab

import com.welroto.easy.file.model.FileModel

internal class FileSelectAction(

    private val onValueSelect: (FileModel) -> Unit,

    private val file: FileModel

) : () -> Unit {

    override fun invoke() {

        onValueSelect(file)

    }

}
