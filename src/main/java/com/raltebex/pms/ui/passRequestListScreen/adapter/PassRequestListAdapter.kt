/*
 * Shows each UserPass from a status response as one row in a RecyclerView. Each row shows the
 * order, pass and payment details, and fixed status strings choose the colour of the status text.
 * Rows also decide whether the edit-document section and the payment reload icon are visible, and
 * let the user expand the rejection reason. Button clicks pass the row's ids back through
 * EditDocClick, so the hosting screen handles the follow-up.
 */
package com.raltebex.pms.ui.passRequestListScreen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.raltebex.pms.R
import com.raltebex.pms.databinding.AdapterPassRequestListBinding
import com.raltebex.pms.models.response.GetPassRequestStatusResponse
import com.raltebex.pms.ui.passRequestListScreen.EditDocClick
import com.raltebex.pms.utils.Utils

/**
 * The given ArrayList is the one update later clears and refills, so it is shared with the caller
 * rather than copied.
 */
class PassRequestListAdapter(
    private var list: ArrayList<GetPassRequestStatusResponse.UserPass>,
    private val editDocClick: EditDocClick,
    private val content: Context
) : RecyclerView.Adapter<PassRequestListAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Swaps in the whole new contents and redraws every row; no per-item change is reported.
     */
    fun update(lists: ArrayList<GetPassRequestStatusResponse.UserPass>) {
        list.clear()
        list.addAll(lists)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // bind reads its row through adapterPosition instead of the position argument.
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = DataBindingUtil.inflate<AdapterPassRequestListBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_pass_request_list,
            parent, false
        )
        return MyViewHolder(binding)
    }


    inner class MyViewHolder(private var bindings: AdapterPassRequestListBinding) :
        RecyclerView.ViewHolder(bindings.root) {

        fun bind() {
            val pass = list[adapterPosition]
            bindings.txtOrderId.text = pass.orderId?:""
            bindings.txtPassStatus.text = pass.passstatus?:""
            // Matching is exact and case-sensitive. For example, "Approved" turns green and "Under
            // Process" turns amber, but "approved", null or any other text turns red.
            if (pass.passstatus == "Approved") {
                bindings.txtPassStatus.setTextColor(
                    ContextCompat.getColor(
                        content,
                        R.color.green_status
                    )
                )
            } else if (pass.passstatus == "Under Process") {
                bindings.txtPassStatus.setTextColor(
                    ContextCompat.getColor(
                        content,
                        R.color.pending_status_color
                    )
                )
            } else {
                bindings.txtPassStatus.setTextColor(
                    ContextCompat.getColor(
                        content,
                        R.color.red_status
                    )
                )
            }
            // A userPassId of 123 gives "PID - 123", and a null one gives "PID - ".
            bindings.txtPassId.text = "PID - " + (pass.userPassId?:"")
            // A null date becomes the string "null" before it is formatted.
            bindings.txtDateTime.text = Utils.dateToddMMMyyyyHHmma(pass.passReqDate.toString())
            bindings.txtAmount.text = content.resources.getString(R.string.txt_rs) + " " + (pass.amount?:"")
            // equals on a null String? returns false, and the null test runs before the !!, so the
            // !! never sees null. "PENDING", null or "" shows "Pending" with the reload icon; any
            // other value, such as "SUCCESS", is shown as it is and the icon is hidden.
            if (pass.paymentStatus.equals("PENDING")||pass.paymentStatus==null||pass.paymentStatus!!.isEmpty()) {
                bindings.txtPaymentStatus.text="Pending"
                bindings.ivReload.visibility=View.VISIBLE
            } else {
                bindings.ivReload.visibility=View.GONE
                bindings.txtPaymentStatus.text=pass.paymentStatus?:""
            }

            // Only the exact string "1" shows the edit section; any other value or null hides it.
            if (pass.docEditable == "1") {
                bindings.llDocEdit.visibility = View.VISIBLE
            } else {
                bindings.llDocEdit.visibility = View.GONE
            }
            // Listeners are set again on every bind and capture this row's pass, so a recycled
            // view never reports an earlier row's ids.
            bindings.btEditDoc.setOnClickListener {
                editDocClick.onclickEditDoc(pass.userPassId, pass.passId)
            }


            // Collapsed on every bind, so a recycled view never keeps another row's expanded
            // reason. The text is only set when the reason is expanded.
            bindings.txtInfoReason.visibility = View.GONE
            bindings.ivInfoButton.setOnClickListener {
                if (bindings.txtInfoReason.visibility == View.VISIBLE) {
                    bindings.txtInfoReason.visibility = View.GONE
                } else {
                    bindings.txtInfoReason.visibility = View.VISIBLE
                    bindings.txtInfoReason.text = pass.reason
                }
            }

            bindings.ivReload.setOnClickListener {
                // Passes the row's orderId, which may be null, so the screen can check the payment
                // again.
                editDocClick.onReloadClick(pass.orderId)
            }
        }
    }

}
