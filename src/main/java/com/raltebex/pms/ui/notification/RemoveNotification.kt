/*
 * Callback that receives the notification entity an adapter's swipe removal targets.
 */
package com.raltebex.pms.ui.notification

import com.raltebex.pms.database.entity.NotificationListEntity

interface RemoveNotification {
    fun removeNotificationClick(notificationListEntity: NotificationListEntity)
}
