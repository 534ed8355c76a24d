/*
 * Feeds an ExpandableListView with a trip plan: each group row is one stop from groupStops, and
 * its children are the stops found in childStopsByRouteStopId under that group's route stop id.
 * getGroupView inflates or reuses a list_group row through the ViewHolderItems tag, fills in stop
 * name, child count and expand arrow, and wires the move arrow to the ItemListener. It then hands
 * the row to onBindViewHolder for ETA, route name, bus icon and occupancy. Only the first group
 * shows the occupancy and ETA strings given to the constructor; later groups take their ETA from
 * their own stop. updateData swaps in a new child map and asks the list to redraw.
 */
package com.raltebex.gurugaman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.dto.TripPlannerRouteStopDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class TripPlannerRouteListRecycleView extends BaseExpandableListAdapter {
    Context listContext;
    /**
     * Raw list of TripPlannerRouteStopDetails; every access casts, so an element of any other type
     * throws ClassCastException when its row is drawn.
     */
    ArrayList groupStops;
    /**
     * Maps a group's route stop id to the stops ridden after it; a group whose id has no entry has
     * zero children. updateData replaces the whole map.
     */
    HashMap childStopsByRouteStopId;
    /**
     * Occupancy label for the first group only, compared case-insensitively in onBindViewHolder
     * against three phrases; it must not be null, since equalsIgnoreCase is called on it.
     */
    private String occupancyFirstStop = "";
    /**
     * ETA text shown on the first group in place of that stop's own ETA value.
     */
    private String firstBusEtaSta = "";
    private ItemListener mListener;
    /**
     * Holds the row most recently bound by getGroupView; each call overwrites it, so it only has
     * meaning during that call.
     */
    private ViewHolderItems viewHolder;
    private Context context;

    public TripPlannerRouteListRecycleView(Context context, ArrayList<TripPlannerRouteStopDetails> groupStops, HashMap<String,
            ArrayList<TripPlannerRouteStopDetails>> childStopsByRouteStopId, String occupancyFirstStop, String firstBusEtaSta, ItemListener mListener) {
        this.context = context;
        this.childStopsByRouteStopId = childStopsByRouteStopId;
        // context and listContext are the same object: context is used for inflating and
        // listContext for resources and strings.
        listContext = context;
        this.groupStops = groupStops;
        this.occupancyFirstStop = occupancyFirstStop;
        this.firstBusEtaSta = firstBusEtaSta;
        this.mListener = mListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        // Children are looked up through the group's route stop id, not by position in a flat
        // list; the list asks only for positions below getChildrenCount, which is 0 for a group
        // with no map entry.
        TripPlannerRouteStopDetails g = (TripPlannerRouteStopDetails) groupStops.get(groupPosition);

        String stopId = g.getRouteStopId();
        ArrayList<TripPlannerRouteStopDetails> childStops = (ArrayList<TripPlannerRouteStopDetails>) childStopsByRouteStopId.get(stopId);
        return childStops.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they do not follow an item when data moves, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final TripPlannerRouteStopDetails childText = (TripPlannerRouteStopDetails) getChild(groupPosition, childPosition);

        // A layout is inflated only when the list has no recycled row; a recycled list_item_new
        // row is reused and just relabelled.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_new, null);
        }

        TextView singleStopName = (TextView) convertView.findViewById(R.id.txt_bus_stop_name);
        // A child row shows only the stop name.
        singleStopName.setText(childText.getBusStopName());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        TripPlannerRouteStopDetails g = (TripPlannerRouteStopDetails) groupStops.get(groupPosition);

        String stopId = g.getRouteStopId();

        // A missing entry means the group has nothing to expand; returning 0 is what makes
        // getGroupView hide the arrow and the ride count.
        if (childStopsByRouteStopId.get(g.getRouteStopId()) != null) {

            ArrayList<TripPlannerRouteStopDetails> childStops = (ArrayList<TripPlannerRouteStopDetails>) childStopsByRouteStopId.get(stopId);
            return childStops.size();

        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupStops.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupStops.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final TripPlannerRouteStopDetails busStops = (TripPlannerRouteStopDetails) getGroup(groupPosition);
        // Cleared first, so the holder used below always comes from this row, either newly built
        // or read from its tag.
        viewHolder = null;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, null);

            // initialize instance ViewHolderItems which has the reference to the views defined in list_group.xml
            viewHolder = new ViewHolderItems(convertView);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups; the
            // else branch relies on every list_group row having been tagged here.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItems) convertView.getTag();
        }

        if (isExpanded) {
            viewHolder.arrowExpandView.setImageDrawable(listContext.getResources().getDrawable(R.mipmap.arrow_colapse));
        } else {
            viewHolder.arrowExpandView.setImageDrawable(listContext.getResources().getDrawable(R.mipmap.arrow_expend));
        }

        // update item
        viewHolder.stopNameView.setText(busStops.getBusStopName());
        // For example, a group with 3 children reads "Ride 3 Stops"; the text is still set when
        // the count is 0 and is then hidden below.
        viewHolder.totalStopsView.setText("Ride " + getChildrenCount(groupPosition) + " Stops");

        if (getChildrenCount(groupPosition) == 0) {
            // Visibility is set in both branches because rows are recycled; a row reused from an
            // expandable group would otherwise keep its arrow and count.
            viewHolder.arrowExpandView.setVisibility(View.GONE);
            viewHolder.totalStopsView.setVisibility(View.GONE);
        } else {
            viewHolder.arrowExpandView.setVisibility(View.VISIBLE);
            viewHolder.totalStopsView.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind, so a click reports the stop and position the
        // row shows now, not the ones it had when it was first inflated.
        viewHolder.arrowMoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(busStops, groupPosition);
            }
        });

        // Runs after the shared fields are set and may change the visibility of the ETA and
        // occupancy views depending on position.
        onBindViewHolder(viewHolder, busStops, groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface ItemListener {
        void onItemClick(TripPlannerRouteStopDetails busStops, int pos);
    }

    /**
     * Only stops whose getRouteChange() is "1" get a route name, bus icon and shown ETA;
     * getRouteChange() must not be null, because equals is called on it.
     */
    public void onBindViewHolder(ViewHolderItems viewHolder, TripPlannerRouteStopDetails stopDetails, int position) {

        // The ETA starts hidden; the branches below show it only when there is something to
        // display.
        viewHolder.etaView.setVisibility(View.GONE);

        // Position 0 is the first group: its ETA text comes from firstBusEtaSta, and it is the
        // only row that shows occupancy.
        if (position == 0) {

            if (stopDetails.getRouteChange().equals("1")) {
                // Here the stop's own ETA only decides visibility; the text shown is
                // firstBusEtaSta.
                if (stopDetails.getEtaSta() != null) {

                    viewHolder.etaView.setVisibility(View.VISIBLE);
                    viewHolder.occupancyView.setVisibility(View.VISIBLE);
                    viewHolder.occupancyIcon.setVisibility(View.VISIBLE);
                    viewHolder.etaView.setText(firstBusEtaSta);

                } else {
                    viewHolder.etaView.setVisibility(View.GONE);
                    // INVISIBLE keeps the occupancy views' space in the layout, while the ETA
                    // collapses with GONE.
                    viewHolder.occupancyView.setVisibility(View.INVISIBLE);
                    viewHolder.occupancyIcon.setVisibility(View.INVISIBLE);
                }

                viewHolder.routeNameView.setText(stopDetails.getRouteDisplayName());

                // isDtcBus picks the green bus icon; other buses get the plain one.
                if (stopDetails.isDtcBus()) {

                    viewHolder.busIconView.setBackgroundResource(R.mipmap.bus_p_green);

                } else {

                    viewHolder.busIconView.setBackgroundResource(R.mipmap.bus_p);
                }

            } else {
                viewHolder.etaView.setVisibility(View.GONE);
            }

            // Occupancy is worked out for position 0 whatever the route-change flag is. For
            // example, "crowded" matches the third branch because case is ignored.
            if (occupancyFirstStop.equalsIgnoreCase("Seats available")) {
                viewHolder.occupancyIcon.setImageResource(R.mipmap.seated_g);
                viewHolder.occupancyIcon.setVisibility(View.VISIBLE);
                viewHolder.occupancyView.setText(listContext.getString(R.string.occupancy));

            } else if (occupancyFirstStop.equalsIgnoreCase("Standing Available")) {
                viewHolder.occupancyIcon.setImageResource(R.mipmap.standing_o);
                viewHolder.occupancyIcon.setVisibility(View.VISIBLE);
                viewHolder.occupancyView.setText(listContext.getString(R.string.occupancy));

            } else if (occupancyFirstStop.equalsIgnoreCase("Crowded")) {
                viewHolder.occupancyIcon.setImageResource(R.mipmap.crowded_r);
                viewHolder.occupancyIcon.setVisibility(View.VISIBLE);
                viewHolder.occupancyView.setText(listContext.getString(R.string.occupancy));

            } else {
                // Any other text, including the empty default, hides the icon and shows the
                // not-available string.
                viewHolder.occupancyIcon.setVisibility(View.GONE);
                viewHolder.occupancyView.setText(listContext.getString(R.string.occupancy_na));
            }

        } else {

            // Non-first rows never show occupancy; it is hidden explicitly because a recycled row
            // may last have been position 0.
            viewHolder.occupancyIcon.setVisibility(View.GONE);
            viewHolder.occupancyView.setVisibility(View.GONE);

            if (stopDetails.getRouteChange().equals("1")) {
                if (stopDetails.getEtaSta() != null) {
                    viewHolder.etaView.setVisibility(View.VISIBLE);

                    // An empty ETA shows the arriving-not-available string; any other text is
                    // shown as given.
                    if (stopDetails.getEtaSta().equals("")) {
                        viewHolder.etaView.setText(listContext.getString(R.string.arriving_in_na));
                    }else{
                        viewHolder.etaView.setText(""+stopDetails.getEtaSta());
                    }

                } else {
                    viewHolder.etaView.setVisibility(View.GONE);
                }

                viewHolder.routeNameView.setText(stopDetails.getRouteDisplayName());

                if (stopDetails.isDtcBus()) {

                    viewHolder.busIconView.setBackgroundResource(R.mipmap.bus_p_green);

                } else {

                    viewHolder.busIconView.setBackgroundResource(R.mipmap.bus_p);
                }

            } else {
                // INVISIBLE rather than GONE keeps the ETA's space here, unlike the first-row
                // branch.
                viewHolder.etaView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Replaces only the child map; groupStops and the first-stop strings stay, and
     * notifyDataSetChanged makes the list ask again for counts and redraw its rows.
     */
    public void updateData(HashMap<String, ArrayList<TripPlannerRouteStopDetails>> award_list) {
        this.childStopsByRouteStopId = award_list;
        notifyDataSetChanged();
    }


    /**
     * Caches one list_group row's views, looked up once per inflation; it also implements
     * ItemListener by forwarding to the adapter's mListener.
     */
    class ViewHolderItems implements ItemListener {
        TextView stopNameView;
        TextView etaView;
        ImageView busDotView;
        ImageView lineView;
        TextView routeNameView;
        TextView totalStopsView;
        ImageView busIconView;
        TextView occupancyView;
        ImageView occupancyIcon;
        ImageView arrowExpandView;
        ImageView arrowMoveView;

        public ViewHolderItems(View view) {

            stopNameView = (TextView) view.findViewById(R.id.txt_bus_stop_name);
            etaView = (TextView) view.findViewById(R.id.txt_eta);
            busDotView = (ImageView) view.findViewById(R.id.img_bus_dot);
            lineView = (ImageView) view.findViewById(R.id.img_line);
            routeNameView = (TextView) view.findViewById(R.id.routeNameBold);
            totalStopsView = (TextView) view.findViewById(R.id.totalStopRideTV);
            busIconView = (ImageView) view.findViewById(R.id.bus_icon);
            occupancyView = (TextView) view.findViewById(R.id.occupancyTV);
            occupancyIcon = (ImageView) view.findViewById(R.id.occupancyIV);
            arrowExpandView = (ImageView) view.findViewById(R.id.arrowExpend);
            arrowMoveView = (ImageView) view.findViewById(R.id.arrowMove);

        }

        @Override
        public void onItemClick(TripPlannerRouteStopDetails bus, int position) {

            // Forwards only when a listener was supplied; the move-arrow click in getGroupView
            // calls mListener directly.
            if (mListener != null) {
                mListener.onItemClick(bus, position);
            }
        }
    }
}
