/*
 * Binds the RfidModel to the variant layout that adds a password field, with two-way text on
 * etCommend, etInterval and etPsd. setItem registers for model changes and sets bit 0x1,
 * onFieldChange sets the same bit on a change event, and executeBindings pushes titles, hints,
 * texts, input type and four visibility flags to the views. Three InverseBindingListener fields
 * carry typed text back into setCustomInput, setInput and setPsdInput. In this variant btnSend and
 * ivSwitch are reached only by id and receive no values. All flag access in the methods goes
 * through the instance lock.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltetix.jointota_android.R;

public class LayoutItemRemoteAuthorizationTraBindingImpl extends LayoutItemRemoteAuthorizationTraBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression fill slots 9 through 17, including ivSwitch and
        // btnSend. mapBindings receives 18 so that slot 17 fits. Slots 0 through 8 are the views
        // executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_custom, 9);
        sViewsWithIds.put(R.id.ll_top, 10);
        sViewsWithIds.put(R.id.iv_switch, 11);
        sViewsWithIds.put(R.id.ll_content, 12);
        sViewsWithIds.put(R.id.rb_num, 13);
        sViewsWithIds.put(R.id.rb_custom, 14);
        sViewsWithIds.put(R.id.ll_custom, 15);
        sViewsWithIds.put(R.id.cb_switch, 16);
        sViewsWithIds.put(R.id.btn_send, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root layout sits in slot 0, and the container whose visibility follows item.visible sits
     * in slot 4. Both are kept only in this class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCommendandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in etCommend, once executeBindings has attached the watcher.
        // It reads the current text and stores it in item.customInput, and does nothing while
        // mItem is null.
        @Override
        public void onChange() {
            // Inverse of item.customInput
            //         is item.setCustomInput((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCommend);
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
     * Stores etInterval's text in item.input. The forward setText skips text that already matches,
     * so storing the value does not push it back into the field and move the cursor.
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
     * Stores etPsd's text in item.psdInput. While no item is bound the typed text stays only in
     * the view, and the pass after setItem replaces it with item.psdInput.
     */
    private androidx.databinding.InverseBindingListener etPsdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.psdInput
            //         is item.setPsdInput((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPsd);
            com.zaltetix.jointota_android.entities.RfidModel item = mItem;
            // item.setPsdInput((java.lang.String) callbackArg_0)
            // is null?
            if (item != null) {
                // item.setPsdInput((java.lang.String) callbackArg_0)
                item.setPsdInput(callbackArg_0);
            }
        }
    };

    /**
     * mapBindings fills an 18-slot array from root by layout tag and by the ids in sViewsWithIds,
     * then hands it to the private constructor.
     */
    public LayoutItemRemoteAuthorizationTraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutItemRemoteAuthorizationTraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, and a slot mismatch would
        // fail with ClassCastException. The 1 is the count of observed local fields, used only for
        // item at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.zaltetix.jointota_android.widget.ClearTextEditText) bindings[7]
            , (com.zaltetix.jointota_android.widget.RvClearTextEditText) bindings[5]
            , (com.zaltetix.jointota_android.widget.RvClearTextEditText) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Only tag-located views are cleared here. btnSend, ivSwitch and the other id-mapped views
        // were found by id and keep their tags as they were.
        this.etCommend.setTag(null);
        this.etInterval.setTag(null);
        this.etPsd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rgChoose.setTag(null);
        this.rvNum.setTag(null);
        this.tvNumSure.setTag(null);
        this.tvTitle.setTag(null);
        // Links root to this binding so it can be looked up from the view later.
        setRootTag(root);
        // The first pass runs with bit 0x2, which both pushes item values (null defaults if none
        // is set yet) and attaches the three watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in. executeBindings treats 0x2 as covering every item
     * value through mask 0x3 as well as the watcher setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any dirty bit until executeBindings clears them.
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
     * Only variable id 1 is known, and it goes to setItem. Any other id returns false. A
     * non-RfidModel value throws ClassCastException at the cast.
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
     * The listener moves to the new model before the field changes, so events from the old model
     * stop arriving. Bit 0x1 then forces every getter to be read again on the next pass, and
     * notifyPropertyChanged(1) tells observers of this binding that item changed. requestRebind
     * only schedules the pass.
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
     * Local field 0 is the item registered in setItem. Any other id returns false and causes no
     * rebind.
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
     * Only fieldId 0 sets bit 0x1 and returns true. Notifications carrying other property ids are
     * ignored here.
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
     * Flags are copied and cleared atomically, so bits set during the view updates trigger another
     * pass. For example, with flags 0x1 after setItem, 0x1 & 0x3 is nonzero and all values are
     * pushed again, while 0x1 & 0x2 is zero and the watchers stay as they are. With 0x2 after
     * invalidateAll, both blocks run.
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
        java.lang.String itemPsdInput = null;
        boolean itemShowNum = false;
        boolean itemShowList = false;
        int itemInputType = 0;
        java.lang.String itemTitle = null;
        boolean itemVisible = false;
        // With a null item the defaults remain: null strings, false visibility flags and input
        // type 0.
        com.zaltetix.jointota_android.entities.RfidModel item = mItem;
        java.lang.String itemHit = null;
        java.lang.String itemInput = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.customInput
                    itemCustomInput = item.getCustomInput();
                    // read item.radioVisible
                    itemRadioVisible = item.getRadioVisible();
                    // read item.psdInput
                    itemPsdInput = item.getPsdInput();
                    // read item.showNum
                    itemShowNum = item.isShowNum();
                    // read item.showList
                    itemShowList = item.isShowList();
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
        // etPsd is filled from item.psdInput alongside the other texts. Visibility here covers
        // only the container, rgChoose, rvNum and tvNumSure.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCommend, itemCustomInput);
            this.etInterval.setHint(itemHit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInterval, itemInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPsd, itemPsdInput);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.mboundView4, itemVisible);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.rgChoose, itemRadioVisible);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.rvNum, itemShowList);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.tvNumSure, itemShowNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            // etInterval takes item.inputType, which is 0 when no item is bound.
            if (getBuildSdkInt() >= 3) {
                this.etInterval.setInputType(itemInputType);
            }
        }
        // Runs only on a pass that carries bit 0x2, so each of the three fields gets its inverse
        // listener once per invalidateAll instead of once per item change.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCommend, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCommendandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInterval, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIntervalandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPsd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPsdandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
