/*
 * Keeps the views of the remote authorization item layout in step with an RfidModel in both
 * directions. setItem stores the model, listens for its change events and sets dirty bit 0x1, and
 * onFieldChange sets the same bit when the model reports a change. The next executeBindings copies
 * title, hint, texts, input type and visibility flags onto the views. Text typed into etCommend
 * and etInterval flows back into setCustomInput and setInput through the two
 * InverseBindingListener fields. Every method reads or writes mDirtyFlags under the instance lock,
 * and the first pass, started by invalidateAll in the constructor, also attaches the text
 * watchers.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltetix.jointota_android.R;

public class LayoutItemRemoteAuthorizationBindingImpl extends LayoutItemRemoteAuthorizationBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to slots 10 through 16. Slots 0
        // through 9 hold the views that the expressions in executeBindings touch. Each slot must
        // stay below the 17 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_custom, 10);
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.ll_content, 12);
        sViewsWithIds.put(R.id.rb_num, 13);
        sViewsWithIds.put(R.id.rb_custom, 14);
        sViewsWithIds.put(R.id.ll_custom, 15);
        sViewsWithIds.put(R.id.cb_switch, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root layout sits in slot 0, and the container whose visibility follows item.visible sits
     * in slot 4. Both are kept here rather than as public fields of the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCommendandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The text watcher attached in executeBindings calls this whenever etCommend's text
        // changes. It reads the current text and stores it in item.customInput, and the edit is
        // dropped while no item is set.
        @Override
        public void onChange() {
            // Inverse of item.customInput
            //         is item.setCustomInput((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCommend);
            // mItem is read at call time, so after setItem the edits go to the newly bound model.
            com.zaltetix.jointota_android.entities.RfidModel item = mItem;
            // item.setCustomInput((java.lang.String) callbackArg_0)
            // is null?
            if (item != null) {
                // item.setCustomInput((java.lang.String) callbackArg_0)
                item.setCustomInput(callbackArg_0);
            }
        }
    };
    /**
     * This is the same round trip for etInterval into item.input. The forward binding writes
     * through TextViewBindingAdapter.setText, which leaves the view alone when the text already
     * matches, so the value stored here does not come back and reset the field.
     */
    private androidx.databinding.InverseBindingListener etIntervalandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.input
            //         is item.setInput((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInterval);
            com.zaltetix.jointota_android.entities.RfidModel item = mItem;
            // item.setInput((java.lang.String) callbackArg_0)
            // is null?
            if (item != null) {
                // item.setInput((java.lang.String) callbackArg_0)
                item.setInput(callbackArg_0);
            }
        }
    };

    /**
     * Used when inflating: mapBindings walks root, fills a 17-slot array by layout tag and by the
     * ids in sViewsWithIds, and hands it to the private constructor.
     */
    public LayoutItemRemoteAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutItemRemoteAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's view parameters. The 1 is
        // the number of observed local fields and matches the single registration slot 0 used for
        // item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.zaltetix.jointota_android.widget.ClearTextEditText) bindings[7]
            , (com.zaltetix.jointota_android.widget.RvClearTextEditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // These tags only served mapBindings to locate the bound views, and clearing them leaves
        // the tags free for other uses.
        this.btnSend.setTag(null);
        this.etCommend.setTag(null);
        this.etInterval.setTag(null);
        this.ivSwitch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rgChoose.setTag(null);
        this.rvNum.setTag(null);
        this.tvNumSure.setTag(null);
        this.tvTitle.setTag(null);
        // Links root to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first pass. Bit 0x2 both pushes the current item values and attaches the
        // text watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in. 0x2 alone is enough because executeBindings counts it
     * toward both the item values (mask 0x3) and the watcher setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one this layout accepts, and it is routed to setItem. Any other id
     * returns false so the caller knows it was ignored. A value that is not an RfidModel fails the
     * cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.RfidModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order matters. updateRegistration moves the change listener from the old model to Item,
     * or drops it for null, before the field is replaced. Bit 0x1 then makes the next pass re-read
     * every getter, and notifyPropertyChanged(1) informs observers of this binding. The views only
     * change once the requested rebind runs.
     */
    public void setItem(@Nullable com.zaltetix.jointota_android.entities.RfidModel Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Local field 0 is the item registered in setItem. Returning true asks the library for a
     * rebind, and false means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zaltetix.jointota_android.entities.RfidModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the item dirty. A notification carrying any other property id returns
     * false and leaves the views untouched.
     */
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.RfidModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock first, so a change arriving while views are
     * updated sets fresh bits for another pass instead of being lost. After construction the flags
     * are 0x2. Since 0x2 & 0x3 is nonzero, all values are pushed, and 0x2 & 0x2 attaches the
     * watchers. After a later setItem the flags are 0x1, so values are pushed again but the
     * watchers are not attached again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCustomInput = null;
        boolean itemRadioVisible = false;
        boolean itemShowNum = false;
        boolean itemShowBtn = false;
        boolean itemShowList = false;
        boolean itemShowArrow = false;
        int itemInputType = 0;
        java.lang.String itemTitle = null;
        boolean itemVisible = false;
        // With a null item the defaults above remain: null texts, false for every visibility flag
        // and input type 0.
        com.zaltetix.jointota_android.entities.RfidModel item = mItem;
        java.lang.String itemHit = null;
        java.lang.String itemInput = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.customInput
                    itemCustomInput = item.getCustomInput();
                    // read item.radioVisible
                    itemRadioVisible = item.getRadioVisible();
                    // read item.showNum
                    itemShowNum = item.isShowNum();
                    // read item.showBtn
                    itemShowBtn = item.isShowBtn();
                    // read item.showList
                    itemShowList = item.isShowList();
                    // read item.showArrow
                    itemShowArrow = item.isShowArrow();
                    // read item.inputType
                    itemInputType = item.getInputType();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.visible
                    itemVisible = item.isVisible();
                    // read item.hit
                    itemHit = item.getHit();
                    // read item.input
                    itemInput = item.getInput();
                }
        }
        // Each boolean passes through the app's setViewVisible adapter, and each string through
        // the library text setter.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.btnSend, itemShowBtn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCommend, itemCustomInput);
            this.etInterval.setHint(itemHit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInterval, itemInput);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.ivSwitch, itemShowArrow);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.mboundView4, itemVisible);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.rgChoose, itemRadioVisible);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.rvNum, itemShowList);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.tvNumSure, itemShowNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            // etInterval takes item.inputType here, which is 0 while no item is set.
            if (getBuildSdkInt() >= 3) {
                this.etInterval.setInputType(itemInputType);
            }
        }
        // Watchers are attached only on a pass that carries bit 0x2, which happens after
        // invalidateAll, so an item change does not stack another watcher. The null callbacks
        // leave the inverse listener as the only active hook.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCommend, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCommendandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInterval, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIntervalandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
