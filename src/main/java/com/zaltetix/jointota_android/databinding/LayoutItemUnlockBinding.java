/*
 * Declares the binding for layout_item_unlock: it holds the four TextViews of that layout and the
 * UnlockItemModel shown in them, while a subclass implements setItem and the binding pass. The
 * static inflate methods build the view tree from the layout and return its binding, and bind
 * wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component.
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
import com.zaltetix.jointota_android.entities.UnlockItemModel;

public abstract class LayoutItemUnlockBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvConsume;
    @NonNull
    public final TextView tvReason;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected UnlockItemModel mItem;

    protected LayoutItemUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvConsume,
            TextView tvReason, TextView tvStatus, TextView tvTime) {
        // The local field count tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvConsume = tvConsume;
        this.tvReason = tvReason;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    public abstract void setItem(@Nullable UnlockItemModel item);

    @Nullable
    public UnlockItemModel getItem() {
        return mItem;
    }

    @NonNull
    public static LayoutItemUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout params and the new view is not
        // added to it.
        return ViewDataBinding.<LayoutItemUnlockBinding>inflateInternal(inflater, R.layout.layout_item_unlock,
                                                                        root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static LayoutItemUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemUnlockBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // No parent is passed, so the inflated view is not attached to any view group and gets no
        // layout params from one.
        return ViewDataBinding.<LayoutItemUnlockBinding>inflateInternal(inflater, R.layout.layout_item_unlock,
                                                                        null, false, bindingComponent);
    }
    
    @NonNull
    public static LayoutItemUnlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemUnlockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the data binding library which binding class to build for the given
        // view.
        return (LayoutItemUnlockBinding)bind(bindingComponent, view, R.layout.layout_item_unlock);
    }
}
