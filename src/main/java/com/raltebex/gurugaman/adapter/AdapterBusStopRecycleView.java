/*
 * Shows bus arrivals at a stop in a RecyclerView, one row per BusStopDetails item from the list
 * given to the constructor. onCreateViewHolder inflates a row and builds a ViewHolder.
 * onBindViewHolder hands the item at that position to setData, which fills the texts, picks a
 * background by bus type and picks an icon by occupancy. The holder keeps the bound item so a row
 * tap can pass it to the ItemListener, copy its route and search location into shared preferences,
 * and then open the route screen. While no listener is set, a tap does nothing.
 */
package com.raltebex.gurugaman.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.nextbus.RouteFragmentBaseActivity;
import com.raltebex.gurugaman.dto.BusStopDetails;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;

import java.util.ArrayList;

public class AdapterBusStopRecycleView extends RecyclerView.Adapter<AdapterBusStopRecycleView.ViewHolder>
{
    /**
     * The list is kept by reference, not copied, so changes the caller makes to it are what
     * getItemCount and onBindViewHolder read.
     */
    private ArrayList<BusStopDetails> mItems;
    private ItemListener mListener;
    public Context mContext;

    public AdapterBusStopRecycleView(ArrayList<BusStopDetails> items, Context context, ItemListener listener)
    {
        this.mItems = items;
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    /**
     * Replaces the click target for every row, including rows already bound, because each holder
     * reads mListener only when it is tapped.
     */
    public void setListener(ItemListener listener)
    {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.setData(mItems.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.bus_stop_list_row, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    public interface ItemListener
    {
        void onItemClick(BusStopDetails item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView routeNoText;
        TextView etaText;
        TextView destinationText;
        TextView occupancyText;
        ImageView occupancyImage;
        RelativeLayout topLayout;
        /**
         * setData sets this on every bind and onClick reads it, so a tap acts on the item this
         * recycled row currently shows.
         */
        public BusStopDetails item;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // The whole row is the click target, and this holder's onClick handles it.
            itemView.setOnClickListener(this);
            topLayout = (RelativeLayout) itemView.findViewById(R.id.rel_top);
            routeNoText = (TextView) itemView.findViewById(R.id.txt_route_no);
            etaText = (TextView) itemView.findViewById(R.id.txt_eta);
            destinationText = (TextView) itemView.findViewById(R.id.tv_to);
            occupancyText = (TextView) itemView.findViewById(R.id.tv_occupancy);
            occupancyImage = (ImageView) itemView.findViewById(R.id.img_occupancy);
        }

        @Override
        public void onClick(View v)
        {
            // With no listener the tap is ignored entirely: no preferences are written and no
            // activity starts.
            if (mListener != null)
            {
                mListener.onItemClick(item);
                // The tapped item's search position, route id, destination and route name go into
                // shared preferences. The Intent below carries no extras, so from here these
                // stored values are how the route screen receives the selection.
                AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PREF_USER_SEARCH_LAT, item.getUserLat());
                AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PREF_USER_SEARCH_LON, item.getUserLon());
                AppUtil.saveStringValueInPrefrence(mContext, AppConstant.Perf_routeId, item.getRouteId());
                AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PREF_DESTINATION, item.getDestination());
                AppUtil.saveStringValueInPrefrence(mContext, AppConstant.PERF_ROUTENAME, item.getRouteName());
                Intent routeFragmentActivity = new Intent(mContext, RouteFragmentBaseActivity.class);
                mContext.startActivity(routeFragmentActivity);
            }
        }

        public void setData(BusStopDetails item)
        {
            this.item = item;
            routeNoText.setText(item.getRouteName());
            etaText.setText(item.getEta());
            destinationText.setText(item.getDestination());
            // Bus type is matched ignoring case, so "Orange" or "ORANGE" both pick the orange
            // border. Any other value, including an empty one, gets the black border.
            if (item.getBusType().equalsIgnoreCase("orange"))
                topLayout.setBackgroundResource(R.drawable.round_border_orange_bus_list);
            else if (item.getBusType().equalsIgnoreCase("green"))
                topLayout.setBackgroundResource(R.drawable.round_border_green_bus_list);
            else if (item.getBusType().equalsIgnoreCase("red"))
                topLayout.setBackgroundResource(R.drawable.round_border_red_bus_list);
            else
                topLayout.setBackgroundResource(R.drawable.round_border_black_eta_list);
            // Each branch sets visibility explicitly because holders are reused. A row that hid
            // the icon for an unknown occupancy must show it again when it is rebound to a
            // "Crowded" item.
            if (item.getOccupancy().equalsIgnoreCase("Seats available"))
            {
                occupancyImage.setImageResource(R.mipmap.seated_w);
                occupancyImage.setVisibility(View.VISIBLE);
                occupancyText.setText(mContext.getString(R.string.occupancy));
            }
            else if (item.getOccupancy().equalsIgnoreCase("Standing Available"))
            {
                occupancyImage.setImageResource(R.mipmap.standing_w);
                occupancyImage.setVisibility(View.VISIBLE);
                occupancyText.setText(mContext.getString(R.string.occupancy));
            }
            else if (item.getOccupancy().equalsIgnoreCase("Crowded"))
            {
                occupancyImage.setImageResource(R.mipmap.crowded_w);
                occupancyImage.setVisibility(View.VISIBLE);
                occupancyText.setText(mContext.getString(R.string.occupancy));
            }
            else
            {
                // Any occupancy text other than the three matched above hides the icon and shows
                // the not-available label.
                occupancyImage.setVisibility(View.GONE);
                occupancyText.setText(mContext.getString(R.string.occupancy_na));
            }
        }
    }
}
