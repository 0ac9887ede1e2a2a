/*
 * Declares the binding for layout_item_upgrade: it holds the PercentRectangleView and the two text
 * views of that layout and the UpdateRes shown in them, while a subclass implements setItem and
 * the binding pass. The static inflate methods build the view tree from the layout and return its
 * binding, and bind wraps a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component.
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
import com.zaltetix.jointota_android.entities.UpdateRes;
import com.zaltetix.jointota_android.widget.PercentRectangleView;

public abstract class LayoutItemUpgradeBinding extends ViewDataBinding {
    @NonNull
    public final PercentRectangleView prv;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUpgrade;
    @Bindable
    protected UpdateRes mItem;

    protected LayoutItemUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PercentRectangleView prv, TextView tvName, TextView tvUpgrade) {
        // The local field count tells the base class how many observable fields the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.prv = prv;
        this.tvName = tvName;
        this.tvUpgrade = tvUpgrade;
    }

    public abstract void setItem(@Nullable UpdateRes item);

    @Nullable
    public UpdateRes getItem() {
        return mItem;
    }

    @NonNull
    public static LayoutItemUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout params and the new view is not
        // added to it.
        return ViewDataBinding.<LayoutItemUpgradeBinding>inflateInternal(inflater, R.layout.layout_item_upgrade,
                                                                         root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static LayoutItemUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // No parent is passed, so the inflated view is not attached to any view group.
        return ViewDataBinding.<LayoutItemUpgradeBinding>inflateInternal(inflater, R.layout.layout_item_upgrade,
                                                                         null, false, bindingComponent);
    }
    
    @NonNull
    public static LayoutItemUpgradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemUpgradeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the data binding library which binding class to build for the given
        // view.
        return (LayoutItemUpgradeBinding)bind(bindingComponent, view, R.layout.layout_item_upgrade);
    }
}
