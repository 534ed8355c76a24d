/*
 * Pairs a method name with a device, user and order identifier for a transaction-status request;
 * unlike the other wrappers, the parameter can never be null.
 */
package com.raltebex.pms.models.request

data class GetTraxnStatusRequest(
    val MethodName: String?,
    val parameter: Parameter
) {
    /**
     * Inside this class, this nested type shadows the package-level Parameter, so the parameter
     * field takes these three fields.
     */
    data class Parameter(
        val imeiNo: String?,
        val userId: String?,
        val orderId: String?
    ) {
        override fun toString(): String =
            "Parameter(" +
                    "imeiNo=$imeiNo, " +
                    "userId=$userId, " +
                    "orderId=$orderId)"
    }

    override fun toString(): String =
        "GetTraxnStatusRequest(" +
                "MethodName=$MethodName, " +
                "parameter=$parameter)"
}
