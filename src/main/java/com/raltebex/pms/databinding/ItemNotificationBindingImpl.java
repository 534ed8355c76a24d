/*
 * Binds one notification row by copying the entity's title and message and a separate date string
 * into three TextViews. Each setter stores its value, sets its own bit in mDirtyFlags and asks for
 * a rebind. executeBindings then reads and clears the flags and rewrites only the views whose
 * inputs changed. The constructor maps the inflated views, removes their lookup tags and calls
 * invalidateAll, so the first pass writes every text.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltebex.pms.BR;
import com.raltebex.pms.R;

public class ItemNotificationBindingImpl extends ItemNotificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 (subject, message, date) are bound views, found by their tags binding_1 to
        // binding_3; only the avatar is found by id.
        sViewsWithIds.put(R.id.avatar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 5. Index 0 is the root
        // ConstraintLayout, 1 to 3 are the tagged text views, and 4 is the avatar found through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The binding_N tags were needed only to locate the views, so they are cleared here.
        // setRootTag then stores this binding on the root view.
        this.date.setTag(null);
        this.message.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subject.setTag(null);
        setRootTag(root);
        // Needed because both variables start null and no setter has run, so without the
        // full-rebind bit nothing would mark the texts for writing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is notification, 0x2 dateTime, 0x4 a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts as all ones, so a new binding counts as pending even before
        // invalidateAll runs. Any set bit means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id. It returns false for ids this layout does not declare. For a
     * known id, a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.notification == variableId) {
            setNotification((com.raltebex.pms.database.entity.NotificationListEntity) variable);
        }
        else if (BR.dateTime == variableId) {
            setDateTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the flag update is under the lock, and the reference is stored before it. requestRebind
     * schedules executeBindings rather than running it at once, so several setter calls made
     * together lead to a single pass.
     */
    public void setNotification(@Nullable com.raltebex.pms.database.entity.NotificationListEntity Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setDateTime(@Nullable java.lang.String DateTime) {
        this.mDateTime = DateTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a change inside the same entity never rebinds on its
     * own. The row updates only when setNotification or invalidateAll runs again.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and zeroed in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationTitle = null;
        java.lang.String notificationMessage = null;
        com.raltebex.pms.database.entity.NotificationListEntity notification = mNotification;
        java.lang.String dateTime = mDateTime;

        // 0x5 means the notification bit or the full-rebind bit is set. Example: after setDateTime
        // alone the flags are 0x2, and 0x2 & 0x5 is 0, so the title and message are not reread;
        // only the date is written, because 0x2 & 0x6 is 2.
        if ((dirtyFlags & 0x5L) != 0) {
                // When the entity is null, both strings stay null and both TextViews are given
                // null text.
                if (notification != null) {
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.message
                    notificationMessage = notification.getMessage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateTime);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, notificationMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, notificationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
