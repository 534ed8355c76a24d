/*
 * Wraps a single non-null time String, with no status or message field.
 */
package com.raltebex.pms.models.response

data class GetServerTimeResponse(val time: String)
