/*
 * Shows a modal bottom sheet for one file, with Open, Share and Property rows and the file name as
 * a one-line title in place of the drag handle. Each row's click handler is an action object built
 * inside remember, so it is rebuilt only when one of its listed keys changes and otherwise the
 * same instance is reused across recompositions. closeSheet is the helper that ApkBackupAction
 * calls to hide a sheet and then report dismissal.
 */
package com.welroto.easy.file.presentation.sheet

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.welroto.easy.file.R
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.Divider
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorWhite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FileBottomSheet(
    visible: Boolean,
    model: FileModel,
    onProperty: (FileModel) -> Unit,
    onPlay: (FileModel) -> Unit,
    onDismiss: () -> Unit
) {
    // Sheet state and scope are created whether or not the sheet is visible, so they persist
    // between showings.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The cast needs the composition's context to be a ComponentActivity, or composition fails
    // here.
    val activity = LocalContext.current as ComponentActivity
    // When visible is false nothing is emitted at all.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = { onDismiss() },
            sheetState = sheetState,
            shape = RoundedCornerShape(dimensionResource(R.dimen._6sdp)),
            containerColor = colorWhite,
            dragHandle = {
                Text(
                    text = model.name,
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen._4sdp)),
                    color = colorBackdrop,
                    fontWeight = FontWeight.W300,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        ) {
            Divider()
            // The remember keys list every value the action captures; leaving one out would keep a
            // handler that holds an outdated model or callback.
            SheetItem(
                text = "Open",
                onClick = remember(scope, sheetState, onDismiss, activity, onPlay, model) {
                    FileOpenAction(
                        activity = activity,
                        scope = scope,
                        sheetState = sheetState,
                        onDismiss = onDismiss,
                        onPlay = onPlay,
                        file = model
                    )
                }
            )
            SheetItem(
                text = "Share",
                onClick = remember(scope, sheetState, onDismiss, context, model) {
                    // caseId 1 goes with a Context as arg1, while the Property row passes caseId 2
                    // with the onProperty callback instead.
                    ShareOrPropertyAction(
                        arg1 = context,
                        arg2 = model,
                        scope = scope,
                        sheetState = sheetState,
                        onDismiss = onDismiss,
                        caseId = 1
                    )
                }
            )
            SheetItem(
                text = "Property",
                onClick = remember(scope, sheetState, onDismiss, onProperty, model) {
                    ShareOrPropertyAction(
                        arg1 = onProperty,
                        arg2 = model,
                        scope = scope,
                        sheetState = sheetState,
                        onDismiss = onDismiss,
                        caseId = 2
                    )
                }
            )
        }
    }
}

/**
 * Hides the sheet in a coroutine and calls onDismiss once the hide job ends.
 */
fun closeSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    scope: CoroutineScope
) {
    scope.launch {
        sheetState.hide()
    }.invokeOnCompletion {
        // invokeOnCompletion runs whether hide finished or was cancelled, so onDismiss fires only
        // if the sheet actually ended up hidden.
        if (!sheetState.isVisible) onDismiss()
    }
}
