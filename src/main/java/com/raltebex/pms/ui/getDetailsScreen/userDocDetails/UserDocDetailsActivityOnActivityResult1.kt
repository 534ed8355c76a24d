/*
 * Confirming the dialog opens PassHomeActivity from the held activity and then closes that
 * activity's screen stack.
 */
package com.raltebex.pms.ui.getDetailsScreen.userDocDetails

import android.content.Intent
import com.raltebex.pms.ui.homeScreen.PassHomeActivity
import com.raltebex.pms.utils.dialogs.OkDialogClick

class UserDocDetailsActivityOnActivityResult1(
	private val activity: UserDocDetailsActivity
) : OkDialogClick {


    //---------------------------------------- Dialog event -----------------------------------------
    override fun okDialog() {
        Intent(activity, PassHomeActivity::class.java).apply {
            activity.startActivity(this)
            // Runs after startActivity, so the home screen is already launched when this activity
            // and the same-affinity activities below it finish.
            activity.finishAffinity()
        }
    }
}
