/*
 * Fills a ListView with bus timetable rows, one BusTimeTableData item per row. Each row shows the
 * route label and, for the up and down directions, the direction name, first and last times, and
 * frequency. getView inflates a new row on each call and writes every field. It then replaces any
 * cell whose source value is null or empty with N/A.
 */
package com.raltebex.gurugaman.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.dto.BusTimeTableData;

import java.util.ArrayList;

public class AdapterBusTimeTable extends ArrayAdapter<BusTimeTableData>
{
    private final Activity context;
    private ArrayList<BusTimeTableData> dataSet;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    AlertDialog alertDialog = null;

    public AdapterBusTimeTable(Activity context, ArrayList<BusTimeTableData> data)
    {
        // The layout id passed here is the same one getView inflates. ArrayAdapter keeps the list,
        // and getView reads items back through getItem.
        super(context, R.layout.list_view_bus_table, data);
        this.context = context;
        this.dataSet = data;
    }

    @Override
    public android.view.View getView(final int position, android.view.View view, ViewGroup parent)
    {
        final LayoutInflater inflater = context.getLayoutInflater();
        final BusTimeTableData busTable = getItem(position);
        // The recycled view argument is not read, so every call inflates a fresh row.
        View rowView = inflater.inflate(R.layout.list_view_bus_table, null, true);
        TextView txtRouteNo = (TextView) rowView.findViewById(R.id.tv_route_no);
        TextView upDirection = (TextView) rowView.findViewById(R.id.tv_up_direction);
        TextView upFirst = (TextView) rowView.findViewById(R.id.tv_up_first);
        TextView upLast = (TextView) rowView.findViewById(R.id.tv_up_last);
        TextView upFreq = (TextView) rowView.findViewById(R.id.tv_up_frequency);
        TextView downDirection = (TextView) rowView.findViewById(R.id.tv_down_direction);
        TextView downFirst = (TextView) rowView.findViewById(R.id.tv_down_first);
        TextView downLast = (TextView) rowView.findViewById(R.id.tv_down_last);
        TextView downFreq = (TextView) rowView.findViewById(R.id.tv_down_frequency);
        txtRouteNo.setText(busTable.getDisplayName());
        upDirection.setText(busTable.getuDirection());
        upFirst.setText(busTable.getuFirst());
        upLast.setText(busTable.getuLast());
        // Frequency is the raw value, then a space, then the localized minutes string, so "15"
        // shows as 15 followed by that string. A null value first produces text beginning with
        // "null", which the check below then overwrites.
        upFreq.setText(busTable.getuFreq() + " " + context.getString(R.string.min));
        downDirection.setText(busTable.getdDirection());
        downFirst.setText(busTable.getdFirst());
        downLast.setText(busTable.getdLast());
        downFreq.setText(busTable.getdFreq() + " " + context.getString(R.string.min));

        // These defaults run after the normal fills so they can overwrite them. The route cell
        // falls back to N/A when the route name is null or empty, whatever display name was
        // written above.
        try
        {
            if (busTable.getRouteName() == null || busTable.getRouteName().equals(""))
                txtRouteNo.setText("N/A");
            if (busTable.getuDirection() == null || busTable.getuDirection().equals(""))
                upDirection.setText("N/A");
            if (busTable.getuFirst() == null || busTable.getuFirst().equals(""))
                upFirst.setText("N/A");
            if (busTable.getuLast() == null || busTable.getuLast().equals(""))
                upLast.setText("N/A");
            if (busTable.getuFreq() == null || busTable.getuFreq().equals(""))
                upFreq.setText("N/A");
            if (busTable.getdDirection() == null || busTable.getdDirection().equals(""))
                downDirection.setText("N/A");
            if (busTable.getdFirst() == null || busTable.getdFirst().equals(""))
                downFirst.setText("N/A");
            if (busTable.getdLast() == null || busTable.getdLast().equals(""))
                downLast.setText("N/A");
            if (busTable.getdFreq() == null || busTable.getdFreq().equals(""))
                downFreq.setText("N/A");
        }
        catch (Exception ex)
        {
        }

        return rowView;
    }
}
