/*
 * Pairs a nullable MethodName with a Parameter whose only field is imeiNo.
 */
package com.raltebex.pms.models.request

data class GetServerTimeRequest(
    val MethodName: String?,
    val parameter: Parameter?
)
{
    data class Parameter(
        val imeiNo: String?
    )
}
