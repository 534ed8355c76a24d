/*
 * Carries a method name and a nested group of three optional identifiers. Each class supplies its
 * own text and hash forms, while equality is still the data-class one over the same properties.
 */
package com.raltebex.pms.models.request

data class VerifyStatusRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    override fun toString(): String {
        return buildString {
            append("VerifyStatusRequest(")
            append("MethodName=")
            append(MethodName)
            append(", ")
            append("parameter=")
            append(parameter)
            append(")")
        }
    }

    /**
     * The hash folds with multiplier 31 and uses 0 for null, so with parameter null the result is
     * MethodName's hash times 31, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = MethodName?.hashCode() ?: 0
        result = result * 31 + (parameter?.hashCode() ?: 0)
        return result
    }

    data class Parameter(
        val imeiNo: String?,
        val orderId: String?,
        val userId: String?
    ) {
        override fun toString(): String {
            return buildString {
                append("Parameter(")
                append("imeiNo=")
                append(imeiNo)
                append(", ")
                append("orderId=")
                append(orderId)
                append(", ")
                append("userId=")
                append(userId)
                append(")")
            }
        }

        /**
         * This is the same fold over three fields, so with only userId set the result is that
         * string's own hash.
         */
        override fun hashCode(): Int {
            var result = imeiNo?.hashCode() ?: 0
            result = result * 31 + (orderId?.hashCode() ?: 0)
            result = result * 31 + (userId?.hashCode() ?: 0)
            return result
        }
    }
}
