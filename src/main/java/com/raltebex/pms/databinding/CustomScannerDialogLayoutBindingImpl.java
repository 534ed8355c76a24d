/*
 * Builds CustomScannerDialogLayoutBinding from an inflated layout rooted at a FrameLayout.
 * mapBindings fills a 4-slot array from the three listed ids, and the private constructor casts
 * them and passes them on in slot order. A dirty flag guarded by this object's lock marks a
 * pending rebind, which executeBindings only clears.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltebex.pms.R;

public class CustomScannerDialogLayoutBindingImpl extends CustomScannerDialogLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cameraPreview, 1);
        sViewsWithIds.put(R.id.scanningArea, 2);
        sViewsWithIds.put(R.id.scanningLine, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CustomScannerDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the preview, frame and line at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomScannerDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout declares something other than a SurfaceView under cameraPreview, this cast
        // fails with ClassCastException.
        super(bindingComponent, root
            , (android.view.SurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields are set and leaves the flag at 0x1 until the first rebind.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
