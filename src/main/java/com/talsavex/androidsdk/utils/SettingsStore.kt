/*
 * Backs the Settings mac address property with the app's default SharedPreferences through a
 * delegate bound to one string key. Context must be set before constructing, since the preferences
 * are fetched from it then.
 */
package com.talsavex.androidsdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SettingsStore : Settings {
    companion object {
        const val PREFERENCES_MAC_ADDRESS_4_ECC = "preference_mac_address_4_ecc"

        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
    }

    /**
     * Throws NullPointerException if context is still null.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context!!)

    class StringPreference(private val preference: SharedPreferences,
                           private val name: String,
                           private val defaultValue: String?) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            return preference.getString(name, defaultValue)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            // commit writes synchronously; a null value removes the key, so later reads fall back
            // to the default.
            preference.edit().putString(name, value).commit()
        }
    }

    override var macAddressForEcc by StringPreference(preferences, PREFERENCES_MAC_ADDRESS_4_ECC, null)
}
