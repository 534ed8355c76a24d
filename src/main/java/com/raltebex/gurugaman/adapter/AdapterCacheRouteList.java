/*
 * Lists saved favorite routes in a ListView, one FavoriteRouteData per row, showing route name,
 * origin and destination. Tapping a row's header while the network is available copies the last
 * current location into the search location preferences, stores the route id and name, and starts
 * the route activity; otherwise an internet alert is shown. The delete button asks for
 * confirmation and removes the row from the favorite route table by its id. It then reloads the
 * saved route fragment in the host activity, which must be a SavedRouteFragmentBaseActivity.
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
import com.raltebex.gurugaman.activities.nextbus.RouteFragmentBaseActivity;
import com.raltebex.gurugaman.activities.nextbus.SavedRouteFragment;
import com.raltebex.gurugaman.activities.nextbus.SavedRouteFragmentBaseActivity;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.FavoriteRouteData;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;

import java.util.ArrayList;

public class AdapterCacheRouteList extends ArrayAdapter<FavoriteRouteData>
{
    private final Activity context;
    private ArrayList<FavoriteRouteData> dataSet;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    /**
     * Holds the most recent confirmation dialog built by any row, so the cancel button dismisses
     * whichever dialog was created last.
     */
    AlertDialog alertDialog = null;

    public AdapterCacheRouteList(Activity context, ArrayList<FavoriteRouteData> data)
    {
        super(context, R.layout.saved_list_route_item, data);
        this.context = context;
        this.dataSet = data;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        final LayoutInflater inflater = context.getLayoutInflater();
        final FavoriteRouteData favObj = getItem(position);
        // A new row is inflated on every call; the recycled view argument is not read.
        View rowView = inflater.inflate(R.layout.saved_list_route_item, null, true);
        TextView txtRouteNo = (TextView) rowView.findViewById(R.id.text_route_id);
        TextView txtOrigin = (TextView) rowView.findViewById(R.id.text_route_origin);
        TextView txtDestination = (TextView) rowView.findViewById(R.id.text_route_destination);
        txtRouteNo.setText(favObj.getRouteName());
        // Empty origin or destination strings are shown as N/A.
        if (!favObj.getRouteOrigin().equals(""))
            txtOrigin.setText(favObj.getRouteOrigin());
        else
            txtOrigin.setText("N/A");
        if (!favObj.getRouteDestination().equals(""))
            txtDestination.setText(favObj.getRouteDestination());
        else
            txtDestination.setText("N/A");

        RelativeLayout headerLayout = (RelativeLayout) rowView.findViewById(R.id.headerLayout);
        ImageButton imgDelete = (ImageButton) rowView.findViewById(R.id.img_delete);

        headerLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtil appUtil = new AppUtil();
                // While offline, nothing is stored and no screen opens; only the connection alert
                // is shown.
                if (AppUtil.isNetworkAvailable(context))
                {
                    // A saved route has no stored position, so the device's current latitude and
                    // longitude are written as the search point for the route screen.
                    String lat = AppUtil.getStringValueFromPrefrence(context, AppConstant.PREF_CURRENT_LAT);
                    String lon = AppUtil.getStringValueFromPrefrence(context, AppConstant.PREF_CURRENT_LON);
                    AppUtil.saveStringValueInPrefrence(context, AppConstant.PREF_USER_SEARCH_LAT, lat);
                    AppUtil.saveStringValueInPrefrence(context, AppConstant.PREF_USER_SEARCH_LON, lon);
                    AppUtil.saveStringValueInPrefrence(context, AppConstant.Perf_routeId, favObj.getRouteId());
                    AppUtil.saveStringValueInPrefrence(context, AppConstant.PERF_ROUTENAME, favObj.getRouteName());
                    Intent routeFragmentActivity = new Intent(context, RouteFragmentBaseActivity.class);
                    context.startActivity(routeFragmentActivity);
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
                        // The condition is built from the favorite id and passed as the delete
                        // condition; for example, id 7 gives "ID = 7".
                        String condition = "ID = " + favObj.getFavoriteId();
                        DbHelper dbHelper = new DbHelper(context);
                        // After the delete, the host is cast to SavedRouteFragmentBaseActivity so
                        // it can show a fresh SavedRouteFragment. Any other host type throws
                        // ClassCastException, and by then the row has already been removed.
                        dbHelper.deleteTableRowData("TABLE_FAVORITE_ROUTE_LIST", condition);
                        ((SavedRouteFragmentBaseActivity) context).showFragmentNotBack(new SavedRouteFragment());
                    }
                }).setNegativeButton(context.getString(R.string.text_btn_cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The field was assigned by create() below before the dialog could be
                        // shown, so it is set by the time cancel is tapped.
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

        return rowView;
    }
}
