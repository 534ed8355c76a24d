/*
 * Holds redeem records for one pass; passId may be null, but the redeemDetail list is always
 * present.
 */
package com.raltebex.pms.models.response

data class RedeemDetailsResponse(
    val status: String,
    val message: String,
    val passId: String?,
    val redeemDetail: ArrayList<RedeemDetail>
) {
    data class RedeemDetail(
        val busNo: String?,
        val routeNo: String?,
        val redeemTime: String?
    )
}
