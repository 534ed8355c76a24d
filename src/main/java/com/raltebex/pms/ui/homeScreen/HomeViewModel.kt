/*
 * Sends the device's push token and publishes the service's reply once through responseData. The
 * request is turned into Gson JSON, encrypted, and sent with apiService.fcmToken on the io
 * scheduler. The reply comes back on the main thread, where it is decrypted and parsed into
 * FcmTokenResponse. Every subscription goes into one CompositeDisposable that onCleared clears, so
 * a reply that arrives after the ViewModel is cleared is dropped.
 */
package com.raltebex.pms.ui.homeScreen

import androidx.lifecycle.ViewModel
import com.raltebex.pms.di.ApiService
import com.raltebex.pms.models.request.FcmTokenRequest
import com.raltebex.pms.models.response.FcmTokenResponse
import com.raltebex.pms.utils.EncryptionDecryptionHelper
import com.raltebex.pms.utils.SingleLiveEvent
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Sends this device's push token to the pass service (getfcmid).
 */
class HomeViewModel : ViewModel() {

    private val apiService = ApiService()
    private val disposable = CompositeDisposable()
    private val gson = Gson()
    /**
     * Written only in onSuccess, which observeOn moves to the main thread, as the value setter
     * requires.
     */
    var responseData = SingleLiveEvent<FcmTokenResponse>()

    fun fcmToken(request: FcmTokenRequest) {
        val encrypted = EncryptionDecryptionHelper.getEncryptedData(gson.toJson(request))
        disposable.add(
            apiService.fcmToken(encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        try {
                            // A reply that fails to decrypt or parse is only printed, and
                            // responseData is left unset, exactly as when onError runs.
                            responseData.value = gson.fromJson(
                                EncryptionDecryptionHelper.getDecryptedData(t), FcmTokenResponse::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The token is sent again on the next start; nothing to show here.
                    override fun onError(e: Throwable) {}
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
