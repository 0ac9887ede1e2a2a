/*
 * Declares the row binding for the item_location_file layout: share and delete icons, a
 * BLLinearLayout content container and the LocationFileInfo being shown. Its static inflate and
 * bind entry points resolve that layout through ViewDataBinding, and the concrete subclass
 * implements setItem and fills the views.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.LocationFileInfo;

public abstract class ItemLocationFileBinding extends ViewDataBinding {
    /**
     * These view references are public so callers can reach the icons and the container directly.
     */
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final com.noober.background.view.BLLinearLayout llContent;

    /**
     * Set by the subclass's setItem and read through getItem.
     */
    @Bindable
    protected LocationFileInfo mItem;

    protected ItemLocationFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDelete, ImageView ivShare, com.noober.background.view.BLLinearLayout llContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivShare = ivShare;
        this.llContent = llContent;
    }

    public abstract void setItem(@Nullable LocationFileInfo item);

    @Nullable
    public LocationFileInfo getItem() {
        return mItem;
    }

    @NonNull
    public static ItemLocationFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLocationFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLocationFileBinding>inflateInternal(inflater, R.layout.item_location_file, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLocationFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLocationFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the view comes back unattached.
        return ViewDataBinding.<ItemLocationFileBinding>inflateInternal(inflater, R.layout.item_location_file, null, false, component);
    }
    /**
     * Binds a view already inflated from item_location_file, using the default component.
     */
    public static ItemLocationFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLocationFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLocationFileBinding)bind(component, view, R.layout.item_location_file);
    }
}
