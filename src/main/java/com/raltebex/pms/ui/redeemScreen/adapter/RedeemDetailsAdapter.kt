/*
 * Shows redeem detail records in a RecyclerView, one data-bound row per item. The adapter holds
 * the current list, and update replaces it with a reversed view of a new list. Each holder looks
 * up its row in that list by its own adapter position when bound.
 */
package com.raltebex.pms.ui.redeemScreen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.raltebex.pms.R
import com.raltebex.pms.databinding.RedeemDetailsItemLayoutBinding
import com.raltebex.pms.models.response.RedeemDetailsResponse
import com.raltebex.pms.utils.Utils

class RedeemDetailsAdapter(
    private var list: MutableList<RedeemDetailsResponse.RedeemDetail>,
) : RecyclerView.Adapter<RedeemDetailsAdapter.MyViewHolder>() {

    /**
     * Overwritten by every onCreateViewHolder call, so it only points at the last binding
     * inflated; each holder keeps its own.
     */
    private lateinit var binding: RedeemDetailsItemLayoutBinding

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Rows show in reverse order, so [a, b, c] displays c, b, a. The old list is emptied first.
     */
    fun update(lists: ArrayList<RedeemDetailsResponse.RedeemDetail>) {
        list.clear()
        // Reversed view backed by the given list
        list = lists.asReversed()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.redeem_details_item_layout,
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(bindings: RedeemDetailsItemLayoutBinding) :
        RecyclerView.ViewHolder(bindings.root) {
        var bindings: RedeemDetailsItemLayoutBinding = bindings
        fun bind() {
            val bindings = bindings
            try {
                // adapterPosition is -1 when the holder is not attached to the adapter; the lookup
                // then throws, and the catch below swallows it.
                val data = list[adapterPosition]
                val txtBusNumber: TextView = bindings.txtBusNumber
                // A null bus or route number shows as empty text.
                txtBusNumber.text = data.busNo ?: ""
                val txtRouteNumber: TextView = bindings.txtRouteNumber
                txtRouteNumber.text = data.routeNo ?: ""
                bindings.txtDateTime.text = Utils.convertDateString(data.redeemTime.toString())
            } catch (e: java.lang.Exception) {
                // Binding failures leave the row as it is
            }
        }
    }
}
