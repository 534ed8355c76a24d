/*
 * Fills one timetable row per MetroTimeTableData with the station name and the start and end
 * times. Each row's background uses the item's metro line color, and all three texts use the
 * item's text color. An empty time is shown as "N/A".
 */
package com.raltebex.gurugaman.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.dto.MetroTimeTableData;

import java.util.ArrayList;

public class AdapterMetroTimeTable extends ArrayAdapter<MetroTimeTableData> {
    private ArrayList<MetroTimeTableData> dataSet;
    private final Activity context;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    AlertDialog alertDialog = null;

    public AdapterMetroTimeTable(Activity context, ArrayList<MetroTimeTableData> dataSet) {
        super(context, R.layout.list_view_metro_table, dataSet);
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        final MetroTimeTableData metroTimeTableData = getItem(position);
        // A new row is inflated on every call, and the passed-in view is not reused.
        View rowView= inflater.inflate(R.layout.list_view_metro_table,null,true);
        final RelativeLayout metroLine = (RelativeLayout)rowView.findViewById(R.id.real_metro_line);
        TextView txtStationName = (TextView)rowView.findViewById(R.id.tv_station_name);
        TextView txtStartTime = (TextView)rowView.findViewById(R.id.tv_start_time);
        TextView txtEndTime = (TextView)rowView.findViewById(R.id.tv_end_time);
        txtStationName.setText(metroTimeTableData.getStationName());
        // Both the line color and the text color must be strings that Color.parseColor accepts, or
        // building the row throws IllegalArgumentException.
        metroLine.setBackgroundColor(Color.parseColor(metroTimeTableData.getMetroLineColor()));
        txtStationName.setTextColor(Color.parseColor(metroTimeTableData.getTextColor()));
        txtStartTime.setTextColor(Color.parseColor(metroTimeTableData.getTextColor()));
        txtEndTime.setTextColor(Color.parseColor(metroTimeTableData.getTextColor()));
        // Only an empty string maps to "N/A". The times must be non-null, because equals is called
        // on them directly.
        if(!metroTimeTableData.getStartTime().equals("")){
            txtStartTime.setText(metroTimeTableData.getStartTime());
        }else{txtStartTime.setText("N/A");}
        if(!metroTimeTableData.getEndTime().equals("")){
            txtEndTime.setText(metroTimeTableData.getEndTime());
        }else{txtEndTime.setText("N/A");}

        return rowView;
    }

}
