/*
 * Holds an optional status, message and pass id, with its own text form and a 31-multiplier hash.
 */
package com.raltebex.pms.models.response

data class EditUserPassResponse(
    val status: String?,
    val message: String?,
    val passId: String?
) {
    override fun toString(): String {
        return buildString {
            append("EditUserPassResponse(")
            append("status=")
            append(status)
            append(", ")
            append("message=")
            append(message)
            append(", ")
            append("passId=")
            append(passId)
            append(")")
        }
    }

    /**
     * Null fields count as 0, so a response with all three fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = result * 31 + (message?.hashCode() ?: 0)
        result = result * 31 + (passId?.hashCode() ?: 0)
        return result
    }
}
