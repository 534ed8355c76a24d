/*
 * Sends two kinds of user-pass requests and publishes the results as LiveData for a screen to
 * observe. Each request object is turned into JSON with Gson and passed to
 * EncryptionDecryptionHelper.getEncryptedData before it goes to ApiService. The reply string goes
 * through getDecryptedData and is parsed back into a response object. Both methods share the
 * loading and error flags, so with overlapping calls whichever finishes first sets loading to
 * false. Every subscription is held in one CompositeDisposable, which onCleared empties.
 */
package com.raltebex.pms.ui.updateDetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raltebex.pms.di.ApiService
import com.raltebex.pms.models.request.EditUserPassRequest
import com.raltebex.pms.models.request.GetUserDetailsRequest
import com.raltebex.pms.models.response.EditUserPassResponse
import com.raltebex.pms.models.response.GetUserDetailsResponse
import com.raltebex.pms.utils.EncryptionDecryptionHelper
import com.raltebex.pms.utils.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class UpdatePassDetailsViewModel : ViewModel() {
    private val apiService = ApiService()
    /**
     * Holds every request subscription so that onCleared can cancel any that are still running.
     */
    private val disposable = CompositeDisposable()
    /**
     * Set to false when a request starts, and to true when the call fails or its reply cannot be
     * decrypted or parsed.
     */
    val error = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    var responseData: SingleLiveEvent<GetUserDetailsResponse> = SingleLiveEvent()
    /**
     * Receives the parsed reply of getUpdateUserDetails, while responseData receives the reply of
     * getUserDetails.
     */
    var responseEditData: SingleLiveEvent<EditUserPassResponse> = SingleLiveEvent()
    private val gson = Gson()


    fun getUpdateUserDetails(request: EditUserPassRequest) {
        // view is visible progressBar
        loading.setValue(true)
        // Reset here so that an error left over from an earlier request does not show while this
        // one runs.
        error.setValue(false)
        val stringToEncrypt = gson.toJson(request, object : TypeToken<EditUserPassRequest>() {}.type)
        val encryptedData = EncryptionDecryptionHelper.getEncryptedData(stringToEncrypt)
        // The call runs on the IO scheduler and its callbacks run on the main thread, which
        // setValue requires.
        disposable.addAll(
            apiService.editUserDetails(encryptedData).subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribeWith(object : DisposableSingleObserver<String>(){
                    override fun onSuccess(t: String) {
                        // A failure in decryption or in Gson parsing is caught here and reported
                        // through error, so responseEditData keeps its earlier value.
                        try {
                            val decryptedData =
                                EncryptionDecryptionHelper.getDecryptedData(t)
                            val responseObjec = gson.fromJson(
                                decryptedData,
                                EditUserPassResponse::class.java
                            )
                            responseEditData.setValue(responseObjec)
                        }catch (e:Exception){
                            error.setValue(true)
                        }
                        // This runs after both the success path and the caught-failure path, so
                        // the progress state always ends.
                        loading.setValue(false)
                    }
                    override fun onError(e: Throwable) {
                        error.setValue(true)
                        loading.setValue(false)
                    }


                })
        )

    }

    /**
     * Follows the same flow as getUpdateUserDetails, but goes through apiService.getUserDetails
     * and posts a GetUserDetailsResponse to responseData.
     */
    fun getUserDetails(request: GetUserDetailsRequest) {
        // view is visible progressBar
        loading.setValue(true)
        error.setValue(false)
        val stringToEncrypt = gson.toJson(request, object : TypeToken<GetUserDetailsRequest>() {}.type)
        val encryptedData = EncryptionDecryptionHelper.getEncryptedData(stringToEncrypt)
        disposable.addAll(
            apiService.getUserDetails(encryptedData).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeWith(object : DisposableSingleObserver<String>(){
                override fun onSuccess(t: String) {
                    try {
                        val decryptedData =
                            EncryptionDecryptionHelper.getDecryptedData(t)
                        val responseObjec = gson.fromJson(
                            decryptedData,
                            GetUserDetailsResponse::class.java
                        )
                        responseData.setValue(responseObjec)
                    }catch (e:Exception){
                        error.setValue(true)
                    }
                    loading.setValue(false)
                }
                override fun onError(e: Throwable) {
                    error.setValue(true)
                    loading.setValue(false)
                }


            })
        )

    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes of pending subscriptions so that no callback writes to the LiveData fields
        // after the ViewModel is gone.
        disposable.clear()
    }
}
