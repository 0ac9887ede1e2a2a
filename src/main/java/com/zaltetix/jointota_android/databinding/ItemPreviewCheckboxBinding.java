/*
 * Declares the row binding for the item_preview_checkbox layout: one CheckBox and the WifiEvent it
 * represents. Its static inflate and bind entry points resolve that layout through
 * ViewDataBinding, and a concrete subclass implements setItem and decides how the box reflects the
 * event.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.WifiEvent;

public abstract class ItemPreviewCheckboxBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbBox;

    /**
     * Written by the subclass's setItem and read back through getItem.
     */
    @Bindable
    protected WifiEvent mItem;

    /**
     * _localFieldCount tells the base class how many observed objects the subclass tracks.
     */
    protected ItemPreviewCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbBox = cbBox;
    }

    /**
     * Implementations store the event and schedule a rebind so the box reflects it.
     */
    public abstract void setItem(@Nullable WifiEvent item);

    @Nullable
    public WifiEvent getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPreviewCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPreviewCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPreviewCheckboxBinding>inflateInternal(inflater, R.layout.item_preview_checkbox, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPreviewCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPreviewCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the view comes back unattached.
        return ViewDataBinding.<ItemPreviewCheckboxBinding>inflateInternal(inflater, R.layout.item_preview_checkbox, null, false, component);
    }
    /**
     * Binds a view already inflated from item_preview_checkbox, using the default component.
     */
    public static ItemPreviewCheckboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPreviewCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPreviewCheckboxBinding)bind(component, view, R.layout.item_preview_checkbox);
    }
}
