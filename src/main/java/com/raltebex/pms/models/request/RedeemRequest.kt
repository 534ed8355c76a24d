/*
 * Pairs a method name with parameters giving imeiNo, routeNo, passId and busNo; any of them may be
 * null.
 */
package com.raltebex.pms.models.request

data class RedeemRequest(val MethodName:String?,
                         val parameter: Parameter?) {
    data class Parameter(val imeiNo:String?,
                         val routeNo:String?,
                         val passId:String?,
                         val busNo:String?)
}
