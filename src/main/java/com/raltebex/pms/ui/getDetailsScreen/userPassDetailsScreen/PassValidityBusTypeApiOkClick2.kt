/*
 * Reacts to the OK click by doing nothing; okDialog is empty.
 */
package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import com.raltebex.pms.utils.dialogs.OkDialogClick

class PassValidityBusTypeApiOkClick2 : OkDialogClick {
    override fun okDialog() {}

}
