package com.raltebex.pms.ui.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.raltebex.pms.BR
import com.raltebex.pms.R
import com.raltebex.pms.database.entity.NotificationListEntity
import com.raltebex.pms.ui.notification.helper.SwipeRemoveActionListener
import com.raltebex.pms.ui.notification.helper.UndoActionListener

/**
 * Plain rows with no footer; the swipe callbacks only notify RecyclerView and never change the
 * list themselves.
 */
class NoAnimationOnLastItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SwipeRemoveActionListener, UndoActionListener {

    private var list: MutableList<NotificationListEntity>? = null

    /**
     * Below method is use to return total list count.
     */
    override fun getItemCount(): Int {
        // Zero rows until updateList has been called.
        return list?.size ?: 0
    }

    /**
     * Below method is use to set data into recyclerview.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.binding?.setVariable(BR.notification, list!![position])
            holder.binding?.executePendingBindings()
        }
    }

    /**
     * Below method is use to create viewholder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Below method is use to put back item if entry is swiped.
     */
    override fun putBackItem(position: Int) {
        // The item must already be back at this position in the list, or the row count will not
        // match the data.
        notifyItemInserted(position)
    }

    /**
     * Below method use to remove item.
     */
    override fun removeItem(position: Int) {
        // The item must already be gone from the list, or the row count will not match the data.
        notifyItemRemoved(position)
    }

    /**
     * Below method refresh data
     */
    fun updateList(list: MutableList<NotificationListEntity>) {
        // Kept by reference, so the caller's own edits to this list are what removeItem and
        // putBackItem report.
        this.list = list
        notifyDataSetChanged()
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(view)
    }
}
