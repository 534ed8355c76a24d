/*
 * Pairs a method name with device, pass and user identifiers for a user-details request; both the
 * method name and the parameter object accept null.
 */
package com.raltebex.pms.models.request

data class GetUserDetailsRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    data class Parameter(
        val imeiNo: String?,
        val passId: String?,
        val userId: String?
    ) {
        override fun toString(): String =
            "Parameter(" +
                    "imeiNo=$imeiNo, " +
                    "passId=$passId, " +
                    "userId=$userId)"
    }

    /**
     * A null parameter prints as parameter=null rather than failing.
     */
    override fun toString(): String =
        "GetUserDetailsRequest(" +
                "MethodName=$MethodName, " +
                "parameter=$parameter)"
}
