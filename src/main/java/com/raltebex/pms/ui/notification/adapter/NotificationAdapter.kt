/*
 * Adapts a mutable notification list into item_notification rows, each bound to the entity and its
 * formatted receivedAt time. A swipe removal does not change the list or notify the RecyclerView.
 * It only passes the swiped entity to the RemoveNotification callback, and undo does nothing.
 * update() replaces the list and redraws every row.
 */
package com.raltebex.pms.ui.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltebex.pms.BR
import com.raltebex.pms.R
import com.raltebex.pms.database.entity.NotificationListEntity
import com.raltebex.pms.databinding.ItemNotificationBinding
import com.raltebex.pms.ui.notification.RemoveNotification
import com.raltebex.pms.ui.notification.helper.SwipeRemoveActionListener
import com.raltebex.pms.ui.notification.helper.UndoActionListener
import com.raltebex.pms.utils.Utils

class NotificationAdapter(
    private var list: MutableList<NotificationListEntity>,
    private var context: Context,
    private var removeNotification: RemoveNotification
    ) : RecyclerView.Adapter<NotificationAdapter.MyViewHolder>(), SwipeRemoveActionListener, UndoActionListener {

    /**
     * Overwritten on each onCreateViewHolder call, so it holds only the latest row's binding; each
     * MyViewHolder binds through its own bindings instead.
     */
    private lateinit var binding: ItemNotificationBinding

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The callback must do any actual removal and refresh, because this method leaves list and the
     * RecyclerView unchanged.
     */
    override fun removeItem(position: Int) {
        removeNotification.removeNotificationClick(list[position])
    }

    override fun putBackItem(position: Int) {

    }

    inner class MyViewHolder(private var bindings: ItemNotificationBinding) : RecyclerView.ViewHolder(
        bindings.root
    ) {
        fun bind() {
            // Uses the holder's adapterPosition at bind time rather than the position passed to
            // onBindViewHolder.
            val accessAuthorizedStatus = list[adapterPosition]

            bindings.setVariable(BR.notification, accessAuthorizedStatus)
            bindings.setVariable(BR.dateTime, Utils.formatMillisToDate(accessAuthorizedStatus.receivedAt))
            bindings.executePendingBindings()
        }
    }

    fun update(lists: MutableList<NotificationListEntity>) {

        // Empties the old list object before dropping it. If lists is that same object, it is
        // cleared too and the adapter then shows zero rows. Any other holder of the old list also
        // sees it emptied.
        list.clear()
        list = lists
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        return holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
         binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_notification, parent, false
        )
        return MyViewHolder(binding)
    }
}
