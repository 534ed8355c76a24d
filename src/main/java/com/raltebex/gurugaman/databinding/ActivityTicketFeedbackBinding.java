/*
 * Base data-binding class for the activity_ticket_feedback layout, giving direct typed access to
 * its views through public final fields. Callers obtain an instance through the static bind and
 * inflate factories rather than the protected constructor. Each overload without a component
 * argument fetches DataBindingUtil's default component and delegates to the matching deprecated
 * overload. That overload calls ViewDataBinding with R.layout.activity_ticket_feedback and casts
 * the result to this type. A concrete subclass hands the already located views to the constructor,
 * which stores them once.
 */
package com.raltebex.gurugaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltebex.gurugaman.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityTicketFeedbackBinding extends ViewDataBinding {
    /**
     * The ten view fields are assigned only in the constructor and never reassigned, so a caller
     * can hold any of them for the lifetime of the binding.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final MaterialCardView cardFeedback;

    @NonNull
    public final EditText editFeedback;

    @NonNull
    public final LinearLayout layoutFeedbackOptions;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RelativeLayout relTop;

    @NonNull
    public final TextView routeOrigDest;

    @NonNull
    public final TextView tvTitle;

    /**
     * The view arguments arrive in a fixed positional order, which the subclass constructor must
     * follow. The binding component, root view and local field count go unchanged to
     * ViewDataBinding.
     */
    protected ActivityTicketFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageButton btnBack, MaterialButton btnSubmit,
                                            MaterialCardView cardFeedback, EditText editFeedback,
                                            LinearLayout layoutFeedbackOptions, TextView orderId,
                                            RatingBar ratingBar, RelativeLayout relTop, TextView routeOrigDest,
                                            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.cardFeedback = cardFeedback;
        this.editFeedback = editFeedback;
        this.layoutFeedbackOptions = layoutFeedbackOptions;
        this.orderId = orderId;
        this.ratingBar = ratingBar;
        this.relTop = relTop;
        this.routeOrigDest = routeOrigDest;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds to a view hierarchy that is already inflated, using the default component so callers
     * need not supply one.
     */
    public static ActivityTicketFeedbackBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTicketFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTicketFeedbackBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // The cast holds only while the data-binding runtime maps
        // R.layout.activity_ticket_feedback to a subclass of this type; otherwise it throws
        // ClassCastException.
        return (ActivityTicketFeedbackBinding) ViewDataBinding.bind(component, view, R.layout.activity_ticket_feedback);
    }

    @Deprecated
    @NonNull
    public static ActivityTicketFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object component) {
        // Inflates the layout itself; the root and attachToRoot arguments are passed through and
        // behave as in LayoutInflater.inflate.
        return (ActivityTicketFeedbackBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_ticket_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTicketFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTicketFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a hierarchy.
        return (ActivityTicketFeedbackBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_ticket_feedback, null, false, component);
    }
}
