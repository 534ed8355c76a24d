/*
 * Confirming the dialog through this OkDialogClick runs no code: okDialog has an empty body, so
 * nothing changes.
 */
package com.raltebex.pms.ui.getDetailsScreen.userDocDetails

import com.raltebex.pms.utils.dialogs.OkDialogClick

class UserDocDetailsActivitySubmitUserDocApi21 : OkDialogClick {
    //---------------------------------------- Dialog event -----------------------------------------
    override fun okDialog() {
    }
}
