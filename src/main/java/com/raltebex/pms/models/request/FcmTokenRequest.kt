/*
 * Holds a MethodName and a nested Parameter of three nullable strings.
 */
package com.raltebex.pms.models.request

data class FcmTokenRequest(
    val MethodName: String?,
    val parameter: Parameter?
)
{
    data class Parameter(
        val imeiNo: String?,
        val fcmID: String?,
        val userId: String?
    )
}
