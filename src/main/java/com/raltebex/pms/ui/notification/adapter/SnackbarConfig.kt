/*
 * Styles a Snackbar's view with equal margins on all four sides and a background drawable, both
 * taken from app resources, plus a fixed 6-pixel elevation.
 */
package com.raltebex.pms.ui.notification.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.raltebex.pms.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.config(context: Context) {
    // The cast throws if the Snackbar view's layout params are not margin params.
    val params: ViewGroup.MarginLayoutParams = this.view.layoutParams as ViewGroup.MarginLayoutParams
    val margins: Int = context.resources.getDimension(R.dimen.snackbar_margins).toInt()
    params.setMargins(margins, margins, margins, margins)
    this.view.layoutParams = params
    this.view.background = context.getDrawable(R.drawable.bg_snackbar)
    ViewCompat.setElevation(this.view, 6f)
}
