/*
 * Pairs a method name with a nested parameter of imeiNo, pass id and name, and user id, every
 * field nullable.
 */
package com.raltebex.pms.models.request

data class DocTypeRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    data class Parameter(
        val imeiNo: String?,
        val passId: String?,
        val passName: String?,
        val userId: String?
    )
}
