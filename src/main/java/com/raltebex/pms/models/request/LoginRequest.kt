/*
 * Wraps a non-null method name and the package-level Parameter record for a login call.
 */
package com.raltebex.pms.models.request

data class LoginRequest(
    val MethodName: String,
    val Parameter: Parameter
) {
    override fun toString(): String =
        "LoginRequest(" +
                "MethodName=$MethodName, " +
                "Parameter=$Parameter)"
}
