/*
 * Lists saved bus stops in a ListView, one FavoriteData per row showing its name. Tapping the row
 * top while online stores a saved-stop marker with the stop's name and coordinates in shared
 * preferences and starts the bus stop activity. When offline, it shows an internet alert instead.
 * The delete button asks for confirmation, removes the stop from the favorite table by id, and has
 * the host show a new SavedBusStopsFragment; the host must be a SavedBusStopsFragmentBaseActivity.
 */
package com.raltebex.gurugaman.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.raltebex.gurugaman.activities.nextbus.BusStopFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.SavedBusStopsFragment;
import com.raltebex.gurugaman.activities.nextbus.SavedBusStopsFragmentBaseActivity;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.FavoriteData;
import com.raltebex.gurugaman.util.AppUtil;

import java.util.ArrayList;

public class AdapterCacheSearchList extends ArrayAdapter<FavoriteData>
{
    private final Activity context;
    private ArrayList<FavoriteData> dataSet;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    /**
     * Shared by all rows and overwritten each time a delete dialog is built, so cancel dismisses
     * the most recent one.
     */
    AlertDialog alertDialog = null;

    public AdapterCacheSearchList(Activity context, ArrayList<FavoriteData> data)
    {
        super(context, R.layout.cache_bus_stop_customl_ist, data);
        this.context = context;
        this.dataSet = data;
    }

    @Override
    public android.view.View getView(final int position, android.view.View view, ViewGroup parent)
    {
        final FavoriteData favObj = getItem(position);
        final LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row; the view argument passed in is not reused.
        View rowView = inflater.inflate(R.layout.cache_bus_stop_customl_ist, null, true);
        TextView text = (TextView) rowView.findViewById(R.id.txt);
        RelativeLayout rel_Top = (RelativeLayout) rowView.findViewById(R.id.rel_top);
        ImageButton imgDelete = (ImageButton)rowView.findViewById(R.id.img_delete);

        rel_Top.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtil appUtil = new AppUtil();
                if (AppUtil.isNetworkAvailable(context))
                {
                    // The marker value "savedBusStop" is written along with the stop text and
                    // position. These keys are literal strings rather than AppConstant entries, so
                    // any reader of these values must use the same literals.
                    AppUtil.saveStringValueInPrefrence(context, "PREF_SAVED_BUS_STOP", "savedBusStop");
                    AppUtil.saveStringValueInPrefrence(context, "PREF_BUS_STOP_TEXT", favObj.getFavoriteName());
                    AppUtil.saveStringValueInPrefrence(context, "PREF_BUS_STOP_LAT", favObj.getLatitude());
                    AppUtil.saveStringValueInPrefrence(context, "PREF_BUS_STOP_LON", favObj.getLongitude());
                    // The Intent carries no extras; the stop details reach the bus stop activity
                    // only through the preferences written above.
                    Intent nextBusInent = new Intent(context, BusStopFragmentBaseActivity.class);
                    context.startActivity(nextBusInent);
                } else
                {
                    alertDialogManager.showAlertInternetConnection(context);
                }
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
                        // Rows are matched on the ID column; for example, a favorite id of 12
                        // yields "ID = 12" for the favorite list table.
                        String  condition = "ID = " + favObj.getFavoriteId();
                        DbHelper dbHelper = new DbHelper(context);
                        // The cast below requires the hosting activity to be a
                        // SavedBusStopsFragmentBaseActivity. Another host throws
                        // ClassCastException after the row is already deleted.
                        dbHelper.deleteTableRowData("TABLE_FAVORITE_LIST", condition);
                        ((SavedBusStopsFragmentBaseActivity)context).showFragmentNotBack(new SavedBusStopsFragment());
                    }
                }).setNegativeButton(context.getString(R.string.text_btn_cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
        // The name is set after the listeners are attached. The listeners read favObj through the
        // closure, so this order does not affect them.
        text.setText(favObj.getFavoriteName());
        return rowView;
    }
}
