/*
 * Callbacks a pass-request list row uses to report edit, info and reload taps.
 */
package com.raltebex.pms.ui.passRequestListScreen

interface EditDocClick {
    fun onclickEditDoc(userPassId: String?, passId: String?)
    fun onClickInfoButton(reason: String?)
    fun onReloadClick(orderId: String?)
}
