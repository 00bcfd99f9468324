/*
 * Shows a modal bottom sheet of actions for one installed app, given as an InstallApkModel, while
 * visible is true. Each row is a SheetItem whose action object is built from the sheet state, a
 * coroutine scope, the hosting MainActivity and the callbacks. Each action is remembered, so it is
 * rebuilt only when the inputs it captures change. The Backup and Share actions share a nullable
 * string state; once it is set, the next recomposition shows it as a Toast and then clears it.
 */
package com.welroto.easy.file.presentation.sheet

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.R
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.presentation.component.Divider
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorWhite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheet(
    visible: Boolean,
    model: InstallApkModel?,
    updateList: () -> Unit,
    onProperty: (InstallApkModel) -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet state and scope are created before the visibility check, so they persist while the
    // sheet is hidden. They are handed to each action together with onDismiss.
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The composable must run inside MainActivity, because any other host context makes this cast
    // throw ClassCastException.
    val activity = context as MainActivity
    // Works as a one-shot message channel: when an action sets it to a text, the next
    // recomposition reads it here, shows a long Toast and resets it to null, so the same text is
    // not shown twice.
    val isToast = remember { mutableStateOf<String?>(null) }
    isToast.value?.let {
        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        isToast.value = null
    }
    // Callers must pass a non-null model whenever visible is true, because the drag handle and the
    // package check below dereference it with !! and throw otherwise.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(dimensionResource(R.dimen.dp_4)),
            containerColor = colorWhite,
            dragHandle = {
                Text(
                    text = model!!.name,
                    modifier = Modifier.padding(dimensionResource(R.dimen.dp_6)),
                    fontWeight = FontWeight.W300,
                    color = colorBackdrop
                )
            }
        ) {
            Divider()
            // Open and uninstall are not offered for this app itself
            AnimatedVisibility(visible = model!!.packageName != "com.welroto.easy.file") {
                Column {
                    // Each remember call lists the inputs its action captures, so a new model or a
                    // new callback yields a fresh action instead of one holding stale values.
                    SheetItem(
                        "Open",
                        remember(
                            model, onDismiss, sheetState, coroutineScope, context, activity
                        ) {
                            ApkOpenAction(
                                activity,
                                coroutineScope,
                                sheetState,
                                onDismiss,
                                context,
                                model
                            )
                        }
                    )
                    SheetItem(
                        "Uninstall",
                        remember(
                            model, onDismiss, sheetState, coroutineScope, context, updateList
                        ) {
                            ApkUninstallAction(
                                context, model, updateList, coroutineScope, sheetState, onDismiss
                            )
                        }
                    )
                }
            }
            // Backup, Share and Property stay available for every app, including this one, so they
            // sit outside the AnimatedVisibility block.
            SheetItem(
                "Backup",
                remember(
                    model,
                    onDismiss,
                    sheetState,
                    coroutineScope,
                    context,
                    activity
                ) {
                    ApkBackupAction(
                        context,
                        model,
                        isToast,
                        activity,
                        coroutineScope,
                        sheetState,
                        onDismiss
                    )
                }
            )
            SheetItem(
                "Share",
                remember(model, onDismiss, sheetState, coroutineScope, context) {
                    ApkShareAction(context, model, isToast, coroutineScope, sheetState, onDismiss)
                }
            )
            SheetItem(
                "Property",
                remember(model, onDismiss, sheetState, coroutineScope, onProperty) {
                    // Unlike the other rows, this action is built from the caller-supplied
                    // onProperty callback and the model rather than from the context or the
                    // activity.
                    ShareOrPropertyAction(
                        onProperty, model, coroutineScope, sheetState, onDismiss, 0
                    )
                }
            )
        }
    }
}
