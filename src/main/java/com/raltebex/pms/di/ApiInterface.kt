/*
 * Declares the service calls as Retrofit methods, and every one of them has the same shape. Each
 * posts one form field, reqStr, to the single endpoint PMS.asmx/GetRequestString and returns the
 * raw response body as a Single<String>. Because the path and field name are identical, nothing in
 * the HTTP call tells the operations apart; only the string the caller builds differs. Parsing the
 * response string is left entirely to the caller.
 */
package com.raltebex.pms.di

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiInterface {

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getLogin(
        @Field("reqStr") request: String,
    ): Single<String>

    /**
     * Same endpoint as getLogin; the distinction must be carried inside the request string.
     */
    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getUserDetails(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getRedeemDetails(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun fcmToken(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getRedeem(
        @Field("reqStr") request: String,
    ): Single<String>

    /**
     * As with every method here, the Single is cold: no request is sent until it is subscribed,
     * and it then emits one string or one error.
     */
    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getServerTime(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getPassList(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getPassStatus(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getRefreshPassStatus(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getPassType(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getPassValidityBusType(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getDocType(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getTransToken(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun editUserDetails(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getRouteSuggestion(
        @Field("reqStr") request: String,
    ): Single<String>

    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun getRouteBusStop(
        @Field("reqStr") request: String,
    ): Single<String>

    /**
     * Any payload, including image data, has to be packed into the one reqStr string, since no
     * method declares a multipart or file part.
     */
    @FormUrlEncoded
    @POST("PMS.asmx/GetRequestString")
    fun passVerifyImage(
        @Field("reqStr") request: String,
    ): Single<String>
}
