/*
 * Holds nullable status, message, Token and userPassId Strings; Token keeps its capital letter.
 */
package com.raltebex.pms.models.response

data class GetTransTokenResponse(
    val status: String?,
    val message: String?,
    val Token: String?,
    val userPassId: String?
)
