/*
 * Implements ApiInterface by handing each call to a Retrofit-generated proxy of the same
 * interface. Arguments pass through unchanged, and the proxy's Single is returned as is, with no
 * added threading, retries or error handling. Callers can use a concrete class instead of calling
 * create themselves.
 */
package com.raltebex.pms.di

import io.reactivex.Single

class ApiService : ApiInterface {
    /**
     * Built once per ApiService instance from the shared ApiClient.retrofit, so all instances use
     * the same client and timeouts. Constructing an ApiService also initialises ApiClient if it
     * has not been initialised yet.
     */
    private val apiCall = ApiClient.retrofit.create(ApiInterface::class.java)

    /**
     * The request is sent only when the returned Single is subscribed, and subscribing twice sends
     * it twice.
     */
    override fun getLogin(request: String): Single<String> {
        return apiCall.getLogin(request)
    }

    override fun getUserDetails(request: String): Single<String> {
        return apiCall.getUserDetails(request)
    }

    override fun getRedeemDetails(request: String): Single<String> {
        return apiCall.getRedeemDetails(request)
    }

    override fun fcmToken(request: String): Single<String> {
        return apiCall.fcmToken(request)
    }

    override fun getRedeem(request: String): Single<String> {
        return apiCall.getRedeem(request)
    }

    override fun getServerTime(request: String): Single<String> {
        return apiCall.getServerTime(request)
    }

    override fun getPassList(request: String): Single<String> {
        return apiCall.getPassList(request)
    }

    override fun getPassStatus(request: String): Single<String> {
        return apiCall.getPassStatus(request)
    }

    override fun getRefreshPassStatus(request: String): Single<String> {
        return apiCall.getRefreshPassStatus(request)
    }

    override fun getPassType(request: String): Single<String> {
        return apiCall.getPassType(request)
    }

    override fun getPassValidityBusType(request: String): Single<String> {
        return apiCall.getPassValidityBusType(request)
    }

    override fun getDocType(request: String): Single<String> {
        return apiCall.getDocType(request)
    }

    override fun getTransToken(request: String): Single<String> {
        return apiCall.getTransToken(request)
    }

    override fun editUserDetails(request: String): Single<String> {
        return apiCall.editUserDetails(request)
    }

    override fun getRouteSuggestion(request: String): Single<String> {
        return apiCall.getRouteSuggestion(request)
    }

    override fun getRouteBusStop(request: String): Single<String> {
        return apiCall.getRouteBusStop(request)
    }

    /**
     * Because ApiService is a concrete class, any method added to ApiInterface needs a matching
     * delegating override here or the class will not compile.
     */
    override fun passVerifyImage(request: String): Single<String> {
        return apiCall.passVerifyImage(request)
    }

}
