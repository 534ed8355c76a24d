/*
 * Pairs nullable status and message with a nullable PassType list.
 */
package com.raltebex.pms.models.response

data class GetPassTypeResponse(
    val status: String?,
    val message: String?,
    val passType: ArrayList<PassType>?
) {
    /**
     * Every field, flags included, is a nullable read-only String.
     */
    data class PassType(
        val passId: String?,
        val passName: String?,
        val genderRequired: String?,
        val dobRequired: String?,
        val minMaxAge: String?
    )
}
