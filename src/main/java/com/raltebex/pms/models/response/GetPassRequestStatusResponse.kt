/*
 * Carries nullable status and message strings with a non-null list of UserPass entries.
 */
package com.raltebex.pms.models.response

data class GetPassRequestStatusResponse(
    val status: String?,
    val message: String?,
    val passData: ArrayList<UserPass>
) {
    /**
     * Each property is a mutable, nullable String, amount included.
     */
    data class UserPass(
        var userPassId: String?,
        var passReqDate: String?,
        var docEditable: String?,
        var passstatus: String?,
        var paymentStatus: String?,
        var amount:String?,
        var reason: String?,
        var orderId: String?,
        var passId: String?
    )
}
