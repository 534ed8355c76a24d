/*
 * Sends pass-status queries to the server and publishes the decoded answers for the list screen to
 * observe. Each request is turned into JSON, encrypted, and sent through ApiService on an IO
 * thread. The reply is decrypted and parsed back into a GetPassRequestStatusResponse on the main
 * thread. Both calls share the loading and error flags, and each keeps its own one-shot result
 * event. Pending subscriptions are held in one CompositeDisposable, which is cleared when the
 * ViewModel is destroyed.
 */
package com.raltebex.pms.ui.passRequestListScreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raltebex.pms.di.ApiService
import com.raltebex.pms.models.request.PassRequestStatusRequest
import com.raltebex.pms.models.request.VerifyStatusRequest
import com.raltebex.pms.models.response.GetPassRequestStatusResponse
import com.raltebex.pms.utils.EncryptionDecryptionHelper
import com.raltebex.pms.utils.LogManager
import com.raltebex.pms.utils.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PassRequestStatusViewModel : ViewModel() {

    private val apiService = ApiService()
    private val disposable = CompositeDisposable()
    val error = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    /**
     * getPassStatus fills responseData and getRefreshDetails fills responseRefreshData, so
     * observers can tell an initial load from a refresh even though both carry the same response
     * type.
     */
    var responseData = SingleLiveEvent<GetPassRequestStatusResponse>()
    var responseRefreshData = SingleLiveEvent<GetPassRequestStatusResponse>()
    private val gson = Gson()
    fun getPassStatus(request: PassRequestStatusRequest) {
        // Raised before the call and lowered in every callback path, so a spinner bound to it
        // always ends hidden. The value setter must run on the main thread, so this method must be
        // called from there.
        loading.value = true
        // Clears any failure left over from an earlier call, since the error flag is shared with
        // getRefreshDetails.
        error.value = false
        val gsonResponse = gson.toJson(request, object : TypeToken<PassRequestStatusRequest>() {}.type)
        // Only the encrypted string goes to the server; the plain JSON is just logged.
        val logString = EncryptionDecryptionHelper.getEncryptedData(gsonResponse)
        LogManager.printLog("Request ", gsonResponse)
        LogManager.printLog("Request Enc", logString)
        // Work runs on the IO scheduler, and results come back on the main thread, where the
        // callbacks can set LiveData values directly.
        disposable.addAll(apiService.getPassStatus(logString)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>(){
                override fun onSuccess(t: String) {
                    // A failed decryption or an unparseable body is reported through the error
                    // flag instead of crashing, and loading is still cleared below.
                    try {
                        val apiResponse = EncryptionDecryptionHelper.getDecryptedData(t)
                        val response = gson.fromJson(apiResponse, GetPassRequestStatusResponse::class.java)
                        responseData.value = response
                    } catch (e: Exception) {
                        error.value = true
                    }
                    loading.value = false
                }

                override fun onError(e: Throwable) {
                    error.value = true
                    loading.value = false
                }
            }))
    }


    /**
     * Follows the same encrypt, send, decrypt and parse flow as getPassStatus, but uses the
     * refresh endpoint and posts the result to responseRefreshData.
     */
    fun getRefreshDetails(request: VerifyStatusRequest) {
        loading.value = true
        error.value = false
        val gsonResponse = gson.toJson(request, object : TypeToken<VerifyStatusRequest>() {}.type)
        val logString = EncryptionDecryptionHelper.getEncryptedData(gsonResponse)
        LogManager.printLog("Request ", gsonResponse)
        LogManager.printLog("Request Enc", logString)
        disposable.addAll(
            apiService.getRefreshPassStatus(logString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        try {
                            val apiResponse = EncryptionDecryptionHelper.getDecryptedData(t)
                            val response = gson.fromJson(apiResponse, GetPassRequestStatusResponse::class.java)
                            LogManager.printLog("API Response Decrypt PMS:", response.toString())
                            responseRefreshData.value = response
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

    override fun onCleared() {
        super.onCleared()
        // Disposes pending calls, so their callbacks never update LiveData after the screen's
        // ViewModel is gone.
        disposable.clear()
    }

}
