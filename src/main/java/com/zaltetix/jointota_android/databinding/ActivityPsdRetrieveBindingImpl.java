/*
 * Builds the concrete binding for activity_psd_retrieve. A static table places fifteen view ids at
 * indexes 1 to 15, mapBindings collects the matching views into a sixteen-entry array with the
 * root ConstraintLayout at index 0, and the constructor hands each slot to the matching parent
 * field. mDirtyFlags is the only changing state: invalidateAll raises it, executeBindings clears
 * it, and hasPendingBindings reports whether it is nonzero. Storing a view model never alters a
 * view or the flags.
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

public class ActivityPsdRetrieveBindingImpl extends ActivityPsdRetrieveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The root is omitted from the table because it is read
        // from index 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes are assigned in the order the ids are listed here, which is not the order in
        // which the constructor passes them to the parent.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.tv_code_send, 4);
        sViewsWithIds.put(R.id.tv_send, 5);
        sViewsWithIds.put(R.id.tv_user, 6);
        sViewsWithIds.put(R.id.et_user, 7);
        sViewsWithIds.put(R.id.tv_code, 8);
        sViewsWithIds.put(R.id.et_code, 9);
        sViewsWithIds.put(R.id.tv_psd_new, 10);
        sViewsWithIds.put(R.id.et_psd_new, 11);
        sViewsWithIds.put(R.id.tv_psd, 12);
        sViewsWithIds.put(R.id.et_psd, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
        sViewsWithIds.put(R.id.headbar, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPsdRetrieveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPsdRetrieveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order. For example, btn_submit at index 14 is first
        // (btnSubmit), et_psd at 13 is fourth (etPsd), and et_psd_new at 11 is fifth (etPsdNew).
        // Any change to the table above must keep these indexes in step. The 0 registers no
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.zaltetix.jointota_android.utils.HideTextEditText) bindings[13]
            , (com.zaltetix.jointota_android.utils.HideTextEditText) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (com.jalnolio.library_common.widget.Headbar) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has finished with the tree, then setRootTag
        // links this binding to root so the same view can later be resolved to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because the field initializer has already run, this replaces the all-ones value with
        // 0x2L and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only ever touched under this instance's lock.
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
        // Id 2 is routed to setViewModel and returns true. Every other id returns false. A value
        // of the wrong class under id 2 throws ClassCastException.
        if (2 == variableId) {
            setViewModel((PsdRetrieveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the field is written. No flag is set and requestRebind is not called, so nothing is
     * scheduled.
     */
    public void setViewModel(@Nullable PsdRetrieveViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, consistent with the zero local fields given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass consists only of zeroing the flags; no view is written. hasPendingBindings
        // stays false until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
