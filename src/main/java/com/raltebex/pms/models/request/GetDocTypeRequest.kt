package com.raltebex.pms.models.request

// Request Models
data class GetDocTypeRequest(
    val imeiNo: String?,
    val userId: String?,
    val passId: String?,
    val passName: String?
)
