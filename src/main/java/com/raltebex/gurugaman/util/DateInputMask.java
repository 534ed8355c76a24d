/*
 * Reformats the text after every change by stripping non-digits, keeping at most eight and
 * reinserting the slashes.
 */
package com.raltebex.gurugaman.util;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps a date field as dd/MM/yyyy while it is typed: digits only, the slashes put in, 10 characters at most. */
public class DateInputMask implements TextWatcher {

	private boolean editing;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// replace() fires afterTextChanged again; the flag stops that nested call from
		// reformatting.
		if (editing)
			return;
		String digits = s.toString().replaceAll("[^0-9]", "");
		if (digits.length() > 8)
			digits = digits.substring(0, 8);
		StringBuilder masked = new StringBuilder(digits);
		// The slash at 4 goes in before the one at 2, so index 4 still counts digits: "12052"
		// becomes "1205/2" and then "12/05/2".
		if (masked.length() > 4)
			masked.insert(4, '/');
		if (masked.length() > 2)
			masked.insert(2, '/');
		if (!masked.toString().equals(s.toString())) {
			editing = true;
			s.replace(0, s.length(), masked);
			editing = false;
		}
	}
}
