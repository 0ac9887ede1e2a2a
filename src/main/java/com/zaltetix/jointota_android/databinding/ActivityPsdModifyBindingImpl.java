/*
 * Builds the concrete binding for activity_psd_modify. A static table maps seven view ids to slots
 * in an eight-entry array, mapBindings fills that array from the inflated view tree, and the
 * constructor passes the slots to the parent's final fields. The only mutable state is
 * mDirtyFlags: invalidateAll sets it nonzero, executeBindings clears it, and hasPendingBindings
 * reports which of the two happened last. Setting the view model stores the reference and changes
 * no view.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.PsdModifyViewModel;

public class ActivityPsdModifyBindingImpl extends ActivityPsdModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and slot 0 is absent from the table because the
        // constructor reads the root view from index 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_password_old, 3);
        sViewsWithIds.put(R.id.et_password_new, 4);
        sViewsWithIds.put(R.id.et_password_new_again, 5);
        sViewsWithIds.put(R.id.tv_sure, 6);
        sViewsWithIds.put(R.id.headbar, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPsdModifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is the root at index 0 plus the seven ids mapped above at indexes 1
        // to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPsdModifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in index order. For example,
        // et_password_new is registered at index 4 and fills the first view parameter,
        // etPasswordNew, while headbar at index 7 fills the fourth. The 0 says no local observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.jalnolio.library_common.utils.SearchEditText) bindings[4]
            , (com.jalnolio.library_common.utils.SearchEditText) bindings[5]
            , (com.jalnolio.library_common.utils.SearchEditText) bindings[3]
            , (com.jalnolio.library_common.widget.Headbar) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used the tree, then setRootTag
        // attaches this binding to root so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the starting value of all ones is replaced by 0x2L,
        // and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags in this class take this instance's lock.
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
        // Only variable id 2 is accepted, and it is routed to setViewModel. Any other id returns
        // false and changes nothing. A value of another type under id 2 fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((PsdModifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty flag and does not call requestRebind, so
     * hasPendingBindings gives the same answer before and after.
     */
    public void setViewModel(@Nullable PsdModifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, which matches the zero local fields given to the parent constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire rebind, and no view is touched. hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
