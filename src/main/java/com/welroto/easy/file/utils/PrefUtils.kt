/*
 * Gives any Context quick access to the same app-private SharedPreferences file.
 */
package com.welroto.easy.file.utils

import android.content.Context
import android.content.SharedPreferences

fun Context.getPrefs(): SharedPreferences =  getSharedPreferences("My_pref", Context.MODE_PRIVATE)
