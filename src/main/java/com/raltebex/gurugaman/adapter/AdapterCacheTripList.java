/*
 * Lists saved trips in a ListView, one FavoriteTripData per row showing origin and destination.
 * Tapping the header while online writes a saved-trip marker plus the trip's origin and
 * destination names and coordinates to shared preferences. It then swaps a TripMapFragment into
 * the host activity rather than starting a new activity. The delete button asks for confirmation,
 * removes the trip from the favorite trip table by its trip id, and shows a fresh
 * SavedTripsFragment. Both actions cast the context to NextBus_FragmentMainActivity, so they need
 * that host.
 */
package com.raltebex.gurugaman.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.activities.nextbus.NextBus_FragmentMainActivity;
import com.raltebex.gurugaman.activities.nextbus.SavedTripsFragment;
import com.raltebex.gurugaman.activities.nextbus.TripMapFragment;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.FavoriteTripData;
import com.raltebex.gurugaman.util.AppUtil;

import java.util.ArrayList;

public class AdapterCacheTripList extends ArrayAdapter<FavoriteTripData>
{
    private final Activity context;
    private ArrayList<FavoriteTripData> dataSet;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    /**
     * Shared across rows and replaced whenever a delete dialog is built, so cancel dismisses the
     * latest one.
     */
    AlertDialog alertDialog = null;

    public AdapterCacheTripList(Activity context, ArrayList<FavoriteTripData> data)
    {
        super(context, R.layout.cache_trip_list, data);
        this.context = context;
        this.dataSet = data;
    }

    @Override
    public android.view.View getView(final int position, android.view.View view, ViewGroup parent)
    {
        final FavoriteTripData favObj = getItem(position);
        final LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated per call. Origin and destination are shown exactly as stored, with
        // no N/A fallback for empty values.
        View convertView = inflater.inflate(R.layout.cache_trip_list, null, true);
        TextView txtOrigin = (TextView) convertView.findViewById(R.id.text_route_origin);
        TextView txtDestination = (TextView) convertView.findViewById(R.id.text_route_destination);

        txtOrigin.setText(favObj.getTripOrigin());
        txtDestination.setText(favObj.getTripDestination());

        RelativeLayout headerLayout = (RelativeLayout) convertView.findViewById(R.id.headerLayout);
        ImageButton imgDelete = (ImageButton) convertView.findViewById(R.id.img_delete);

        headerLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtil appUtil = new AppUtil();
                if (AppUtil.isNetworkAvailable(context))
                {
                    // Seven values are written: the "savedTrip" marker, plus the text, latitude
                    // and longitude for each end of the trip. All of them are stored before the
                    // map fragment is shown.
                    AppUtil.saveStringValueInPrefrence(context, "PREF_SAVED_TRIP", "savedTrip");
                    AppUtil.saveStringValueInPrefrence(context, "PREF_TRIP_ORIGIN_TEXT", favObj.getTripOrigin());
                    AppUtil.saveStringValueInPrefrence(context, "PREF_TRIP_ORIGIN_LAT", favObj.getTripOriginLatitude());
                    AppUtil.saveStringValueInPrefrence(context, "PREF_TRIP_ORIGIN_LON", favObj.getTripOriginLongitude());
                    AppUtil.saveStringValueInPrefrence(context, "PREF_TRIP_DEST_TEXT", favObj.getTripDestination());
                    AppUtil.saveStringValueInPrefrence(context, "PREF_TRIP_DEST_LAT", favObj.getTripDestinationLatitude());
                    AppUtil.saveStringValueInPrefrence(context, "PREF_TRIP_DEST_LON", favObj.getTripDestinationLongitude());
                    ((NextBus_FragmentMainActivity) context).showFragment(new TripMapFragment());
                }
                else
                    alertDialogManager.showAlertInternetConnection(context);
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.text_deafult_message_heading));
                builder.setMessage(context.getString(R.string.delete_msg));
                builder.setPositiveButton(context.getString(R.string.delete), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Trips are matched on the ID column using the trip id; for example, trip
                        // id 3 gives "ID = 3".
                        String condition = "ID = " + favObj.getTripId();
                        DbHelper dbHelper = new DbHelper(context);
                        // After the delete, the host must be a NextBus_FragmentMainActivity to
                        // show the new SavedTripsFragment. Another host type throws
                        // ClassCastException with the row already gone.
                        dbHelper.deleteTableRowData("TABLE_FAVORITE_TRIP_LIST", condition);
                        ((NextBus_FragmentMainActivity) context).showFragmentNotBack(new SavedTripsFragment());
                    }
                }).setNegativeButton(context.getString(R.string.text_btn_cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The field holds the dialog created just before show() below, so it is
                        // set by the time cancel is tapped.
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
        return convertView;
    }
}
