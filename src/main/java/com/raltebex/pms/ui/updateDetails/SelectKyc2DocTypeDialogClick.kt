/*
 * Gives OkDialogClick an empty okDialog, so OK triggers no extra action.
 */
package com.raltebex.pms.ui.updateDetails

import com.raltebex.pms.utils.dialogs.OkDialogClick

/**
 * Handler for OK on this dialog; pressing OK does nothing further.
 */
class SelectKyc2DocTypeDialogClick : OkDialogClick {
    override fun okDialog() {

    }
}
