/*
 * Shows a non-cancelable dialog holding the loading_layout view and dismisses it later.
 * dismissDialog has nothing to close until startLoadingDialog has run, and each start call creates
 * a new dialog that replaces the stored reference.
 */
package com.raltebex.pms.utils.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import com.raltebex.pms.R

class LoadingDialog (private val activity: Activity){
    private var dialog: android.app.AlertDialog? = null
    val builder = AlertDialog.Builder(activity)

    fun dismissDialog(){
        if(dialog != null){
            dialog?.dismiss()
        }
    }

    @SuppressLint("InflateParams")
    fun startLoadingDialog() {
        val inflater: LayoutInflater = activity.layoutInflater
        builder.setView(inflater.inflate(R.layout.loading_layout, null))
        builder.setCancelable(false)
        dialog = builder.create()
        dialog!!.show()
    }
}
