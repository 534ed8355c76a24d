/*
 * An OkDialogClick tied to one UpdatePassDetailsActivity, which leaves the update screen for
 * PassHomeActivity when OK is pressed.
 */
package com.raltebex.pms.ui.updateDetails

import android.content.Intent
import com.raltebex.pms.ui.homeScreen.PassHomeActivity
import com.raltebex.pms.utils.dialogs.OkDialogClick

/**
 * On OK, opens the home screen and closes the update flow.
 */
class SubmitSuccessDialogClick(val activity:UpdatePassDetailsActivity) : OkDialogClick {
    override fun okDialog() {
        // The intent carries no flags, so clearing the back stack is left to finishAffinity.
        val intent = Intent(activity, PassHomeActivity::class.java)
        activity.startActivity(intent)
        // finishAffinity closes this activity and those below it in the task, so Back cannot
        // return here.
        activity.finishAffinity()
    }
}
