/*
 * Pairs a nullable method name with a nested parameter holding imeiNo and routeId.
 */
package com.raltebex.pms.models.request

data class BusStopRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    data class Parameter(
        val imeiNo: String?,
        val routeId: String?
    )
}
