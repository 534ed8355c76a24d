/*
 * Carries two string arguments, mobileNumber and name, for the OTP verification screen. It
 * converts them to and from a Bundle or a SavedStateHandle under the same keys. Both readers fall
 * back to the constructor's default literal when a key is absent and throw
 * IllegalArgumentException when a key is present but holds null. A round trip through either
 * container therefore yields an equal instance.
 */
package com.raltebex.pms.ui.otpScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class VerifyOtpFragmentArgs(
    val mobileNumber: String = "0000000000",
    val name: String = "0000000000"
) : NavArgs {
    /**
     * Writes both values even when they equal the defaults, so fromBundle always takes the
     * key-present branch for a Bundle this method produced.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mobileNumber", this.mobileNumber)
        result.putString("name", this.name)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle reads back exactly these values.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mobileNumber", this.mobileNumber)
        result.set("name", this.name)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyOtpFragmentArgs {
            // Set before the first lookup so the Bundle unmarshals its contents with this app's
            // class loader.
            bundle.classLoader = VerifyOtpFragmentArgs::class.java.classLoader
            val mobileNumber: String
            // containsKey separates a missing key, which takes the default, from a key explicitly
            // mapped to null, which is rejected; getString alone would return null for both.
            if (bundle.containsKey("mobileNumber")) {
                val __mobileNumber = bundle.getString("mobileNumber")
                if (__mobileNumber != null) {
                    mobileNumber = __mobileNumber
                } else {
                    throw IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                mobileNumber = "0000000000"
            }
            val name: String
            if (bundle.containsKey("name")) {
                val __name = bundle.getString("name")
                if (__name != null) {
                    name = __name
                } else {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                name = "0000000000"
            }
            return VerifyOtpFragmentArgs(mobileNumber, name)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyOtpFragmentArgs {
            val mobileNumber: String
            // Follows the same absent-versus-null rule as fromBundle, using contains and a
            // nullable get.
            if (savedStateHandle.contains("mobileNumber")) {
                val __mobileNumber = savedStateHandle.get<String?>("mobileNumber")
                if (__mobileNumber != null) {
                    mobileNumber = __mobileNumber
                } else {
                    throw IllegalArgumentException("Argument \"mobileNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                mobileNumber = "0000000000"
            }
            val name: String
            if (savedStateHandle.contains("name")) {
                val __name = savedStateHandle.get<String?>("name")
                if (__name != null) {
                    name = __name
                } else {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                name = "0000000000"
            }
            return VerifyOtpFragmentArgs(mobileNumber, name)
        }
    }
}
