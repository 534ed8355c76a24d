package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import com.raltebex.pms.utils.dialogs.OkDialogClick

// listener on Ok click inside Alert Dialog
class ListenerOkDialogClick : OkDialogClick {
    /**
     * This Ok handler has no action; pressing Ok runs nothing here.
     */
    override fun okDialog() {

    }

}
