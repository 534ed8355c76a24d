/*
 * Pairs a method name with parameters holding imeiNo and passId, both nullable.
 */
package com.raltebex.pms.models.request

data class RedeemDetailsRequest(val MethodName:String?,
                                val parameter: Parameter?) {
    data class Parameter(val imeiNo:String?,
                         val passId:String?)
}
