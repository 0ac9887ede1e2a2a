/*
 * Keeps one EnergyPeriodModel and a row of views in step in both directions. Four EditTexts show
 * the red, green, blue and white strings and a TextView shows showTime; typing in an EditText
 * writes the new text back through the matching setter. Each change is recorded as bits in
 * mDirtyFlags under the object's lock: setItem, onChangeItem and invalidateAll set bits and ask
 * for a rebind, and executeBindings later takes and clears them and pushes values into the views.
 * Bit 0x1 means the item or its contents changed; bit 0x2 means a full bind, and only that bit
 * also attaches the text-change listeners.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.zaltetix.jointota_android.R;

public class ItemEnergyPeriodBindingImpl extends ItemEnergyPeriodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The close icon is found by its id rather than by a binding tag and lands in slot 6;
        // executeBindings never writes to it.
        sViewsWithIds.put(R.id.iv_close, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemEnergyPeriodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root layout in slot 0, the tagged text views in slots 1 to 5 and the
        // close icon in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemEnergyPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, here only the item, which setItem registers
        // under local field 0. The casts pass the slots in the superclass constructor's parameter
        // order, so each cast must match the view stored at that index.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.etBlue.setTag(null);
        this.etGreen.setTag(null);
        this.etRed.setTag(null);
        this.etWhite.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPeriod.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs the fields are empty and no listener is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a pending 0x1 is absorbed because 0x2 also
                // drives the value push in executeBindings. The all-ones field initializer stands
                // only until the constructor reaches this call.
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
        // Id 1 is the only variable this binding takes; any other id returns false so the caller
        // knows it was not handled.
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.EnergyPeriodModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zaltetix.jointota_android.entities.EnergyPeriodModel Item) {
        // Moves observation from the previous item to this one under local field 0, so that the
        // item's change notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x1 is set, so a new item refreshes the texts but leaves the listeners as
            // the first bind attached them.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its own item property changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zaltetix.jointota_android.entities.EnergyPeriodModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.EnergyPeriodModel Item, int fieldId) {
        // Only fieldId 0 marks the item dirty; a change reported under any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRed = null;
        java.lang.String itemGreen = null;
        java.lang.String itemBlue = null;
        java.lang.String itemShowTime = null;
        java.lang.String itemWhite = null;
        com.zaltetix.jointota_android.entities.EnergyPeriodModel item = mItem;

        // Either bit needs the model values. Example: after setItem only 0x1 is set, so 0x1 & 0x3
        // is non-zero and the texts update, while 0x1 & 0x2 is zero and the listeners are left
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null, and null is passed to each view.
                if (item != null) {
                    // read item.red
                    itemRed = item.getRed();
                    // read item.green
                    itemGreen = item.getGreen();
                    // read item.blue
                    itemBlue = item.getBlue();
                    // read item.showTime
                    itemShowTime = item.getShowTime();
                    // read item.white
                    itemWhite = item.getWhite();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBlue, itemBlue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGreen, itemGreen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRed, itemRed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWhite, itemWhite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriod, itemShowTime);
        }
        // Only a full bind attaches the listeners. Each listener reads mItem when it fires, so it
        // follows later setItem calls without being attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBlue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBlueTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGreen, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGreenTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRed, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRedTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWhite, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWhiteTextListener);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etBlueTextListener = new InverseBindingListener() {
        // Runs after the blue field's text changes and copies that text into the currently bound
        // item.
        @Override
        public void onChange() {
            // Inverse of item.blue
            //         is item.setBlue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBlue);
            // mItem is read at call time, so the edit goes to whichever item is bound now; edits
            // made while no item is bound are dropped.
            com.zaltetix.jointota_android.entities.EnergyPeriodModel item = mItem;
            // Guard to avoid NPE
            if (item != null) {
                item .setBlue(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etGreenTextListener = new InverseBindingListener() {
        // Same write-back for the green field, into setGreen.
        @Override
        public void onChange() {
            // Inverse of item.green
            //         is item.setGreen((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etGreen);
            com.zaltetix.jointota_android.entities.EnergyPeriodModel item = mItem;
            // Guard to avoid NPE
            if (item != null) {
                item .setGreen(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etRedTextListener = new InverseBindingListener() {
        // Same write-back for the red field, into setRed.
        @Override
        public void onChange() {
            // Inverse of item.red
            //         is item.setRed((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRed);
            com.zaltetix.jointota_android.entities.EnergyPeriodModel item = mItem;
            // Guard to avoid NPE
            if (item != null) {
                item .setRed(callbackArg_0);
            }
        }
    };
    private InverseBindingListener etWhiteTextListener = new InverseBindingListener() {
        // Same write-back for the white field, into setWhite.
        @Override
        public void onChange() {
            // Inverse of item.white
            //         is item.setWhite((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWhite);
            com.zaltetix.jointota_android.entities.EnergyPeriodModel item = mItem;
            // Guard to avoid NPE
            if (item != null) {
                item .setWhite(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
