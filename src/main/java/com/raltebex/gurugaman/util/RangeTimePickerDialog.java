/*
 * Passes every argument unchanged to TimePickerDialog and adds nothing, so it behaves exactly like
 * the platform dialog.
 */
package com.raltebex.gurugaman.util;

import android.app.TimePickerDialog;
import android.content.Context;

/** The trip planner's departure-time picker: a TimePickerDialog (no range is set by its caller). */
public class RangeTimePickerDialog extends TimePickerDialog {

	public RangeTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
		super(context, callBack, hourOfDay, minute, is24HourView);
	}
}
