/*
 * Pairs a method name with parameters holding only a nullable imeiNo.
 */
package com.raltebex.pms.models.request

data class PassVerifyImageRequest(val MethodName:String?,
                                  val parameter:Parameter?) {
    data class Parameter(val imeiNo:String?)
}
