/*
 * Declares the row binding for the item_language layout: a RadioButton plus the LanguageItem it
 * shows. Its static inflate and bind entry points resolve that layout and let ViewDataBinding
 * build the concrete subclass, which implements setItem.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.LanguageItem;

public abstract class ItemLanguageBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton cbItem;

    /**
     * Written only by the subclass's setItem and read back through getItem.
     */
    @Bindable
    protected LanguageItem mItem;

    /**
     * _localFieldCount tells the base class how many observed objects the subclass tracks.
     */
    protected ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton cbItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbItem = cbItem;
    }

    public abstract void setItem(@Nullable LanguageItem item);

    @Nullable
    public LanguageItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller decides where the view
        // goes.
        return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, null, false, component);
    }
    /**
     * Binds a view already inflated from item_language, using the default component.
     */
    public static ItemLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
    }
}
