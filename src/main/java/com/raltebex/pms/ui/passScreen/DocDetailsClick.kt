/*
 * Callback contract for pass-list row actions, each given a possibly null pass id.
 */
package com.raltebex.pms.ui.passScreen

interface DocDetailsClick {

    fun docDetailsClick(passId: String?)
    fun redeemDetailsClick(passId: String?)
    fun redeemClick(passId: String?)
    fun qrDialog(passId: String?)



}
