/*
 * Pass update result; status, message and user pass id are nullable.
 */
package com.raltebex.pms.models.response

data class UpdatePassDetailsResponse(
    val status: String?,
    val message: String?,
    val userPassId: String?
)
