/*
 * Pairs a method name with a device and user identifier for a pass-request status query; both the
 * name and the parameter accept null.
 */
package com.raltebex.pms.models.request

data class PassRequestStatusRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    data class Parameter(
        val imeiNo: String?,
        val userId: String?
    ) {
        /**
         * Null identifiers print as text, for example Parameter(imeiNo=null, userId=7).
         */
        override fun toString(): String =
            "Parameter(" +
                    "imeiNo=$imeiNo, " +
                    "userId=$userId)"
    }

    override fun toString(): String =
        "PassRequestStatusRequest(" +
                "MethodName=$MethodName, " +
                "parameter=$parameter)"
}
