/*
 * Clears the error shown on a TextInputLayout as soon as its text is about to change, so a
 * validation message disappears once the user edits.
 */
package com.raltebex.pms.utils

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputLayout

class MyTextWatcher(private val mEditText: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        mEditText.isErrorEnabled = false
        mEditText.error = null
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
