/*
 * Connects the `activity_notification_list` views to the binding fields and passes change tracking
 * on to the included top bar. A static table gives each view a slot: slot 0 is the root, slot 1
 * the included `app_top_bar`, and slots 2 and 3 the views with ids. The constructor fills the
 * fields from these slots and registers the include. The `mDirtyFlags` bits record pending work,
 * which `executeBindings` clears before it runs the top bar's bindings.
 */
package com.raltebex.pms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.BR;
import com.raltebex.pms.R;

public class ActivityNotificationListBindingImpl extends ActivityNotificationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. Root slot 0 includes `app_top_bar` at slot 1; the two id-bearing
        // views take slots 2 and 3 below, and the constructor casts them in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {R.layout.app_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.txt_notification, 3);
    }

    public ActivityNotificationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the inflated tree and returns a four-element array that matches the
        // slot numbers declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag marker on the root view after the view has been mapped.
        this.main.setTag(null);
        // Registers the include so changes in it reach `onFieldChange` as local field 0.
        setContainedBinding(this.appTopBar);
        // Stores this binding on the root view so a later `bind` on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; 0x1 is set only when the top bar changes. The
                // included binding is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        appTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included top bar also counts, even when this binding's own flags are
        // clear.
        if (appTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables are declared, so nothing is stored; the method returns true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included top bar observes the same lifecycle.
        appTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the top bar, is tracked; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTopBar((com.raltebex.pms.databinding.AppTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar, int fieldId) {
        // Only a change of `BR._all` in the top bar marks this binding dirty; a change to any
        // single field is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the bindings run, so a change that arrives
            // during execution sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so executing means running the top bar's
        // pending bindings.
        executeBindingsOn(appTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
