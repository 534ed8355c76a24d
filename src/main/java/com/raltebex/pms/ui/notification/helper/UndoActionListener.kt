/*
 * Callback interface with one method, taking the position where an item is put back.
 */
package com.raltebex.pms.ui.notification.helper

interface UndoActionListener {
    fun putBackItem(position: Int)
}
