/*
 * Builds the concrete binding for activity_qr_scan. The static table assigns four view ids to
 * indexes 1 to 4, mapBindings gathers them into a five-entry array whose index 0 is the root
 * LinearLayout, and the constructor forwards the slots to the parent fields. Only mDirtyFlags
 * changes afterwards: invalidateAll sets it nonzero, executeBindings zeroes it, and
 * hasPendingBindings tests it. Assigning the view model leaves the views and the flags untouched.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.QrScanViewModel;

public class ActivityQrScanBindingImpl extends ActivityQrScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and the root is not listed because index 0 is reserved
        // for it.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_Container, 1);
        sViewsWithIds.put(R.id.scan_surface, 2);
        sViewsWithIds.put(R.id.headbar, 3);
        sViewsWithIds.put(R.id.cb_light, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQrScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQrScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. cb_light at index 4 comes first as
        // cbLight, and scan_Container at index 1 comes third as scanContainer. The 0 registers no
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (com.jalnolio.library_common.widget.Headbar) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.SurfaceView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapBindings, and setRootTag then attaches this
        // binding to root for later lookup from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer, so it leaves 0x2L in the flags and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags holds this instance's lock.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled, and it goes to setViewModel. Other ids return false. A value that
        // is not a QrScanViewModel under id 2 throws ClassCastException.
        if (2 == variableId) {
            setViewModel((QrScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field only. No rebind is requested and the flags are untouched.
     */
    public void setViewModel(@Nullable QrScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the parent was told there are zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is all this pass does; no view is written, and hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
