/*
 * Callback interface with one method, taking the position of the item to remove.
 */
package com.raltebex.pms.ui.notification.helper

interface SwipeRemoveActionListener {
    fun removeItem(position: Int)
}
