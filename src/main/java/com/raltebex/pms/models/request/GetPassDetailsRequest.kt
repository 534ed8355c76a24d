/*
 * Wraps a MethodName and a Parameter of imeiNo, passId and userId, all nullable.
 */
package com.raltebex.pms.models.request

data class GetPassDetailsRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    data class Parameter(
        val imeiNo: String?,
        val passId: String?,
        val userId: String?
    )
}
