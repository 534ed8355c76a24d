/*
 * Builds AlertDialogs for permission prompts and one-button messages. showSettingsDialog offers to
 * open the app's system settings page, which openSettings launches through the Activity that the
 * context must be. okDialog and the okMessageDialog overloads show non-cancelable messages whose
 * single button runs caller code. The lambda overload wraps the action in an OkDialogClick, and
 * the DialogInterface.OnClickListener overload hands the listener straight to the button.
 */
package com.raltebex.pms.utils.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.raltebex.pms.R

class CustomDialogs {

    companion object {

        fun showSettingsDialog(context: Context) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Grant Permissions")
            builder.setMessage("This app needs permission to use this feature")
            // Either button closes the prompt, but only this one goes on to launch the settings
            // screen.
            builder.setPositiveButton("Go to Setting") { dialog, which ->
                dialog.cancel()
                openSettings(context)
            }
            builder.setNegativeButton(context.getString(R.string.cancel)) { dialog, which -> dialog.cancel() }
            builder.show()
        }

        /**
         * The context is cast to Activity, so passing a plain Context throws ClassCastException;
         * request code 101 comes back to that Activity's onActivityResult. The package in the URI
         * is a fixed string and is not read from the context.
         */
        private fun openSettings(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri =
                Uri.fromParts("package", "com.raltebex.buspassmanagementsystem", null)
            intent.data = uri
            (context as Activity).startActivityForResult(intent, 101)
        }

        fun okDialog(context: Activity, msg: String, listener : OkDialogClick) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(msg)
            // setCancelable(false) blocks dismissal by the back button or a tap outside, so OK is
            // the only way to close the dialog; the listener runs before dismiss.
            builder.setCancelable(false)
                .setPositiveButton("OK") { dialog, id ->
                    listener.okDialog()
                    dialog.dismiss()
                }
            val alert = builder.create()
            alert.show()
        }

        fun okMessageDialog(context: Context, msg: String, listener : OkDialogClick) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(msg)
            builder.setCancelable(false).setTitle(context.getString(R.string.txt_message))
                .setPositiveButton(context.getString(R.string.ok)) { dialog, id ->
                    listener.okDialog()
                    dialog.dismiss()
                }
            val alert = builder.create()
            alert.show()
        }

        /**
         * Adapts a plain lambda to OkDialogClick so callers can pass a block instead of an object.
         */
        fun okMessageDialog(context: Context, msg: String, action: () -> Unit) =
            okMessageDialog(context, msg, object : OkDialogClick { override fun okDialog() = action() })

        // Same dialog; the positive button closes it after the listener runs.
        fun okMessageDialog(context: Context, msg: String, listener: DialogInterface.OnClickListener) =
            AlertDialog.Builder(context).setMessage(msg).setCancelable(false).setTitle(context.getString(R.string.txt_message))
                .setPositiveButton(context.getString(R.string.ok), listener).create().show()

    }
}
