/*
 * Declares the view handles and the CommendItem slot for the layout_item_auth_record row, with
 * static factories that inflate that layout or attach to an existing view. The subclass supplies
 * setItem, which is where values from the item are pushed into the text views. getItem only
 * returns what was last stored.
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
import com.zaltetix.jointota_android.entities.CommendItem;

public abstract class LayoutItemAuthRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveTx;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendTx;

  /**
   * Stays null until setItem runs; the subclass writes it and getItem reads it back unchanged.
   */
  @Bindable
  protected CommendItem mItem;

  protected LayoutItemAuthRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvReceive, TextView tvReceiveTx, TextView tvSend, TextView tvSendTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReceive = tvReceive;
    this.tvReceiveTx = tvReceiveTx;
    this.tvSend = tvSend;
    this.tvSendTx = tvSendTx;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind, so the views update when
   * bindings execute.
   */
  public abstract void setItem(@Nullable CommendItem item);

  @Nullable
  public CommendItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemAuthRecordBinding>inflateInternal(inflater, R.layout.layout_item_auth_record, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAuthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so parent layout parameters are not
    // applied.
    return ViewDataBinding.<LayoutItemAuthRecordBinding>inflateInternal(inflater, R.layout.layout_item_auth_record, null, false, component);
  }

  @NonNull
  public static LayoutItemAuthRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAuthRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type; the view has to come from layout_item_auth_record.
    return (LayoutItemAuthRecordBinding)bind(component, view, R.layout.layout_item_auth_record);
  }
}
