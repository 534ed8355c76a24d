/*
 * Lists the stops of one trip leg in a RecyclerView, with a walking-time header before the stops
 * and a walking-time footer after them. Positions are offset by one: position 0 is the header, the
 * last position is the footer, and a position p in between shows stops[p-1]. getItemViewType picks
 * the row kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder styles stop
 * rows differently for the first stop, the last stop and the middle stops, marking nearest stops,
 * route changes, ETAs and bus colours. Taps go to one of the three ItemListener callbacks.
 */
package com.raltebex.gurugaman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.dto.TripPlannerRouteStopDetails;

import java.util.ArrayList;

public class RouteListTripPlannerRecycleView extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * TYPE_HEADER is also used as a position by isPositionHeader, so it must stay 0.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_FOOTER = 2;
	/**
	 * Raw ArrayList; getItem casts each element back to TripPlannerRouteStopDetails.
	 */
	ArrayList stops;
	Context context;
	private ItemListener mListener;
	/**
	 * The walk times are compared with "0" when bound, so passing null throws NullPointerException
	 * there.
	 */
	String headerWalkTime,originPointName,footerWalkTime,destinationPointName;
	public RouteListTripPlannerRecycleView(ArrayList<TripPlannerRouteStopDetails> stops,Context context,String headerTime,String originPoint, String footerTime, String destinationPoint, ItemListener listener) {
		this.stops = stops;
		mListener = listener;
		this.context = context;
		this.headerWalkTime=headerTime;
		this.originPointName=originPoint;
		this.footerWalkTime=footerTime;
		this.destinationPointName=destinationPoint;

	}

	private TripPlannerRouteStopDetails getItem(int position) {
		return (TripPlannerRouteStopDetails) stops.get(position);
	}

	private boolean isPositionHeader(int position) {
		return position == TYPE_HEADER;
	}

	private boolean isPositionFooter(int position) {
		// The footer is always the last position, whatever the number of stops.
		return position == getItemCount() - 1;
	}

	@Override
	public int getItemCount() {
		// Adds the header and footer rows: with 3 stops the count is 5, with position 0 the
		// header, positions 1 to 3 the stops and position 4 the footer. An empty list still gives
		// 2 rows.
		return stops.size() + 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Header is tested before footer; with an empty list position 0 is the header and position
		// 1 the footer.
		if(isPositionHeader(position))
			return TYPE_HEADER;

		if (isPositionFooter(position))
			return TYPE_FOOTER;


		return TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
      if (holder instanceof HeaderViewHolder) {
          String WalkingTimeWithoutZeroes =headerWalkTime;
          HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
		  // Only the exact string "0" hides the header; the else branch sets the layout visible
		  // again, so a recycled header does not stay hidden.
		  if(headerWalkTime.equals("0")){
			  headerViewHolder.headerLayout.setVisibility(View.GONE);

		  }
		  else{
			  headerViewHolder.walkingTime.setVisibility(View.VISIBLE);
			  headerViewHolder.walkingTime.setText(WalkingTimeWithoutZeroes + " min");
			  headerViewHolder.originPoint.setText(originPointName);
			  headerViewHolder.headerLayout.setVisibility(View.VISIBLE);
		  }
			}
      else if (holder instanceof FooterViewHolder){
		  String WalkingTimeWithoutZeroes =footerWalkTime;
    	  FooterViewHolder footerViewHolder=(FooterViewHolder) holder;
		  // Same rule as the header: an exact "0" hides the footer, and any other value shows the
		  // value followed by " min" and the destination name.
		  if(footerWalkTime.equals("0")){
			  footerViewHolder.headerLayoutFooter.setVisibility(View.GONE);

		  }
		  else{
			  footerViewHolder.walkingTimeEnd.setVisibility(View.VISIBLE);
			  footerViewHolder.walkingTimeEnd.setText(WalkingTimeWithoutZeroes + " min");
			  footerViewHolder.destinationPoint.setText(destinationPointName);
			  footerViewHolder.headerLayoutFooter.setVisibility(View.VISIBLE);
		  }
		}
      else if(holder instanceof ViewHolderItems){
		// Subtracts one for the header row to get the stop index.
		TripPlannerRouteStopDetails item = getItem(pos - 1);
		ViewHolderItems viewHolder = (ViewHolderItems) holder;
		viewHolder.setData(item);
		// Resets the label, badge and ETA first, so a recycled row does not keep the previous
		// stop's state.
		viewHolder.closest.setText("");
		viewHolder.routeNameBoldLayout.setVisibility(View.INVISIBLE);
		viewHolder.eta.setVisibility(View.GONE);
		// Position 1 is the first stop and getItemCount()-2 is the last; with a single stop both
		// hold, and the first-stop branch wins.
		if (pos == 1) {
			viewHolder.busDot.setBackgroundResource(R.mipmap.map_route_list);
			// getIsNearest is trimmed and compared with "1"; a null value throws
			// NullPointerException.
			if (item.getIsNearest().trim().equalsIgnoreCase("1")) {
				viewHolder.closest.setText(R.string.text_closest);
			}
			// A route change of "1" shows the route name badge, green-bordered for a DTC bus and
			// orange otherwise, and shows the ETA only when it is not null.
			if(item.getRouteChange().equals("1")){
				if(item.getEtaSta() != null){
					viewHolder.eta.setVisibility(View.VISIBLE);
					if(item.getEtaSta().equals("")){
						viewHolder.eta.setText("");
					}
					else {
						viewHolder.eta.setText(""+item.getEtaSta());
					}
				}
				else{
					viewHolder.eta.setVisibility(View.GONE);
				}
				viewHolder.routeNameBoldLayout.setVisibility(View.VISIBLE);
				viewHolder.routeNameBold.setText(item.getRouteName());
				if(item.isDtcBus()) {
					viewHolder.routeNameBoldLayout.setBackgroundResource(R.drawable.green_bus_border);
				}
				else{
					viewHolder.routeNameBoldLayout.setBackgroundResource(R.drawable.orange_bus_border);
				}
			}
			else{
				viewHolder.routeNameBoldLayout.setVisibility(View.INVISIBLE);
				viewHolder.eta.setVisibility(View.GONE);
			}
		}
		else if(pos==getItemCount()-2){
			viewHolder.busDot.setBackgroundResource(R.mipmap.map_route_list);
			viewHolder.line.setVisibility(View.GONE);
			if (item.getIsNearest().trim().equalsIgnoreCase("1")) {
				viewHolder.closest.setText(R.string.text_closest);
			}
		}
		else{
			// Middle stops start with a grey dot; a nearest stop takes the colour named by its
			// trimmed bus type, ignoring case, with any other value left grey.
			viewHolder.busDot.setBackgroundResource(R.drawable.circle_gray);
			viewHolder.line.setVisibility(View.VISIBLE);
			if (item.getIsNearest().trim().equalsIgnoreCase("1")) {
				viewHolder.closest.setText(R.string.text_closest);
				if(item.getBusType().trim().equalsIgnoreCase("orange")) {
					viewHolder.busDot.setBackgroundResource(R.drawable.circle_orange);
				}
				else if(item.getBusType().trim().equalsIgnoreCase("green")) {
					viewHolder.busDot.setBackgroundResource(R.drawable.circle_green);
				}
				else if(item.getBusType().trim().equalsIgnoreCase("red")) {
					viewHolder.busDot.setBackgroundResource(R.drawable.circle_red);
				}
				else {
					viewHolder.busDot.setBackgroundResource(R.drawable.circle_gray);
				}
			}
			else{
				viewHolder.closest.setText("");
				viewHolder.busDot.setBackgroundResource(R.drawable.circle_gray);
			}

			// Whichever branch runs here sets the dot again, after the nearest-stop colouring
			// above: orange when the route changes, grey otherwise.
			if(item.getRouteChange().equals("1")){
				if(item.getEtaSta() != null){
					viewHolder.eta.setVisibility(View.VISIBLE);
					if(item.getEtaSta().equals("")){
						viewHolder.eta.setText("");
					}
					else {
						viewHolder.eta.setText(""+item.getEtaSta());
					}
				}
				else{
					viewHolder.eta.setVisibility(View.GONE);
				}
				viewHolder.routeNameBoldLayout.setVisibility(View.VISIBLE);
				viewHolder.busDot.setBackgroundResource(R.drawable.circle_orange);
				viewHolder.routeNameBold.setText(item.getRouteName());
				if(item.isDtcBus()) {
					viewHolder.routeNameBoldLayout.setBackgroundResource(R.drawable.green_bus_border);
				}
				else{
					viewHolder.routeNameBoldLayout.setBackgroundResource(R.drawable.orange_bus_border);
				}
			}
			else{
				viewHolder.busDot.setBackgroundResource(R.drawable.circle_gray);
				viewHolder.routeNameBoldLayout.setVisibility(View.INVISIBLE);
				// Here the ETA is made INVISIBLE, keeping its space, while the first-stop branch
				// uses GONE.
				viewHolder.eta.setVisibility(View.INVISIBLE);
			}
			viewHolder.line.setBackgroundResource(R.color.gray_dark);
		}
      }


	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		if (viewType == TYPE_HEADER) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View view = inflater.inflate(R.layout.trip_planner_route_list_row_item_header, parent,
					false);
			return new HeaderViewHolder(view);
		}
		else if (viewType == TYPE_ITEM) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View view = inflater.inflate(R.layout.trip_planner_route_list_row_item, parent, false);
			return new ViewHolderItems(view);
		}
		else if (viewType == TYPE_FOOTER) {

			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View view = inflater.inflate(R.layout.trip_planner_route_list_row_item_footer, parent,
					false);
			return new FooterViewHolder(view);
		}

		// getItemViewType only returns the three known types, so this null is not reached through
		// it.
		return null;
	}

