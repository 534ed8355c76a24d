/*
 * Pairs a nullable MethodName with a Parameter holding nullable imeiNo and userId.
 */
package com.raltebex.pms.models.request

data class GetPassTypeRequest(
    val MethodName: String?,
    val parameter: Parameter?
)
{
    data class Parameter(
        val imeiNo: String?,
        val userId: String?
    )
}
