/*
 * Shows the stops of a route as a vertical list, each row with a stop name, an ETA and a marker on
 * a connecting line. onBindViewHolder fills the texts through setData, then styles the marker by
 * position: the first and last rows get the route-end icon, and the last row drops the line below
 * its marker. Middle rows get a gray dot or, when the stop is marked nearest, a dot coloured by
 * bus type. Row taps are passed to the ItemListener.
 */
package com.raltebex.gurugaman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.dto.RouteStopDetails;

import java.util.ArrayList;

public class AdapterRouteRecycleView extends RecyclerView.Adapter<AdapterRouteRecycleView.ViewHolder> {


    private ArrayList<RouteStopDetails> mItems;
    private ItemListener mListener;
    Context mContext;


    public AdapterRouteRecycleView(ArrayList<RouteStopDetails> items,Context context, ItemListener listener) {
        this.mItems = items;
        this.mListener =
                listener;
        mContext=context;

    }

    @Override
    public int getItemCount() {

        // Null-safe, so a null list shows as empty and onBindViewHolder is never called for it.
        return mItems != null ? mItems.size() : 0;

    }

    public void setListener(ItemListener listener) {
        this.mListener = listener;
    }

    public interface ItemListener {
        void onItemClick(RouteStopDetails item);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mItems.get(position));

        // Cleared on every bind because a recycled row keeps the previous row's text.
        holder.tvClosest.setText("");

        if (position == 0) {
            holder.imgBusDot.setBackgroundResource(R.mipmap.map_route_list);
            // Nearest is tested as the trimmed string "1"; an end row marked nearest gets the
            // label but keeps the route-end icon instead of a coloured dot.
            if (mItems.get(position).getIsNearest().trim().equalsIgnoreCase("1")) {
               holder.tvClosest.setText(R.string.text_closest);
            }

        } else if(position == getItemCount()-1 ){
            holder.imgBusDot.setBackgroundResource(R.mipmap.map_route_list);
            holder.imgLine.setVisibility(View.GONE);

            if (mItems.get(position).getIsNearest().trim().equalsIgnoreCase("1")) {
                holder.tvClosest.setText(R.string.text_closest);
            }

        }
        else {
            holder.imgBusDot.setBackgroundResource(R.drawable.circle_gray);
            holder.imgLine.setVisibility(View.VISIBLE);
            if (mItems.get(position).getIsNearest().trim().equalsIgnoreCase("1")) {
                holder.tvClosest.setText(R.string.text_closest);
                // Bus type is matched trimmed and ignoring case; for example " Green " gives the
                // green dot, and any other value falls back to gray.
                if (mItems.get(position).getBusType().trim().equalsIgnoreCase("orange")) {
                    holder.imgBusDot.setBackgroundResource(R.drawable.circle_orange);
                } else if (mItems.get(position).getBusType().trim().equalsIgnoreCase("green")) {
                    holder.imgBusDot.setBackgroundResource(R.drawable.circle_green);
                } else if (mItems.get(position).getBusType().trim().equalsIgnoreCase("red")) {
                    holder.imgBusDot.setBackgroundResource(R.drawable.circle_red);
                }
                else
                {
                    holder.imgBusDot.setBackgroundResource(R.drawable.circle_gray);
                }

            } else {
                holder.tvClosest.setText("");
                holder.imgBusDot.setBackgroundResource(R.drawable.circle_gray);
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.route_list_row, parent, false));
    }

    // Define a ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public  RouteStopDetails item;
        TextView tvBusStopName,tvEta,tvClosest;
        ImageView imgBusDot, imgLine;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvBusStopName = (TextView) itemView.findViewById(R.id.txt_bus_stop_name);
            tvEta = (TextView) itemView.findViewById(R.id.txt_eta);
            tvClosest = (TextView) itemView.findViewById(R.id.txt_closest);
            imgBusDot = (ImageView) itemView.findViewById(R.id.img_bus_dot);
            imgLine = itemView.findViewById(R.id.img_line);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // item is the record from the last setData, so the tap reports the stop this row
                // currently shows.
                mListener.onItemClick(item);
            }

        }

        public void setData(RouteStopDetails item) {
            this.item=item;
            tvBusStopName.setText(item.getBusStopName());
            tvEta.setText(item.getEtaSta());

        }
    }
}
