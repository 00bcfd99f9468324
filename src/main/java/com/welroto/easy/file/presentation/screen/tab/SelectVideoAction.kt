/*
 * Tap action for a video item that picks between two paths each time it runs: with no selection in
 * progress it opens the file's sheet through two shared states, otherwise it forwards the file to
 * the selection callback.
 */
package com.welroto.easy.file.presentation.screen.tab

import androidx.compose.runtime.MutableState

import com.welroto.easy.file.model.FileModel

internal class SelectVideoAction(

    private val selectList: List<FileModel>,

    private val onValueSelect: (FileModel) -> Unit,

    private val file: FileModel,

    private val showSheet: MutableState<Boolean>,

    private val selectedFile: MutableState<FileModel?>

) : () -> Unit {

    override fun invoke() {

        if (selectList.isEmpty()) {

            showSheet.value = true

            selectedFile.value = file

        } else {

            onValueSelect(file)

        }

    }

}
