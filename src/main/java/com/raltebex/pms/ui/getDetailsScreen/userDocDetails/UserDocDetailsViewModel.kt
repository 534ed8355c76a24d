/*
 * Sends two kinds of encrypted requests for a details screen and publishes the decoded replies as
 * observable values. Each request method turns its request object into JSON with Gson and encrypts
 * that string. It then sends it through ApiService on the io scheduler and handles the reply on
 * the main thread. There the reply is decrypted, parsed into the response type and pushed into
 * that call's SingleLiveEvent. Both calls share the loading and error flags, so with two calls in
 * flight the first to finish sets loading to false. Every subscription goes into one
 * CompositeDisposable, which onCleared clears.
 */
package com.raltebex.pms.ui.getDetailsScreen.userDocDetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raltebex.pms.di.ApiService
import com.raltebex.pms.models.request.DocTypeRequest
import com.raltebex.pms.models.request.GetTransTokenRequest
import com.raltebex.pms.models.response.DocTypeResponse
import com.raltebex.pms.models.response.GetTransTokenResponse
import com.raltebex.pms.utils.EncryptionDecryptionHelper
import com.raltebex.pms.utils.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class UserDocDetailsViewModel : ViewModel() {

    private val apiService: ApiService = ApiService()
    /**
     * Holds the subscription of each request made so far, so that onCleared can dispose any that
     * are still pending.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Shared by both requests: reset to false when a call starts and set to true on a transport
     * failure or on a decrypt or parse failure.
     */
    val error = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    var responseData = SingleLiveEvent<DocTypeResponse>()
    var getTransTokenData = SingleLiveEvent<GetTransTokenResponse>()

    private val gson = Gson()

    fun getDocType(
        request: DocTypeRequest
    ) {
        // Uses setValue, so each request method must be called on the main thread.
        loading.value = true
        error.value = false

        // The explicit TypeToken gives Gson the declared request type to serialize.
        val jsonString: String = gson.toJson(request, object :
            TypeToken<DocTypeRequest>() {}.type)
        val docTypeRequest: String = EncryptionDecryptionHelper
            .getEncryptedData(jsonString.toString())

        disposable.addAll(
            apiService.getDocType(docTypeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        // A failure while decrypting or parsing is caught here and reported
                        // through error instead of ending the observer.
                        try {
                            val decryptData =
                                EncryptionDecryptionHelper.getDecryptedData(t.toString()).toString()
                            val responseData =
                                gson.fromJson(
                                    decryptData,
                                    DocTypeResponse::class.java
                                )
                            // The qualified this is needed because the local val above shadows the
                            // field of the same name.
                            this@UserDocDetailsViewModel.responseData.value = responseData
                        } catch (e: Exception) {
                            error.value = true
                        }
                        // Runs after both the parsed path and the caught-exception path, so
                        // loading always ends on a success reply.
                        loading.value = false
                    }

                    // Called for transport or upstream failures; no response event is posted in
                    // this case.
                    override fun onError(e: Throwable) {
                        error.value = true
                        loading.value = false
                    }

                })
        )

    }

    /**
     * Works like getDocType but sends GetTransTokenRequest and posts its parsed reply to
     * getTransTokenData.
     */
    fun getTransToken(
        request: GetTransTokenRequest
    ) {
        loading.value = true
        error.value = false

        val jsonString: String = gson.toJson(request, object :
            TypeToken<GetTransTokenRequest>() {}.type)
        val getTransTokenRequest: String = EncryptionDecryptionHelper
            .getEncryptedData(jsonString.toString())

        disposable.addAll(
            apiService.getTransToken(getTransTokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        try {
                            val decryptData =
                                EncryptionDecryptionHelper.getDecryptedData(t.toString()).toString()
                            val responseData =
                                gson.fromJson(
                                    decryptData,
                                    GetTransTokenResponse::class.java
                                )
                            getTransTokenData.value = responseData
                        } catch (e: Exception) {
                            // A reply that cannot be decrypted or parsed only sets error;
                            // getTransTokenData keeps its old value.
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

    public override fun onCleared() {
        super.onCleared()
        // Disposes every pending request, so no callback writes to the LiveData fields after the
        // ViewModel is gone.
        disposable.clear()
    }
}
