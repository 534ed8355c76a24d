/*
 * Pairs a method name with one flat parameter of user, pass and two document sets, every field
 * nullable.
 */
package com.raltebex.pms.models.request

data class EditUserPassRequest(
    val MethodName: String?,
    val parameter: Parameter?
) {
    /**
     * Each document set has a type id, a number, and front and back image strings, prefixed 1 or
     * 2.
     */
    data class Parameter(
        val imeiNo: String?,
        val userId: String?,
        val name: String?,
        val passId: String?,
        val doc1TypeId: String?,
        val Kyc1docNo: String?,

        val userPhoto: String?,

        val Kyc1FrontImg: String?,
        val Kyc1BackImg: String?,
        val doc2TypeId: String?,
        val Kyc2docNo: String?,
        val Kyc2FrontImg: String?,
        val Kyc2BackImg: String?,
        val address: String?,
        val dob: String?,
        val gender: String?
    )
}
