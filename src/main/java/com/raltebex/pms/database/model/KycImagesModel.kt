/*
 * Carries four nullable strings, a front and a back image value for each of Kyc1 and Kyc2.
 */
package com.raltebex.pms.database.model

data class KycImagesModel(
    val Kyc1FrontImg: String?,
    val Kyc1BackImg: String?,
    val Kyc2FrontImg: String?,
    val Kyc2BackImg: String?,
)
