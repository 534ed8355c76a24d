/*
 * Pairs a method name with nested parameters holding two nullable string fields.
 */
package com.raltebex.pms.models.request

data class RouteSuggestionRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    data class Parameter(
        val imeiNo: String?,
        val rtno: String?
    )
}
