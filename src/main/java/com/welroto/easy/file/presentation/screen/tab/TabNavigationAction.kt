/*
 * Click handler for the home tab shortcuts, chosen by kind. Kinds 0, 1 and 2 open the file list
 * route with the "apk", "zip" or "doc" filter, and any kind other than 0 to 3 opens the internal
 * storage screen. Each of these first calls Utils.hasStorageAccess and, when it is false, calls
 * activity.requestStoragePermission instead of navigating. Kind 3 checks the contacts runtime
 * permission directly and navigates by a string route.
 */
package com.welroto.easy.file.presentation.screen.tab

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.navigation.routes.FileItemRoutes
import com.welroto.easy.file.navigation.routes.InternalScreenRoutes
import com.welroto.easy.file.utils.Utils

class TabNavigationAction(
    private val context: Context,
    private val navController: NavController,
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (Utils.hasStorageAccess(context)) {
                    navController.navigate(FileItemRoutes("apk"))
                } else {
                    activity.requestStoragePermission()
                }
            }

            1 -> {
                if (Utils.hasStorageAccess(context)) {
                    navController.navigate(FileItemRoutes("zip"))
                } else {
                    activity.requestStoragePermission()
                }
            }

            2 -> {
                if (Utils.hasStorageAccess(context)) {
                    navController.navigate(FileItemRoutes("doc"))
                } else {
                    activity.requestStoragePermission()
                }
            }

            3 -> {
                // Contacts use the platform permission check rather than Utils.hasStorageAccess,
                // because READ_CONTACTS is a separate runtime permission.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A plain string route, unlike the typed route objects used by every other
                    // branch.
                    navController.navigate("ContactsScreen")
                } else {
                    activity.apply {
                        // The activity's permission fields are overwritten before the launcher
                        // starts. They therefore hold the contacts values while this request is in
                        // flight.
                        storagePermission = Manifest.permission.READ_CONTACTS
                        permissionRationale =
                            "Allow contacts permission to get all contacts. please allow from app setting."
                    }
                    activity.singlePermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
                }
            }

            else -> {
                // storage
                if (Utils.hasStorageAccess(context)) {
                    // The absolute path of the primary external storage directory is passed as the
                    // route argument.
                    navController.navigate(
                        InternalScreenRoutes(Environment.getExternalStorageDirectory().absolutePath)
                    )
                } else {
                    activity.requestStoragePermission()
                }
            }
        }
    }

}
