/*
 * Builds navigation directions out of the login screen: one to the terms screen with no arguments,
 * and one to the OTP verification screen that carries a mobile number and a name as Bundle
 * strings.
 */
package com.raltebex.pms.ui.loginScreen

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.raltebex.pms.R

public class LoginFragmentDirections private constructor() {
  public data class ActionLoginFragmentToVerifyOtpFragment(
    public val mobileNumber: String = "0000000000",
    public val name: String = "0000000000",
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_loginFragment_to_verifyOtpFragment

    /**
     * A new Bundle is built on every read, so changing a returned Bundle never alters this
     * direction's values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mobileNumber", this.mobileNumber)
        result.putString("name", this.name)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionLoginFragmentToTermsConditionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_termsConditionFragment)

    @CheckResult
    public fun actionLoginFragmentToVerifyOtpFragment(mobileNumber: String = "0000000000",
        name: String = "0000000000"): NavDirections =
        ActionLoginFragmentToVerifyOtpFragment(mobileNumber, name)
  }
}
