/*
 * Shows a list of routes in a RecyclerView, one row per Route, and reports a tapped row through
 * the OnClick callback. onCreateViewHolder inflates each row, and MyViewHolder.bind fills it from
 * the list entry at the holder's current position when the row is bound.
 */
package com.raltebex.pms.ui.searchRoute.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltebex.pms.R
import com.raltebex.pms.databinding.PmsListRouteItemBinding
import com.raltebex.pms.models.response.Route

class SearchListAdapter(
    var context: Context,
    private var list: ArrayList<Route>,
    var onClick: OnClick
) : RecyclerView.Adapter<SearchListAdapter.MyViewHolder>() {

    private var binding: PmsListRouteItemBinding? = null

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Empties the list object held until now, then keeps the passed list itself, not a copy; a
     * caller still holding the old object sees it emptied.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(lists: ArrayList<Route>) {
        list.clear()
        list = lists
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind()
    }

    inner class MyViewHolder(var bindings: PmsListRouteItemBinding) :
        RecyclerView.ViewHolder(bindings.root) {
        @SuppressLint("SetTextI18n")
        fun bind() {
            with(bindings) {
                val data = list[adapterPosition]
                textRouteId.text = data.ID
                // Adds a bold, coloured "To" after the origin, so the row reads origin, To,
                // destination across two text views; flag 0 is legacy HTML mode.
                textRouteOrigin.text =
                    Html.fromHtml(
                        data.origin + " <font color=\"#003875\"><b> " +
                                "To" +
                                " </b></font>",
                        0
                    )
                textRouteDestination.text = data.destination

                llRouteNumber.setOnClickListener {
                    // Sends routeId, ID and displayName of this row's Route; the callback accepts
                    // null for each.
                    onClick.onRouteSelect(data.routeId, data.ID, data.displayName)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // With attachToRoot false, the row gets layout params from the RecyclerView, which adds
        // the view itself later.
        val bindings = PmsListRouteItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.pms_list_route_item, parent, false)
        )
        return MyViewHolder(bindings)
    }


    interface OnClick {
        fun onRouteSelect(routeId: String?, id: String?, displayName: String?)
    }


}
