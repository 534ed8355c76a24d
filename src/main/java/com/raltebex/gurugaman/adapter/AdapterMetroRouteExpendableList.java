/*
 * Backs an expandable list of metro route stations. Each group is a station from the parent list,
 * and its children are the in-between stations looked up in the map by that station's name. Group
 * rows show a colored line, a ringed sequence number, a "Ride N Station" count and an expand
 * arrow. Child rows draw the same line and ring. The constructor stores the caller's list and map
 * by reference.
 */
package com.raltebex.gurugaman.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.dto.MetroLineDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterMetroRouteExpendableList extends BaseExpandableListAdapter{
    private Context mContext;
    /**
     * The order of this list sets the group positions, and its last entry is drawn as the final
     * station.
     */
    private List<MetroLineDetails> listDataParent; // header titles
    // child data in format of header title, child title
    private HashMap<String, ArrayList<MetroLineDetails>> listDataChild;

    public AdapterMetroRouteExpendableList(Context mContext , List<MetroLineDetails> listDataParent,
                                           HashMap<String, ArrayList<MetroLineDetails>> listDataChild){
        this.mContext = mContext;
        this.listDataParent = listDataParent;
        this.listDataChild = listDataChild;
    }
    @Override
    public int getGroupCount() {
        return this.listDataParent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A station name that is missing from the map counts as zero children rather than
        // throwing. This lets a group have no intermediate stations.
        return (this.listDataChild.get(this.listDataParent.get(groupPosition).getMetroStationName())==null) ?
                0 : this.listDataChild.get(
                this.listDataParent.get(groupPosition).getMetroStationName()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataParent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no null guard, so it is only valid for groups whose
        // name is a key in the map.
        return this.listDataChild.get(this.listDataParent.get(groupPosition).getMetroStationName())
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids repeat across groups. hasStableIds returning
        // false tells the list not to rely on them when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is passed in, so every field below must be set on each
        // call.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_metro, null);
        }

        TextView tvStationName =  convertView.findViewById(R.id.tv_station_name);
        TextView tvStationNo =  convertView.findViewById(R.id.tv_station_no);
        TextView tvTotalStationRide =  convertView.findViewById(R.id.tv_total_Station_Ride);
        ImageView img_Arrow = (ImageView) convertView.findViewById(R.id.arrowExpend);
        final ImageView img_line = (ImageView) convertView.findViewById(R.id.img_line);

        MetroLineDetails headerLineDetails = (MetroLineDetails) getGroup(groupPosition);


        tvStationName.setTypeface(null, Typeface.BOLD);
        tvStationName.setText(headerLineDetails.getMetroStationName());
        tvStationNo.setText(headerLineDetails.getMetroStationSeqNo());

        String total ="";
        try{
            // The count includes the group's own station, so a group with 3 children shows "Ride 4
            // Station". On any exception the count falls back to empty text.
            total = Integer.toString(getChildrenCount(groupPosition)+1);
        }catch (Exception e){total = "";}
        tvTotalStationRide.setText("Ride "+total+" Station");
        // Color.parseColor throws IllegalArgumentException unless the code is a color string it
        // accepts, such as "#RRGGBB".
        img_line.setBackgroundColor(Color.parseColor(headerLineDetails.getMetroColorCode()));
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.OVAL);
        bgShape.setColor(Color.WHITE);
        bgShape.setStroke(5,  Color.parseColor(headerLineDetails.getMetroColorCode()));
        // getHeight is 0 until the view has been laid out. Because the shape is used as a
        // background, it is drawn to the view's bounds either way.
        bgShape.setSize(tvStationNo.getHeight(), tvStationNo.getHeight());
        tvStationNo.setBackgroundDrawable(bgShape);

        if (isExpanded) {
            img_Arrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_colapse));
        }else {
            img_Arrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_expend));
        }

        // There are three cases. The last station hides the line, count and arrow. A station with
        // no children keeps the line to the next station but hides the count and arrow. Otherwise
        // all three are shown. Each branch sets all three visibilities, which matters because rows
        // are recycled.
        if(groupPosition == (getGroupCount() - 1)){ // if last station
            img_line.setVisibility(View.GONE);
            tvTotalStationRide.setVisibility(View.GONE);
            img_Arrow.setVisibility(View.GONE);
        }else if(getChildrenCount(groupPosition) == 0){
            img_line.setVisibility(View.VISIBLE);
            tvTotalStationRide.setVisibility(View.GONE);
            img_Arrow.setVisibility(View.GONE);
        } else{
            img_line.setVisibility(View.VISIBLE);
            tvTotalStationRide.setVisibility(View.VISIBLE);
            img_Arrow.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The child is read before inflation, so an invalid group fails here, before any view work
        // is done.
        final MetroLineDetails childLineDetails = (MetroLineDetails) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_metro_line, null);
        }

        TextView tvStationName = (TextView) convertView.findViewById(R.id.tv_list_child_station_name);
        TextView tvStationNo = (TextView) convertView.findViewById(R.id.tv_list_child_station_no);
        ImageView img_line = (ImageView) convertView.findViewById(R.id.img_child_line);

        // The child's color code must parse just as the group's does.
        img_line.setBackgroundColor(Color.parseColor(childLineDetails.getMetroColorCode()));
        tvStationNo.setText(childLineDetails.getMetroStationSeqNo());

        tvStationName.setText(childLineDetails.getMetroStationName());

        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.OVAL);
        bgShape.setColor(Color.WHITE);
        bgShape.setStroke(5,  Color.parseColor(childLineDetails.getMetroColorCode()));
        bgShape.setSize(tvStationNo.getHeight(), tvStationNo.getHeight());
        tvStationNo.setBackgroundDrawable(bgShape);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
