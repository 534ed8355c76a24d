/*
 * Pairs a method name with nested, all-nullable parameters made of identifiers, document numbers
 * and image strings.
 */
package com.raltebex.pms.models.request

data class UpdatePassDetailsRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    /**
     * Kyc1 and Kyc2 each group a document number with front and back image strings.
     */
    data class Parameter(
        val imeiNo: String?,
        val userId: String?,
        val passId: String?,
        val docTypeId: String?,
        val Kyc1docNo: String?,
        val userPhoto: String?,
        val Kyc1FrontImg: String?,
        val Kyc1BackImg: String?,
        val Kyc2docNo: String?,
        val Kyc2FrontImg: String?,
        val Kyc2BackImg: String?
    )
}
