/*
 * Holds an optional status, message and user id, which are written out and hashed field by field
 * in declaration order.
 */
package com.raltebex.pms.models.response

data class FcmTokenResponse(
    val status: String?,
    val message: String?,
    val userId: String?
) {
    override fun toString(): String {
        return buildString {
            append("FcmTokenResponse(")
            append("status=")
            append(status)
            append(", ")
            append("message=")
            append(message)
            append(", ")
            append("userId=")
            append(userId)
            append(")")
        }
    }

    /**
     * status is weighted by 961 and message by 31, so swapping their values generally changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = result * 31 + (message?.hashCode() ?: 0)
        result = result * 31 + (userId?.hashCode() ?: 0)
        return result
    }
}
