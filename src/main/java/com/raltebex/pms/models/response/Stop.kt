/*
 * Stop record: two id fields and a name, all nullable.
 */
package com.raltebex.pms.models.response

data class Stop(
    val stopId: String?,
    val stoppageId: String?,
    val stopName: String?
)
