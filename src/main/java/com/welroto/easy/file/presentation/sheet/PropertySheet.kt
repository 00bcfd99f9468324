/*
 * Shows a modal bottom sheet listing the name, type, path and size of either an installed app or a
 * file, chosen by the isApk flag. The model is typed Any and is cast to InstallApkModel or
 * FileModel depending on that flag, so callers must keep the flag and the model in agreement. Each
 * detail is one SheetTitle line under a Divider, and sizes go through Utils.formatSize.
 */
package com.welroto.easy.file.presentation.sheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.welroto.easy.file.R
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.presentation.component.Divider
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.Utils

/**
 * A reusable composable title that uses the same look as the app-name header in AppBottomSheet:
 * light weight, backdrop colour and dp_6 padding.
 */
val propertyTitle: @Composable () -> Unit = {
    Text(
        text = "Property",
        modifier = Modifier.padding(dimensionResource(R.dimen.dp_6)),
        fontWeight = FontWeight.W300,
        color = colorBackdrop
    )
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PropertySheet(
    visible: Boolean,
    model: Any,
    isApk: Boolean = false,
    onDismiss: () -> Unit
) {
    // The state is remembered outside the visibility check, so it survives while the sheet is
    // hidden and shown again.
    val sheetState = rememberModalBottomSheetState()
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = sheetState,
            shape = RoundedCornerShape(dimensionResource(R.dimen._6sdp)),
            containerColor = colorWhite,
            dragHandle = {
                SheetTitle("Property")
            }
        ) {
            Divider()
            // The isApk flag must match the runtime type of model; for example, passing a
            // FileModel with isApk set to true makes the cast below throw ClassCastException.
            if (isApk) {
                // This bare cast smart-casts model for the rest of the branch, so the following
                // lines read InstallApkModel fields without further casts.
                model as InstallApkModel
                SheetTitle("Name: ${model.name}")
                SheetTitle("Type: Apk")
                SheetTitle("Path: ${model.sourceDir}")
                SheetTitle("Size: ${Utils.formatSize(model.appSize)}")
                // Only the app branch shows a package line; files get name, type, path and size
                // only.
                SheetTitle("Package: ${model.packageName}")
            } else {
                model as FileModel
                SheetTitle("Name: ${model.name}")
                SheetTitle("Type: ${model.fileType.name}")
                SheetTitle("Path: ${model.path}")
                SheetTitle("Size: ${Utils.formatSize(model.size)}")
            }
        }
    }
}
