/*
 * Loads pass-screen data from the server and from PMSDatabase, and keeps the local pass table in
 * step. Every server call follows one path: the request becomes JSON through Gson,
 * EncryptionDecryptionHelper encrypts it, and ApiService sends it on an io thread. Back on the
 * main thread the reply string is decrypted, parsed into a response model and posted to a
 * SingleLiveEvent. Database reads run the same way and post to MutableLiveData. All reads and
 * network calls share the loading and error flags and sit in one CompositeDisposable that
 * onCleared clears; the database write methods are fire-and-forget, outside it, and touch neither
 * flag.
 */
package com.raltebex.pms.ui.passScreen

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raltebex.pms.database.PMSDatabase
import com.raltebex.pms.database.entity.PassListEntity
import com.raltebex.pms.database.model.KycImagesModel
import com.raltebex.pms.di.ApiService
import com.raltebex.pms.models.request.GetPassDetailsRequest
import com.raltebex.pms.models.request.GetServerTimeRequest
import com.raltebex.pms.models.request.PassVerifyImageRequest
import com.raltebex.pms.models.response.GetPassDetailsResponse
import com.raltebex.pms.models.response.GetServerTimeResponse
import com.raltebex.pms.models.response.PassVerifyImageResponse
import com.raltebex.pms.utils.EncryptionDecryptionHelper
import com.raltebex.pms.utils.LogManager
import com.raltebex.pms.utils.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PassViewModel : ViewModel() {

    private val apiService = ApiService()
    /**
     * Holds every fetch subscription so onCleared can stop pending callbacks from writing LiveData
     * after the ViewModel is gone; the write methods below are not added here.
     */
    private val disposable = CompositeDisposable()

    /**
     * One flag shared by all fetch methods: each resets it to false when it starts and sets it
     * true on any failure, so with overlapping calls it shows whichever call changed it last.
     */
    val error:MutableLiveData<Boolean> = MutableLiveData()
    private val gson = Gson()

    /**
     * Shared like error: set true at the start of each fetch and false when that call finishes,
     * whether it succeeded or failed.
     */
    val loading:MutableLiveData<Boolean> =MutableLiveData()

    /**
     * Receives the decrypted, parsed reply of getPassList; the other two events work the same way
     * for their own calls.
     */
    var responseData:SingleLiveEvent<GetPassDetailsResponse> = SingleLiveEvent()
    var passVerifyImageData:SingleLiveEvent<PassVerifyImageResponse> = SingleLiveEvent()
    var serverTimeData:SingleLiveEvent<GetServerTimeResponse> = SingleLiveEvent()
    /**
     * Filled by getPassListFromDb with the DAO rows in reverse order.
     */
    var passListFromDb:MutableLiveData<List<PassListEntity>> = MutableLiveData()
    var kycImagesModelResult : MutableLiveData<KycImagesModel> = MutableLiveData()

    /**
     * Reads the KYC image data for one pass id on an io thread and posts it to
     * kycImagesModelResult on the main thread.
     */
    @SuppressLint("CheckResult")
    fun getKycImagesByPassId(context: Context, passId: String) {
        loading.value = true
        error.value = false
        val database = PMSDatabase.getDatabase(context)

        disposable.addAll(
            Single.fromCallable {
                // If this returns null, RxJava's fromCallable signals an error, so the error
                // branch runs and no value is posted.
                database.getPassListDao().getKycImagesByPassId(passId)
            }
                .subscribeOn(
                    Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    kycImagesModelResult.value = result
                    loading.value = false
                }, {
                    error.value = true
                    loading.value = false
                })
        )
    }
    /**
     * Fetches pass details from the server; failures in the network call, decryption or JSON
     * parsing all end with error true and loading false.
     */
    fun getPassList(request: GetPassDetailsRequest){
        loading.value = true
        error.value = false
        val json = gson.toJson(request, object : TypeToken<GetPassDetailsRequest>(){}.type)
        // The value named privateKey is the encrypted JSON request body handed to the API, not a
        // key.
        val privateKey = EncryptionDecryptionHelper.getEncryptedData(json)
        disposable.addAll(
            apiService.getPassList(privateKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        // Decrypt and parse sit in one try, so a reply that is not valid
                        // ciphertext or JSON sets error instead of crashing the observer.
                        try {
                            val response = EncryptionDecryptionHelper.getDecryptedData(t)
                            val passData = gson.fromJson(response, GetPassDetailsResponse::class.java)
                            LogManager.printLog("passData", passData.toString())
                            responseData.value = passData
                        }catch (e : Exception){
                            error.value = true
                        }
                        // Runs after both the success and the catch path, so loading is always
                        // cleared once a reply arrives.
                        loading.value = false
                    }

                    // Transport or HTTP failure reported by the Single, before any decryption is
                    // attempted.
                    override fun onError(e: Throwable) {
                        error.value = true
                        loading.value = false
                    }
                })
        )
    }

    /**
     * Same encrypt, send, decrypt and parse flow as getPassList for image verification, posting to
     * passVerifyImageData without logging.
     */
    fun getPassVerifyImage(request: PassVerifyImageRequest){
        loading.value = true
        error.value = false
        val json = gson.toJson(request, object : TypeToken<PassVerifyImageRequest>(){}.type)
        val privateKey = EncryptionDecryptionHelper.getEncryptedData(json)
        disposable.addAll(
            apiService.passVerifyImage(privateKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        try {
                            val response = EncryptionDecryptionHelper.getDecryptedData(t)
                            val passData = gson.fromJson(response, PassVerifyImageResponse::class.java)
                            passVerifyImageData.value = passData
                        }catch (e : Exception){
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
     * Same flow again for the server time request; the parsed reply goes to serverTimeData.
     */
    fun getServerTime(request: GetServerTimeRequest){
        loading.value = true
        error.value = false
        val json = gson.toJson(request, object : TypeToken<GetServerTimeRequest>(){}.type)
        val privateKey = EncryptionDecryptionHelper.getEncryptedData(json)
        disposable.addAll(
            apiService.getServerTime(privateKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(t: String) {
                        try {
                            val response = EncryptionDecryptionHelper.getDecryptedData(t)
                            val passData = gson.fromJson(response, GetServerTimeResponse::class.java)
                           serverTimeData.value = passData
                        }catch (e : Exception){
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
     * Passes the whole list to updatePassList on an io thread; the result is not observed, and
     * errors are only printed.
     */
    @SuppressLint("CheckResult")
    fun insertPassListDb(context: Context, arrayList: ArrayList<PassListEntity>){
        val database = PMSDatabase.getDatabase(context)

        Completable.fromAction {
            database.getPassListDao().updatePassList(arrayList)
        }
            .subscribeOn(
                Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe({

            },Throwable::printStackTrace)

    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the pending fetches but keeps the container usable.
        disposable.clear()
    }

    /**
     * Hands the pass id and four strings to updatePassKycImages on an io thread; like
     * insertPassListDb, it reports nothing back to the UI.
     */
    @SuppressLint("CheckResult")
    fun updatePassDetailsColumns(
        context: Context,
        passId: String,
        value1: String,
        value2: String,
        value3: String,
        value4: String
    ) {
        val database = PMSDatabase.getDatabase(context)
        Completable.fromAction {
            database.getPassListDao().updatePassKycImages(
                passId,
                value1,
                value2,
                value3,
                value4
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({},Throwable::printStackTrace)
    }

    /**
     * Syncs the table with apiList by passId. Rows in both lists are updated, new ones are
     * inserted and rows missing from apiList are deleted. Example: the database holds A, B and the
     * API returns B, C, so B is updated, C is inserted and A is deleted. existingList is read once
     * before any write, so rows inserted in step 1 are never checked in step 2. An empty apiList
     * deletes every row.
     */
    @SuppressLint("CheckResult")
    fun updatePassListDatabase(context: Context, apiList: ArrayList<PassListEntity>) {
        val database = PMSDatabase.getDatabase(context)

        Completable.fromAction {
            // Retrieve the existing list from the database
            val existingList = database.getPassListDao().getAllPassDetails()

            // Step 1: Update or insert from apiList
            apiList.forEach { passDetailsEntity ->
                val existingItem = existingList.find { it.passId == passDetailsEntity.passId }
                // A match means the passId already exists in the table; a new passId that appears
                // twice in apiList reaches insertPassDetails twice, because existingList is not
                // reloaded.
                if (existingItem != null) {
                    // Update existing item
                    database.getPassListDao().updatePassDetails(passDetailsEntity)
                } else {
                    // Insert new item
                    database.getPassListDao().insertPassDetails(passDetailsEntity)
                }
            }

            // Step 2: Remove items from the database that are not in apiList
            existingList.forEach { existingItem ->
                if (apiList.isEmpty() || apiList.none { it.passId == existingItem.passId }) {
                    // Delete items from the database that are not in apiList
                    database.getPassListDao().deletePassDetails(existingItem)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Handle success
            }, { throwable ->
                // Handle error
                throwable.printStackTrace()
            })
    }



    /**
     * Loads all stored passes and posts them reversed: DAO order A, B, C arrives as C, B, A.
     * asReversed gives a reversed view of the result list.
     */
    fun getPassListFromDb(context: Context){
        loading.value =true
        error.value = false
        val database = PMSDatabase.getDatabase(context)

        disposable.addAll(
            Single.fromCallable {
                database.getPassListDao().getAllPassDetails()
            }
                .subscribeOn(
                    Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    passListFromDb.value = result.asReversed()
                    loading.value =false
                }, {
                    error.value = true
                    loading.value =false
                })
        )
    }
}
