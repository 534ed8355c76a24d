/*
 * Runs the redeem screen's network calls and local storage work, and hands the results to the UI
 * through LiveData. Each network request is turned into JSON with Gson and encrypted through
 * EncryptionDecryptionHelper, then sent on an IO thread. On the main thread the reply is decrypted
 * and parsed into responseRedeemData or responseRedeemDetailsData. The loading and error flags are
 * shared by all three loading methods, so a call started while another runs overwrites the other's
 * flags. Database methods read or write RedeemDetailsEntity rows through PMSDatabase off the main
 * thread.
 */
package com.raltebex.pms.ui.redeemScreen

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raltebex.pms.database.PMSDatabase
import com.raltebex.pms.database.entity.RedeemDetailsEntity
import com.raltebex.pms.di.ApiService
import com.raltebex.pms.models.request.RedeemDetailsRequest
import com.raltebex.pms.models.request.RedeemRequest
import com.raltebex.pms.models.response.RedeemDetailsResponse
import com.raltebex.pms.models.response.RedeemResponse
import com.raltebex.pms.utils.EncryptionDecryptionHelper
import com.raltebex.pms.utils.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class RedeemViewModel : ViewModel() {
    var responseRedeemData = SingleLiveEvent<RedeemResponse>()
    val responseRedeemDetailsData = SingleLiveEvent<RedeemDetailsResponse>()
    /**
     * Set to true when a request or database read starts, and set back to false when it finishes,
     * whether it succeeded or failed.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Reset to false at the start of each call, and set to true on a network failure or on a reply
     * that cannot be decrypted or parsed.
     */
    val error = MutableLiveData<Boolean>()
    /**
     * Holds the subscriptions of getRedeem, getRedeemDetails and getRedeemListFromDb so that
     * onCleared can cancel them.
     */
    private val disposable = CompositeDisposable()
    private val apiService = ApiService()
    var redeemListFromDb = MutableLiveData<List<RedeemDetailsEntity>>()
    private val gson = Gson()
    fun getRedeem(request: RedeemRequest) {
        loading.value = true
        error.value = false
        // The anonymous TypeToken gives Gson the exact declared type to serialize, and the
        // resulting JSON is encrypted before it is sent.
        val requestJson: String = gson.toJson(request, object : TypeToken<RedeemRequest>() {}.type)
        val encryptedJson: String = EncryptionDecryptionHelper.getEncryptedData(requestJson)
        disposable.addAll(
                apiService.getRedeem(encryptedJson)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<String>() {
                            // Runs on the main thread because of observeOn, which lets it assign
                            // LiveData values directly with setValue.
                            override fun onSuccess(t: String) {
                                try {
                                    // Decryption and parsing share one try block, so a failure in
                                    // either sets error and leaves responseRedeemData unchanged,
                                    // and loading is cleared afterwards in both cases.
                                    responseRedeemData.setValue(gson.fromJson(EncryptionDecryptionHelper.getDecryptedData(t), RedeemResponse::class.java))
                                } catch (exception: Exception) {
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
     * Follows the same encrypt, send, decrypt and parse path as getRedeem, using the details
     * request and response types.
     */
    fun getRedeemDetails(request: RedeemDetailsRequest) {
        loading.value = true
        error.value = false
        val requestJson: String = gson.toJson(request, object : TypeToken<RedeemDetailsRequest>() {}.type)
        val encryptedJson: String = EncryptionDecryptionHelper.getEncryptedData(requestJson)
        disposable.addAll(
                apiService.getRedeemDetails(encryptedJson)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<String>() {
                            override fun onSuccess(t: String) {
                                try {
                                    responseRedeemDetailsData.setValue(gson.fromJson(EncryptionDecryptionHelper.getDecryptedData(t), RedeemDetailsResponse::class.java))
                                } catch (exception: Exception) {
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
     * clear disposes every pending subscription so that no callback writes to LiveData after the
     * ViewModel is gone, and the container stays usable.
     */
    public override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
    
    /**
     * Syncs the stored rows for userPassId with apiList on an IO thread, and errors are only
     * printed. The stored list is read once before the loops, so rows inserted during the first
     * loop are not compared against later API items.
     */
    @SuppressLint("CheckResult")
    fun updateAllRedeemListDatabase(context: Context, apiList: ArrayList<RedeemDetailsEntity>, userPassId: String?) {
        val pmsDatabase = PMSDatabase.getDatabase(context)
        val completable = Completable.fromAction {
            // Retrieve all data from the database
            val databaseList = pmsDatabase.redeemDetails.getAllRedeemDetails(userPassId)
    
            for (item in apiList) {
                // Check if the entity exists in the database
                val existingItem = databaseList.find { it.redeemTime == item.redeemTime }
                if (existingItem != null) {
                    // If the item exists, update the database
                    pmsDatabase.redeemDetails.updateRedeemDetails(item)
                } else {
                    // If the item does not exist, insert a new entry
                    pmsDatabase.redeemDetails.insertRedeemDetails(item)
                }
            }
    
            // Check if any items in the database are not in the API list, and delete them
            for (item in databaseList) {
                // Deletion matches by passId, not by redeemTime, so a stored row is kept as long
                // as any API item shares its passId.
                if (apiList.none { it.passId == item.passId }) {
                    pmsDatabase.redeemDetails.deleteRedeemDetails(item)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    
        completable.subscribe(
            {
           
            },
            { throwable ->
                throwable.printStackTrace()
            }
        )
    }
    
    
    
    
    /**
     * Writes one entity through insertOrUpdateRedeemDetails on an IO thread, ignores the result
     * and only prints errors.
     */
    @SuppressLint("CheckResult")
    fun updateRedeemDetailsDatabase(context: Context, redeemDetailsEntity: RedeemDetailsEntity) {
        val pmsdb = PMSDatabase.getDatabase(context)
        val observable = Completable
                .fromAction { pmsdb.redeemDetails.insertOrUpdateRedeemDetails(redeemDetailsEntity) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
    
                             }) { throwable: Throwable -> throwable.printStackTrace() }
        
    }
    
    /**
     * Loads all stored rows for userPassId on an IO thread and publishes them to redeemListFromDb
     * on the main thread.
     */
    fun getRedeemListFromDb(context: Context, userPassId: String?) {
        loading.value = true
        error.value = false
        val pmsdb = PMSDatabase.getDatabase(context)
        disposable.addAll(
                Single.fromCallable {
                    // toString turns a null userPassId into the text "null", so in that case the
                    // query runs with that text and not with null.
                    pmsdb.redeemDetails.getAllRedeemDetails(userPassId.toString())
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ items ->
                                       redeemListFromDb.value = items
                                       loading.value = false
                                   }, { throwable ->
                                       error.value = true
                                       // A failed read sets error and leaves redeemListFromDb
                                       // holding its previous list.
                                       loading.value = false
                                   })
        )
    }
    
}
