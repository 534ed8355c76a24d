/*
 * Pairs a method name with one nested parameter object holding device, user, pass, route, origin
 * and destination values, all nullable.
 */
package com.raltebex.pms.models.request

data class PassValidityBusTypeRequest(val MethodName:String?,
                                      val parameter:Parameter?) {
    data class Parameter(val imeiNo:String?,
                         val userId:String?,
                         val passId:String?,
                         val routeId:String?,
                         val origin:String?,
                         val destination:String?)
}
