/*
 * Adapts spinner selection events to a callback that gets only the selected position;
 * onNothingSelected is ignored and calls nothing.
 */
package com.raltebex.pms.ui.getDetailsScreen.userPassDetailsScreen

import android.view.View
import android.widget.AdapterView

class BusTypeItemSelectedListener(
    private val onPositionSelected: (position: Int) -> Unit
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        onPositionSelected(position)
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {

    }

}
