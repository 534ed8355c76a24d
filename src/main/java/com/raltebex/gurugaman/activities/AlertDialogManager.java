/*
 * Builds and shows the app's modal alert dialogs from a caller-supplied Context. The single-button
 * path stops dialogs from stacking with the dialogShowing flag, which is set when a dialog is
 * shown and cleared when its button is pressed. The custom-layout path instead keeps its Dialog in
 * a field and builds a new one only while that field is null. The message, internet and
 * server-failure helpers fill in string resources and pass them to showAlertDialogSingleButton, so
 * they share its one-at-a-time guard, which holds per AlertDialogManager instance.
 */
package com.raltebex.gurugaman.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.util.AppConstant;

public class AlertDialogManager {
    /**
     * Holds the custom dialog while it is on screen; its button resets this to null so the next
     * showAlertDialog call can build a new one.
     */
    Dialog dialog = null;
    /**
     * True from the moment showAlertDialogSingleButton shows a dialog until its positive button is
     * tapped; while true, further single-button requests are dropped silently.
     */
    boolean dialogShowing = false;


    public AlertDialogManager() {

    }


    /**
     * Shows msg under the default heading with an OK button; a null context returns without
     * showing anything.
     */
    public void showAlertDBFailedWithMessage(Context context, String msg) {
        if (context == null)
            return;
        String message = context.getString(R.string.text_deafult_message_heading);
        showAlertDialogSingleButton(context, message, msg, context.getString(R.string.text_ok));
    }

    /**
     * Shows a full-screen translucent dialog built from the common alert layout, or does nothing
     * while a previous one is still held in dialog. Any exception while building or showing it is
     * printed and not passed to the caller.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        try {
            if (dialog == null) {
                dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.common_alert_dialogue);

                // With both turned off, only the button closes the dialog and clears the field.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                TextView titleText = (TextView) dialog.findViewById(R.id.title);
                TextView description = (TextView) dialog.findViewById(R.id.description);


                titleText.setText(title);


                Button btn = (Button) dialog.findViewById(R.id.button_cancel);

                SharedPreferences sharedpreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                String language_select = sharedpreferences.getString(AppConstant.Perf_Select_language, "");
                btn.setText(context.getString(R.string.text_btn_ok));


                description.setText(message);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The field must be reset after dismissing; otherwise every later
                            // showAlertDialog call would see a non-null dialog and return.
                            dialog.dismiss();
                            dialog = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Showing Alert Message
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A second request made while one dialog from this manager is still up is ignored, so two
     * quick failures produce one alert.
     */
    public void showAlertDialogSingleButton(Context context, String title, String message, String button_title) {
        if (dialogShowing || context == null)
            return;
        dialogShowing = true;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(button_title, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Clears the guard before dismissing so the next request can be shown.
                dialogShowing = false;
                dialog.dismiss();
            }

        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Connection-error heading and message from resources; a null context shows nothing.
     */
    public void showAlertInternetConnection(Context context) {
        if (context == null)
            return;
        showAlertDialogSingleButton(context, context.getString(R.string.text_connection_error_heading),
                context.getString(R.string.text_connection_error_message), context.getString(R.string.text_ok));

    }

    /**
     * Generic heading with the server-error message; a null context shows nothing.
     */
    public void showAlertServerFailed(Context context) {
        if (context == null)
            return;
        showAlertDialogSingleButton(context, context.getString(R.string.text_deafult_message_heading),
                context.getString(R.string.text_server_error_message), context.getString(R.string.text_ok));
    }


    /**
     * Title and message come from the GPS string resources regardless of the title and message
     * arguments.
     */
    public void showGPSMessage(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        SharedPreferences sharedpreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String language_select = sharedpreferences.getString(AppConstant.Perf_Select_language, "");
            builder.setTitle(context.getString(R.string.text_gps_heading_message));
            builder.setMessage(context.getString(R.string.text_gps_message));
            // The empty handler still closes the dialog, because AlertDialog dismisses itself when
            // one of its buttons is pressed.
            builder.setPositiveButton(context.getString(R.string.text_btn_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.setNegativeButton(R.string.text_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });


        builder.show();

    }

}
