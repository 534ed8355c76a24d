/*
 * Shows notification entities in a RecyclerView built on SwipeRemoveItemAdapter. View type 0 gets
 * the base class's footer holder, and any other type gets an inflated item_notification row.
 * update() swaps in a new list, copies its size into the inherited listSize and redraws
 * everything, so the adapter shows nothing until update() has run.
 */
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
import com.raltebex.pms.utils.Utils

class AnimationOnLastItemAdapter : SwipeRemoveItemAdapter() {

    private var list: MutableList<NotificationListEntity>? = null

    /**
     * Below method is use to set data into recyclerview.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders fail this check and get no binding. Rows index list straight by position,
        // so the !! throws if update() has not supplied a list.
        if (holder is ItemViewHolder) {
            holder.binding?.setVariable(BR.notification, list!![position])
            holder.binding?.setVariable(BR.dateTime, Utils.formatMillisToDate(list!![position].receivedAt))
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
        // View type 0 is the footer
        return if (viewType == 0) {
            createFooterViewHolder(parent.context)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
            ItemViewHolder(view)
        }
    }

    /**
     * Below method refresh data
     */
    fun update(list: MutableList<NotificationListEntity>) {
        this.list = list
        // listSize is set only here, so changing the same list object without calling update()
        // leaves the inherited count at the old size.
        listSize = list.size
        notifyDataSetChanged()
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(view)
    }
}
