/*
 * Reacts to the outcome of a permission request made by MainActivity: whenever the storage
 * permission ends up not granted, it calls MainActivity.onPermissionDenied with that permission.
 */
package com.welroto.easy.file

import androidx.activity.result.ActivityResultCallback
import com.welroto.easy.file.utils.Utils

/**
 * Handles permission results for [MainActivity]. Kind 0 receives a single permission result
 * (Boolean), any other kind a multiple-permission result (Map).
 */
class MainActivityResultCallback(private val activity: MainActivity, private val kind: Int) :
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 must be paired with a single-permission contract, since a non-Boolean
                // result makes this cast throw.
                val isGranted = result as Boolean
                if (!isGranted) {
                    activity.onPermissionDenied(activity.storagePermission)
                }
            }

            else -> {
                val permissionResults = result as Map<*, *>

                // The decision comes from the permission state queried after the request, not from
                // the returned map.
                if (!Utils.hasPermission(
                        activity,
                        activity.storagePermission
                    )
                ) {
                    activity.onPermissionDenied(activity.storagePermission)
                }
            }
        }
    }
}
