/*
 * A base adapter that keeps its row count in listSize instead of reading it from the data.
 * removeItem and putBackItem come from the two listener interfaces, so the swipe callback and an
 * undo action can both shift the count and the animations by one position.
 */
package com.raltebex.pms.ui.notification.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltebex.pms.ui.notification.helper.SwipeRemoveActionListener
import com.raltebex.pms.ui.notification.helper.UndoActionListener

/**
 * listSize rows and an empty footer after them (view type 0), which gives the last row room to
 * animate away. Removing or putting back a row only moves listSize and tells RecyclerView; the
 * subclass's list is changed by whoever owns it.
 */
abstract class SwipeRemoveItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SwipeRemoveActionListener, UndoActionListener {

    /**
     * Must equal the subclass's data size before the first layout. Example: listSize 3 gives 4
     * items, with rows at positions 0 to 2 and the footer at 3.
     */
    var listSize: Int = 0

    override fun getItemCount(): Int = listSize + 1

    /**
     * Rows get type 1. Subclasses can return createFooterViewHolder when onCreateViewHolder
     * receives type 0.
     */
    override fun getItemViewType(position: Int): Int = if (position == listSize) 0 else 1

    fun createFooterViewHolder(context: Context): RecyclerView.ViewHolder {
        val footer = View(context)
        footer.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(footer) {}
    }

    override fun removeItem(position: Int) {
        // The count changes before the notify call, so getItemCount already reports the new size
        // when RecyclerView asks during the animation.
        listSize--
        notifyItemRemoved(position)
    }

    override fun putBackItem(position: Int) {
        listSize++
        notifyItemInserted(position)
    }
}
