/*
 * Declares the row binding for the item_period layout: one TextView and the PeriodModel it shows.
 * Its static inflate and bind entry points resolve that layout through ViewDataBinding, and the
 * concrete subclass implements setItem and writes the period text.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.PeriodModel;

public abstract class ItemPeriodBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPeriod;

    /**
     * Written by the subclass's setItem and read back through getItem.
     */
    @Bindable
    protected PeriodModel mItem;

    /**
     * _localFieldCount tells the base class how many observed objects the subclass tracks.
     */
    protected ItemPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvPeriod) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPeriod = tvPeriod;
    }

    public abstract void setItem(@Nullable PeriodModel item);

    @Nullable
    public PeriodModel getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPeriodBinding>inflateInternal(inflater, R.layout.item_period, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the view comes back unattached.
        return ViewDataBinding.<ItemPeriodBinding>inflateInternal(inflater, R.layout.item_period, null, false, component);
    }
    /**
     * Binds a view already inflated from item_period, using the default component.
     */
    public static ItemPeriodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPeriodBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPeriodBinding)bind(component, view, R.layout.item_period);
    }
}
