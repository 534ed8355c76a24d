package com.raltebex.pms.ui.notification

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raltebex.pms.database.PMSDatabase
import com.raltebex.pms.database.entity.NotificationListEntity
import com.raltebex.pms.di.ApiService
import com.raltebex.pms.ui.notification.helper.SwipeRemoveActionListener
import com.raltebex.pms.ui.notification.helper.UndoActionListener
import com.raltebex.pms.utils.SingleLiveEvent
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds the shown notification list and the ids swiped away, so the latest swipe can be undone
 * before those ids are deleted from Room.
 */
class NotificationViewModel : ViewModel(), SwipeRemoveActionListener, UndoActionListener  {

    private val apiService = ApiService()

    private val disposable = CompositeDisposable()

    val error = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    var responseData: SingleLiveEvent<NotificationListEntity> = SingleLiveEvent()

    var notificationFromDb: MutableLiveData<List<NotificationListEntity>> = MutableLiveData()

    /**
     * Only the most recent removal is kept, so only the last swiped item can be put back.
     */
    private var previousDeletedItem: NotificationListEntity? = null

    // List of notifications
    private val _list = MutableLiveData<MutableList<NotificationListEntity>>()

    // List of removed notifications ids
    val removeNotificationList = MutableLiveData<List<Int>>()

    /**
     * Backs removeNotificationList; the same instance is assigned again after each change, so
     * observers always get this one list.
     */
    private var removeItemList: ArrayList<Int> = ArrayList()

    val list: LiveData<MutableList<NotificationListEntity>> = _list

    private val _deletedPosition = MutableLiveData<Int?>()

    val removedItemIndex: LiveData<Int?> = _deletedPosition

    private val gson = Gson()

    /**
     * Disposes the pending Room read so its callbacks do not update LiveData after the ViewModel
     * is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * Below method is use to put back item if entry is swiped.
     */
    override fun putBackItem(position: Int) {
        // Re-add the removed notification item at the specified position
        _list.value?.add(position, previousDeletedItem!!)

        // Remove the ID from the removal list
        removeItemList.remove(previousDeletedItem!!.id)

        // Update the removal list LiveData
        removeNotificationList.value = removeItemList
    }

    /**
     * Below method use to remove item.
     */
    override fun removeItem(position: Int) {
        // Store the notification item at the specified position before removing it
        previousDeletedItem = _list.value?.get(position)

        // Remove the notification item from the list
        _list.value?.removeAt(position)

        // Update the deleted position to notify the view that an item has been removed
        _deletedPosition.value = position

        // Add the notification ID to the removal list for further processing
        removeItemList.add(previousDeletedItem!!.id)

        // Update the removal list LiveData
        removeNotificationList.value = removeItemList
    }

    // Fetches all notifications from Room DB
    fun getNotificationFromDb(context: Context) {
        // Error is reset at the start so an earlier failure does not stay shown during a retry.
        loading.value = true
        error.value = false

        val database = PMSDatabase.getDatabase(context)
        // The query runs on the io scheduler because Room rejects main-thread queries unless
        // configured otherwise.
        val single = Single.fromCallable {
            database.notificationList().getAllNotifications()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable.addAll(
            single.subscribe(
                { notifications ->
                    // On success: publish the list newest first, loading=false
                    notificationFromDb.value =  (notifications as MutableList).asReversed()
                    // asReversed returns a live view, not a copy, so both LiveData values share
                    // the query list in reverse order: rows [A, B, C] are published as [C, B, A],
                    // and removals made through _list also show up in notificationFromDb.
                    _list.value =  (notifications as MutableList).asReversed()
                    loading.value = false
                },
                {
                    // On error: loading=false, error=true
                    error.value = true
                    loading.value = false
                }
            )
        )
    }

    // Deletes the notifications with the given ids from Room DB
    @SuppressLint("CheckResult")
    fun deleteNotificationDB(context: Context, notifications: List<Int>) {
        val database = PMSDatabase.getDatabase(context)
        // The delete also runs on the io scheduler.
        val completable = Completable.fromAction {
            database.notificationList().deleteNotification(notifications = notifications)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // This subscription is not added to disposable, so onCleared does not cancel a delete
        // already started; failures are only printed.
        completable.subscribe(
            {
            },
            { e ->
                e.printStackTrace()
            }
        )
    }
}
