/*
 * Gathers device-readiness checks and small file helpers. isWifiReady is the main gate: it
 * combines storage access, location, hotspot, VPN, Wi-Fi and permission checks, calling the
 * helpers below, with a different rule set from Android 11 up. The rest stand alone: a byte-size
 * formatter, a FileType-to-folder mapping and an APK icon loader. Every method is stateless and
 * reads live system state on each call.
 */
package com.welroto.easy.file.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log

import androidx.core.content.ContextCompat

import java.io.File

object Utils {
    /**
     * Returns true only when every condition holds; from Android 11 all-files access replaces the
     * read and write storage permissions. Each && chain stops at the first false check.
     */
    fun isWifiReady(context: Context): Boolean {
        val readPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val writePermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // Android 13 and up checks only coarse location; older releases check fine location.
        val locationPermissionName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.ACCESS_COARSE_LOCATION
            else
                Manifest.permission.ACCESS_FINE_LOCATION

        // On Android 12, for example, the TIRAMISU clause is already true from the SDK check, so
        // NEARBY_WIFI_DEVICES is never consulted.
        val readyCondition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager() &&
                    isLocationEnabled(context) &&
                    !isHotspotEnabled(wifiManager) &&
                    !isVpnConnected(context) &&
                    wifiManager.isWifiEnabled &&
                    hasPermission(context, locationPermissionName) &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                            hasPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES))
        } else {
            writePermission &&
                    readPermission &&
                    isLocationEnabled(context) &&
                    !isHotspotEnabled(wifiManager) &&
                    !isVpnConnected(context) &&
                    wifiManager.isWifiEnabled &&
                    hasPermission(context, locationPermissionName)
        }

        return readyCondition
    }


    /**
     * Mirrors the storage part of isWifiReady: all-files access from Android 11, otherwise only
     * the write permission.
     */
    fun hasStorageAccess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
    fun hasPermission(context: Context, permission:String):Boolean {
        return  ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Divides by 1024 per step and picks the first unit below 1024; 1536 gives kb 1.5 and
     * "1.50KB", while 500 gives "500.0bytes". The two-decimal format follows the default locale,
     * so the separator may be a comma.
     */
    fun formatSize(bytes: Long): String {
        val kb = bytes.toDouble() / 1024
        val mb = kb / 1024
        val gb = mb / 1024
        return when {
            bytes < 1024 -> "${bytes.toDouble()}bytes"
            kb < 1024 -> "${"%.2f".format(kb)}KB"
            mb < 1024 -> "${"%.2f".format(mb)}MB"
            else -> "${"%.2f".format(gb)}GB"
        }
    }

    /**
     * APK and APPS share the Apps folder, and DOC and DOCUMENT share Document; any other type goes
     * to Other. Only a path is built, nothing is created on disk.
     */
    fun getCategoryDir(root: File, fileType: FileType): File {
        return when (fileType) {
            FileType.VIDEO -> File(root, "Video")
            FileType.AUDIO -> File(root, "Audio")
            FileType.IMAGE -> File(root, "Image")
            FileType.APK, FileType.APPS -> File(root, "Apps")
            FileType.CONTACTS -> File(root, "Contacts")
            FileType.ZIP -> File(root, "Zip")
            FileType.DOC, FileType.DOCUMENT -> File(root, "Document")
            else -> File(root, "Other")
        }
    }
    /**
     * Returns null when the archive can't be parsed or any step throws; failures are logged, not
     * rethrown.
     */
    fun loadApkIcon(packageManager: PackageManager, apkFilePath: String): Drawable? {
        return try {
            val packageInfo = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_META_DATA)
            packageInfo?.applicationInfo?.let {
                // Pointing both source dirs at the archive lets getApplicationIcon load resources
                // from an APK that is not installed.
                it.sourceDir = apkFilePath
                it.publicSourceDir = apkFilePath
                packageManager.getApplicationIcon(it)
            }
        } catch (e: Exception) {
            Log.e("ApkIcon", "Failed to load icon: ${e.message}")
            null
        }
    }
    /**
     * Calls the non-public isWifiApEnabled by reflection; if it can't be found or invoked, the
     * trace is printed and false is returned, which isWifiReady treats as hotspot off.
     */
    fun isHotspotEnabled(wifiManager: WifiManager): Boolean {
        return try {
            val method = wifiManager::class.java.getDeclaredMethod("isWifiApEnabled")
            method.isAccessible = true
            method.invoke(wifiManager) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    /**
     * Android 9 and up asks LocationManager directly; earlier releases read the secure location
     * mode, treating a missing setting as off.
     */
    fun isLocationEnabled(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            lm.isLocationEnabled
        } else {
            val mode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
            mode != Settings.Secure.LOCATION_MODE_OFF
        }
    }
    // Checks whether the active network uses the VPN transport
    fun isVpnConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or no capability info counts as not on a VPN.
        val activeNetwork = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
