/*
 * Handles incoming push messages by reading the title, body and tag from the message's data map,
 * storing them as a notification row in the local database and posting a system notification that
 * opens the home screen. The database write runs on a background coroutine, while the notification
 * is built and shown on the calling thread. The stored row and the shown notification both come
 * from the data payload.
 */
package com.raltebex.pms.utils.firebaseService

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.raltebex.pms.R
import com.raltebex.pms.database.PMSDatabase
import com.raltebex.pms.database.entity.NotificationListEntity
import com.raltebex.pms.ui.homeScreen.PassHomeActivity
import com.raltebex.pms.utils.LogManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFirebaseMessagingService: FirebaseMessagingService() {
    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // This channel ID must match the one created below, because on Android O and later a
        // notification posted to a channel that does not exist is not shown.
        val builder = NotificationCompat.Builder(
            this,
            "Default"
        )
            .setContentTitle(remoteMessage.data["title"])
            .setStyle(NotificationCompat.BigTextStyle().bigText((remoteMessage.data["body"])))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.notifications_active)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)

        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["body"]
        val tag = remoteMessage.data["tag"]
        // Save data in Database
        val notificationItem =  NotificationListEntity(
            title = title.toString(),
            message = body.toString(),
            notificationTag = tag.toString(),
        )
        // The insert is launched and not awaited, so the notification below can appear before the
        // row is stored.
        CoroutineScope(Dispatchers.IO).launch {
            val db = PMSDatabase.getDatabase(applicationContext)
            db.notificationList().insertNotification(notificationItem)
        }
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an ID that already exists leaves the existing channel in place,
        // so repeating this on each message does not add channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "Default",
            "Gurugaman App",
                NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            mNotificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(this, PassHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Android 12 and later require every PendingIntent to declare its mutability, so each
        // branch passes a mutability flag.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                1 /* Request code */, intent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                1 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        builder.setContentIntent(pendingIntent)
        // Every message uses ID 1, so a new notification replaces any earlier one that is still
        // shown.
        mNotificationManager.notify(1 /* ID of notification */, builder.build())

        LogManager.printLog(TAG,  "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            LogManager.printLog(TAG,  "Message data payload: ${remoteMessage.data["title"]}")
            LogManager.printLog(TAG,  "Message data payload: ${remoteMessage.data["body"]}")
            LogManager.printLog(TAG,  "Message data payload: ${remoteMessage.data["tag"]}")
        }

        remoteMessage.notification
    }

    /**
     * Only a fixed message is logged, and the token value itself is not written out.
     */
    override fun onNewToken(token: String) {
        LogManager.printLog(TAG,  "Refreshed token received")
    }

}
