/*
 * Holds a route's status, message, id and stop list, and writes its own text and hash forms.
 */
package com.raltebex.pms.models.response

data class BusStopResponse(
    val status: String,
    val message: String,
    val routeId: String,
    val stops: ArrayList<Stop>,
) {
    override fun toString(): String {
        return buildString {
            append("BusStopResponse(")
            append("status=")
            append(status)
            append(", ")
            append("message=")
            append(message)
            append(", ")
            append("routeId=")
            append(routeId)
            append(", ")
            append("stops=")
            append(stops)
            append(")")
        }
    }

    /**
     * All four properties are non-null, so the fold needs no null cases. The list's hash changes
     * whenever its elements or their order change.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + routeId.hashCode()
        result = result * 31 + stops.hashCode()
        return result
    }
}