public void setListener(ItemListener listener) {
		mListener = listener;
	}
	public interface ItemListener {
		void onItemClick(TripPlannerRouteStopDetails item);
		void onItemClickHeader();
		void onItemClickFooter();
	}
	/**
	 * item is set in setData and read on tap, so onItemClick gets the stop most recently bound to
	 * this row.
	 */
	class ViewHolderItems extends RecyclerView.ViewHolder implements
			View.OnClickListener {
				public TripPlannerRouteStopDetails item;
				TextView busStopName;
				TextView eta;
				TextView closest;
				ImageView busDot;
				ImageView line;
               LinearLayout routeNameBoldLayout;
				TextView routeNameBold;

		public ViewHolderItems(View view) {
			super(view);
			view.setOnClickListener(this);
			busStopName = (TextView) view
					.findViewById(R.id.txt_bus_stop_name);
			eta = (TextView) view.findViewById(R.id.txt_eta);
			closest = (TextView) view.findViewById(R.id.txt_closest);
			busDot = (ImageView) view.findViewById(R.id.img_bus_dot);
			line = (ImageView) view.findViewById(R.id.img_line);
			routeNameBoldLayout = (LinearLayout) view.findViewById(R.id.routeNameBoldLay);
			routeNameBold = (TextView) view.findViewById(R.id.routeNameBold);
		}

		@Override
		public void onClick(View view) {
			if (mListener != null) {
				mListener.onItemClick(item);
			}
		}

		public void setData(TripPlannerRouteStopDetails item) {

			this.item = item;
			busStopName.setText(item.getBusStopName());
		}
	}

	/**
	 * Header and footer taps call their callbacks without passing any data.
	 */
	class HeaderViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		TextView originPoint;
		TextView walkingTime;
		RelativeLayout headerLayout;

		public HeaderViewHolder(View view) {
			super(view);
			originPoint = (TextView) view
					.findViewById(R.id.originPoint);
			walkingTime = (TextView) view.findViewById(R.id.walkingTime);
			headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);

			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (mListener != null) {
				mListener.onItemClickHeader();
			}
		}
	}
	class FooterViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		TextView destinationPoint;
		TextView walkingTimeEnd;
		RelativeLayout headerLayoutFooter;

		public FooterViewHolder(View view) {
			super(view);
			destinationPoint = (TextView) view
					.findViewById(R.id.destinationPoint);
			walkingTimeEnd = (TextView) view.findViewById(R.id.walkingTimeEnd);
			headerLayoutFooter = (RelativeLayout) view.findViewById(R.id.headerLayoutFooter);

			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (mListener != null) {
				mListener.onItemClickFooter();
			}
		}
	}

}
