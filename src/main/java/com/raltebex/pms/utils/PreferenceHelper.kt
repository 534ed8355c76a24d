/*
 * Stores and reads single String, Int or Boolean values in the one SharedPreferences file named by
 * AppConstant.prefName, opened in private mode, and can wipe it. The runtime type of the value, or
 * of the default on reads, decides which typed setter or getter is used.
 */
package com.raltebex.pms.utils

import android.content.Context

object PreferenceHelper {
    fun savePreference(key: String, value: Any, context: Context) {
        try {
            val sharedPref = context.getSharedPreferences(AppConstant.prefName, 0)
            val editor = sharedPref.edit()
            when (value) {
                is String -> {
                    editor.putString(key, value)
                }
                is Int -> {
                    editor.putInt(key, value)
                }
                is Boolean -> {
                    editor.putBoolean(key, value)
                }
                else -> {
                    // Any other type, for example a Long, throws here and is caught below, so
                    // nothing is saved and the caller is not told.
                    throw IllegalStateException("Only primitive types can be stored in SharedPreferences")
                }
            }
            // apply updates the in-memory values at once and writes them to disk in the
            // background.
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun getPreference(key: String, defaultValue: Any, context: Context): Any {
        val sharedPref = context.getSharedPreferences(
            AppConstant.prefName, 0
        )
        var newValue: Any? = null
        try {
            // A key saved as an Int but read with a String default makes getString throw a
            // ClassCastException. That exception is caught, and the default is returned.
            when (defaultValue) {
                is String -> {
                    newValue = sharedPref?.getString(key, defaultValue)
                }
                is Int -> {
                    newValue = sharedPref?.getInt(key, defaultValue as Int)
                }
                is Boolean -> {
                    newValue = sharedPref?.getBoolean(key, defaultValue as Boolean)
                }
                else -> {
                    // Unsupported default types are returned unchanged without reading the file.
                    return defaultValue
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (newValue != null)
            return newValue
        else
            return defaultValue
    }

    fun clearAll(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(AppConstant.prefName, 0)
        // Because apply finishes the write later, true is returned before the data reaches disk.
        sharedPreferences.edit().clear().apply()
        return true
    }
}
