/*
 * Keeps five text fields of the illuminance layout and an IlluminanceModel in sync in both
 * directions. setItem registers the model for change callbacks, sets dirty bit 0x1 and schedules a
 * rebind. executeBindings snapshots the bits, reads the red, green, blue, white and lux values
 * from the model and writes them into the fields. Inverse listeners, installed when bit 0x2 is
 * set, copy each edit back through the matching model setter. The dirty bits are shared by
 * setters, change callbacks and the rebind pass, and each read and write of them in methods
 * happens under the object lock.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltetix.jointota_android.entities.IlluminanceModel;

public class ItemEnergyIlluminanceBindingImpl extends ItemEnergyIlluminanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etBlueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into item.blue
            String text = TextViewBindingAdapter.getTextString(etBlue);
            // mItem is read when the text changes rather than captured earlier, so edits go to
            // whichever model is bound at that moment; with no model the edit is dropped.
            IlluminanceModel item = mItem;
            if (item != null) {
                item.setBlue(text);
            }
        }
    };
    private InverseBindingListener etGreenandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into item.green
            String text = TextViewBindingAdapter.getTextString(etGreen);
            IlluminanceModel item = mItem;
            if (item != null) {
                item.setGreen(text);
            }
        }
    };
    private InverseBindingListener etRedandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into item.red
            String text = TextViewBindingAdapter.getTextString(etRed);
            IlluminanceModel item = mItem;
            if (item != null) {
                item.setRed(text);
            }
        }
    };
    private InverseBindingListener etWhiteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into item.white
            String text = TextViewBindingAdapter.getTextString(etWhite);
            IlluminanceModel item = mItem;
            if (item != null) {
                item.setWhite(text);
            }
        }
    };
    /**
     * The lux field is the private mboundView1 rather than one of the public fields, so its
     * listener reads that view directly.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into item.lux
            String text = TextViewBindingAdapter.getTextString(mboundView1);
            IlluminanceModel item = mItem;
            if (item != null) {
                item.setLux(text);
            }
        }
    };

    public ItemEnergyIlluminanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: index 0 is the root layout, 1 the lux field, and 2 to 5 the
        // white, red, green and blue fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemEnergyIlluminanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for observing the model.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        // Tags are cleared after lookup so the views no longer carry the layout markers used to
        // find them.
        this.etBlue.setTag(null);
        this.etGreen.setTag(null);
        this.etRed.setTag(null);
        this.etWhite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        // Ties this binding to the root view, so a later bind or getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Starts with a full pass so the text watchers are attached before any edit can happen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes both the 0x3 and the 0x2 checks in executeBindings, so an
                // invalidation rewrites the text and reinstalls the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a pass is still owed; the initial all-ones value counts as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the item variable, the same id that setItem sends to notifyPropertyChanged; any
        // other id returns false, so callers know the value was not taken.
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.IlluminanceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.IlluminanceModel Item) {
        // Moves the change subscription in slot 0 from the old model to the new one, so later
        // notifications from it reach onFieldChange; a null model only unregisters.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 refreshes only the text. With flags 0x1, 0x1 & 0x3 is 1, so the fields are
            // rewritten, while 0x1 & 0x2 is 0, so the watchers are left in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so every other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zaltetix.jointota_android.entities.IlluminanceModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.IlluminanceModel Item, int fieldId) {
        // Only field id 0 marks the model dirty; a change reported for any other property id is
        // ignored and returns false.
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
        synchronized(this) {
            // Flags are copied and zeroed inside the lock, so a change that arrives during this
            // pass sets fresh bits and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringExtractVarFromViewBeloneTov = null;
        java.lang.String javaLangStringExtractVarFromViewBeloneTovLux = null;
        java.lang.String javaLangStringExtractVarFromViewBeloneToBlue = null;
        java.lang.String javaLangStringExtractVarFromViewBeloneToWhite = null;
        com.zaltetix.jointota_android.entities.IlluminanceModel item = mItem;
        java.lang.String javaLangStringExtractVarFromViewBeloneToGreen = null;

        // Example: flags of 0x2 after invalidateAll give 0x2 & 0x3 = 2, which is non-zero, so the
        // model is read and the texts are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the locals stay null, so every field is set with null text below.
                if (item != null) {
                    // read item.red
                    javaLangStringExtractVarFromViewBeloneTov = item.getRed();
                    // read item.green
                    javaLangStringExtractVarFromViewBeloneToGreen = item.getGreen();
                    // read item.blue
                    javaLangStringExtractVarFromViewBeloneToBlue = item.getBlue();
                    // read item.lux
                    javaLangStringExtractVarFromViewBeloneTovLux = item.getLux();
                    // read item.white
                    javaLangStringExtractVarFromViewBeloneToWhite = item.getWhite();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBlue, javaLangStringExtractVarFromViewBeloneToBlue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etGreen, javaLangStringExtractVarFromViewBeloneToGreen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRed, javaLangStringExtractVarFromViewBeloneTov);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWhite, javaLangStringExtractVarFromViewBeloneToWhite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringExtractVarFromViewBeloneTovLux);
        }
        // Watchers are attached only on an invalidation pass, not on each setItem; the listeners
        // read mItem themselves, so they need no reinstall when the model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBlue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBlueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etGreen, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etGreenandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRed, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRedandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWhite, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWhiteandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
