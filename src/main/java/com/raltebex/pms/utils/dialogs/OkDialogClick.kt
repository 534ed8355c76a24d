/*
 * Callback that the message dialogs invoke when their single button is pressed.
 */
package com.raltebex.pms.utils.dialogs

interface OkDialogClick {
    fun okDialog()
}
