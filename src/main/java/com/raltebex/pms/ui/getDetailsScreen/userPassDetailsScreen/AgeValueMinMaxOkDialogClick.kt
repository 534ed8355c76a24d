/*
 * Does nothing on OK; okDialog has an empty body.
 */
package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import com.raltebex.pms.utils.dialogs.OkDialogClick

class AgeValueMinMaxOkDialogClick : OkDialogClick {
    override fun okDialog() {}

}
