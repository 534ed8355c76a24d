/*
 * Carries a verification result whose four fields are all non-null Strings.
 */
package com.raltebex.pms.models.response

data class PassVerifyImageResponse(
    val status: String,
    val message: String,
    val authImage: String,
    val authNumber: String
)
