// Stand-in for the data binding base adapters library (androidx.databinding:databinding-adapters),
// which no Maven registry serves. Only the member the app's binding classes call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** android:text="@{...}": sets the text only when it differs from the shown one. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(text, view.getText())) {
            view.setText(text);
        }
    }
}
