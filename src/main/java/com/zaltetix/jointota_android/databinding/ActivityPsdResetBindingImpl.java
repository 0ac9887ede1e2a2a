/*
 * Builds the concrete binding for activity_psd_reset. The static table assigns six view ids to
 * indexes 1 to 6, mapBindings gathers the matching views into a seven-entry array with the root at
 * index 0, and the constructor forwards them to the parent. mDirtyFlags is the only state that
 * changes: invalidateAll makes it nonzero, executeBindings zeroes it, and hasPendingBindings tests
 * it. No method here writes to a view after construction.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.PsdRetrieveViewModel;

public class ActivityPsdResetBindingImpl extends ActivityPsdResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The root is not listed because it always occupies index 0
        // of the array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_user, 3);
        sViewsWithIds.put(R.id.et_user, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
        sViewsWithIds.put(R.id.headbar, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPsdResetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPsdResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the indexes. btn_submit, registered at
        // index 5, becomes the first argument, btnSubmit, and tv_user at index 3 becomes the last.
        // The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.jalnolio.library_common.widget.Headbar) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is reset once mapBindings is done, and setRootTag then ties this
        // binding to root for later lookups from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // At this point the field initializer has already set all bits. This call narrows the
        // flags to 0x2L and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the instance lock, the same lock hasPendingBindings and
                // executeBindings use.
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
        // Variable id 2 is the only one handled here, and it is routed to setViewModel. Other ids
        // return false. A non-PsdRetrieveViewModel value under id 2 throws ClassCastException.
        if (2 == variableId) {
            setViewModel((PsdRetrieveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field and nothing else: no flag changes, and no rebind is requested.
     */
    public void setViewModel(@Nullable PsdRetrieveViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change in every case, because zero local fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags completes the pass without writing to any view, so pending bindings
        // read false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
