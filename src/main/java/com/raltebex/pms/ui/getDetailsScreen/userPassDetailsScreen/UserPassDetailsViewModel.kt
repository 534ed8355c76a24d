/*
 * Holds the pass-details screen's four lookups (pass type, pass validity and bus type, route bus
 * stops, route suggestions), each sending a request and exposing its result to observers. Every
 * call follows the same path: the request object is turned into JSON by Gson, passed through
 * EncryptionDecryptionHelper, and sent through ApiService. The reply string comes back on the main
 * thread, is passed through the helper's decrypt call, is parsed by Gson, and is posted to that
 * call's own result holder. The loading and error flags are shared by all four calls, and every
 * subscription is collected so that onCleared can dispose of it.
 */
package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raltebex.pms.di.ApiService
import com.raltebex.pms.models.request.BusStopRequest
import com.raltebex.pms.models.request.GetPassTypeRequest
import com.raltebex.pms.models.request.PassValidityBusTypeRequest
import com.raltebex.pms.models.request.RouteSuggestionRequest
import com.raltebex.pms.models.response.BusStopResponse
import com.raltebex.pms.models.response.GetPassTypeResponse
import com.raltebex.pms.models.response.PassValidityBusTypeResponse
import com.raltebex.pms.models.response.RouteSuggestionResponse
import com.raltebex.pms.utils.EncryptionDecryptionHelper
import com.raltebex.pms.utils.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type

class UserPassDetailsViewModel : ViewModel() {

    /**
     * Created by the ViewModel itself rather than passed in, so each instance has its own
     * ApiService.
     */
    private val apiService = ApiService()
    /**
     * Collects every subscription so that onCleared can stop any request still in flight in one
     * step.
     */
    private val disposable = CompositeDisposable()
    /**
     * Shared by all four requests: each call resets it to false at start and sets it true on a
     * transport, decrypt or parse failure, so it reflects only the most recent outcome.
     */
    val error = MutableLiveData<Boolean>()
    /**
     * Shared by all four requests. If getPassType and getRouteSuggestion are both started, loading
     * is set to true twice, and whichever reply arrives first sets it to false while the other is
     * still pending.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Holds the result of getPassType. The other three holders each receive only their own call's
     * parsed response.
     */
    var responseData = SingleLiveEvent<GetPassTypeResponse>()
    var passValidityBusTypeData = SingleLiveEvent<PassValidityBusTypeResponse>()
    var passRouteSuggestionData = SingleLiveEvent<RouteSuggestionResponse>()
    var passRouteBusStopData = SingleLiveEvent<BusStopResponse>()

    private val gson = Gson()

    /**
     * Must be called on the main thread, because it sets MutableLiveData.value directly before the
     * request is sent.
     */
    fun getPassType(request: GetPassTypeRequest) {
        loading.value = true
        error.value = false
        // The declared TypeToken type tells Gson to serialize by GetPassTypeRequest's adapter. The
        // same pattern is repeated in each method with that method's request class.
        val t1: Type = object : TypeToken<GetPassTypeRequest?>() {}.type
        val reqString = gson.toJson(request, t1)
        val encryptedReqString = EncryptionDecryptionHelper.getEncryptedData(reqString)

        // Network work runs on the io scheduler, while callbacks return on the main thread, where
        // LiveData.value may be set.
        disposable.addAll(
            apiService.getPassType(encryptedReqString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    // Decrypting and parsing sit in one try block, so a failure in either sets
                    // error without touching responseData. Loading is still cleared afterwards in
                    // both cases.
                    override fun onSuccess(t: String) {
                        try {
                            val decryptedData = EncryptionDecryptionHelper.getDecryptedData(t)
                            // Gson's result is typed as nullable and is posted unchanged, so
                            // observers may receive null.
                            val response: GetPassTypeResponse? =
                                gson.fromJson(decryptedData, GetPassTypeResponse::class.java)
                            responseData.value = response
                        } catch (e: Exception) {
                            error.value = true
                        }
                        loading.value = false
                    }

                    // Reached when the Single itself fails, for example on a network error. No
                    // result holder is changed on this path.
                    override fun onError(e: Throwable) {
                        error.value = true
                        loading.value = false
                    }

                })
        )

    }

    /**
     * Same flow as getPassType, sending the call through getPassValidityBusType and publishing the
     * result to passValidityBusTypeData.
     */
    fun getPassValidityBusType(request: PassValidityBusTypeRequest) {
        loading.value = true
        error.value = false
        val t1: Type = object : TypeToken<PassValidityBusTypeRequest?>() {}.type
        val reqString = gson.toJson(request, t1)
        val encryptedReqString = EncryptionDecryptionHelper.getEncryptedData(reqString)

        disposable.addAll(
            apiService.getPassValidityBusType(encryptedReqString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        try {
                            val decryptedData = EncryptionDecryptionHelper.getDecryptedData(t)
                            val response: PassValidityBusTypeResponse? =
                                gson.fromJson(
                                    decryptedData,
                                    PassValidityBusTypeResponse::class.java
                                )
                            passValidityBusTypeData.value = response
                        } catch (e: Exception) {
                            error.value = true
                        }
                        loading.value = false
                    }

                    override fun onError(e: Throwable) {
                        error.value = true
                        loading.value = false
                    }

                })
        )
    }

    /**
     * Same flow, except the ApiService method is named getRouteBusStop and the result goes to
     * passRouteBusStopData.
     */
    fun getRouteBusStops(request: BusStopRequest) {
        loading.value = true
        error.value = false
        val t1: Type = object : TypeToken<BusStopRequest?>() {}.type
        val reqString = gson.toJson(request, t1)
        val encryptedReqString = EncryptionDecryptionHelper.getEncryptedData(reqString)

        disposable.addAll(
            apiService.getRouteBusStop(encryptedReqString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        try {
                            val decryptedData = EncryptionDecryptionHelper.getDecryptedData(t)
                            val response: BusStopResponse? =
                                gson.fromJson(decryptedData, BusStopResponse::class.java)
                            passRouteBusStopData.value = response
                        } catch (e: Exception) {
                            error.value = true
                        }
                        loading.value = false
                    }

                    override fun onError(e: Throwable) {
                        error.value = true
                        loading.value = false
                    }

                })
        )
    }

    /**
     * Same flow, with the result published to passRouteSuggestionData.
     */
    fun getRouteSuggestion(request: RouteSuggestionRequest) {
        loading.value = true
        error.value = false
        val t1: Type = object : TypeToken<RouteSuggestionRequest?>() {}.type
        val reqString = gson.toJson(request, t1)
        val encryptedReqString = EncryptionDecryptionHelper.getEncryptedData(reqString)
        disposable.addAll(
            apiService.getRouteSuggestion(encryptedReqString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        try {
                            val decryptedData = EncryptionDecryptionHelper.getDecryptedData(t)
                            val response: RouteSuggestionResponse? =
                                gson.fromJson(
                                    decryptedData,
                                    RouteSuggestionResponse::class.java
                                )
                            passRouteSuggestionData.value = response
                        } catch (e: Exception) {
                            error.value = true
                        }
                        loading.value = false
                    }

                    override fun onError(e: Throwable) {
                        error.value = true
                        loading.value = false
                    }

                })
        )
    }

    /**
     * clear disposes every pending subscription, so no callback sets LiveData once the ViewModel
     * is gone. The container stays usable afterwards.
     */
    public override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
