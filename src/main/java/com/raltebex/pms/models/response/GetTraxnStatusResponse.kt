/*
 * Holds three nullable Strings, status, message and orderId, all read-only.
 */
package com.raltebex.pms.models.response

data class GetTraxnStatusResponse(
    val status: String?,
    val message: String?,
    val orderId: String?
)
