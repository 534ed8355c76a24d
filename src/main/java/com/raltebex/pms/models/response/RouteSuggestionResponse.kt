/*
 * Wraps a mutable list of routes with a status and message.
 */
package com.raltebex.pms.models.response

import java.util.ArrayList

data class RouteSuggestionResponse(

    val allRoutes: ArrayList<Route>,
    val status: String,
    val message: String
)
