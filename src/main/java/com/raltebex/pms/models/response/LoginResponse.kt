/*
 * Carries a login result whose status, message and userId fields may each be null.
 */
package com.raltebex.pms.models.response

data class LoginResponse(
    val status: String?,
    val message: String?,
    val userId: String?
)
