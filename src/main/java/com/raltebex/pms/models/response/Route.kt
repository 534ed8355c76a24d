/*
 * Immutable route record; every field is nullable and needs null checks.
 */
package com.raltebex.pms.models.response

data class Route(
    val ID: String?,
    val origin: String?,
    val routeId: String?,
    val destination: String?,
    val frequency: String?,
    val typeOfBuses: String?,
    val displayName: String?
)
