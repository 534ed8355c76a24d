/*
 * Builds FragmentTermsConditionBinding from a layout rooted at a ConstraintLayout that includes
 * app_top_bar. mapBindings uses sIncludes to place the included bar in slot 1 as an
 * AppTopBarBinding, and the constructor registers it as a contained binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * appTopBar.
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

public class FragmentTermsConditionBindingImpl extends FragmentTermsConditionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are two view slots: 0 root, 1 included top bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Under the root in slot 0, the include tagged app_top_bar goes to slot 1 and is bound as
        // R.layout.app_top_bar.
        sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {R.layout.app_top_bar});
        // No view is looked up by id; the bar is the only view kept.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTermsConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTermsConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes appTopBar report its changes back here as local field 0, which onFieldChange
        // handles.
        setContainedBinding(this.appTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all; bit 0x1 records a change of the top bar.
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
        // A rebind is pending if either this binding or the bar has one; the child is checked
        // outside this lock.
        if (appTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the bar follows the same lifecycle as this screen.
        appTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTopBar((com.raltebex.pms.databinding.AppTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar, int fieldId) {
        // Only a whole-binding change of the bar sets 0x1 and asks for a rebind; any other field
        // id returns false and is ignored.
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
            // Both bits are cleared without being read, since no expression depends on them; the
            // bar's own pending bindings run next.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
