/*
 * Declares the views and the bindable RfidModel for layout_item_remote_authorization_tra, and
 * offers static inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id, and uses DataBindingUtil's default component when
 * none is passed. A subclass supplies setItem, which decides how the model reaches the views. The
 * constructor hands each view in once and keeps it in a final field, so a binding keeps pointing
 * at the views of the layout it was created for.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.RfidModel;
import com.zaltetix.jointota_android.widget.ClearTextEditText;
import com.zaltetix.jointota_android.widget.RvClearTextEditText;

public abstract class LayoutItemRemoteAuthorizationTraBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final CardView cvCustom;

  @NonNull
  public final ClearTextEditText etCommend;

  @NonNull
  public final RvClearTextEditText etInterval;

  @NonNull
  public final RvClearTextEditText etPsd;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbNum;

  @NonNull
  public final RadioGroup rgChoose;

  @NonNull
  public final RecyclerView rvNum;

  @NonNull
  public final TextView tvNumSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the model the subclass's bindings read: its setItem stores it here and getItem returns
   * it, and it is null until set.
   */
  @Bindable
  protected RfidModel mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass registers. The view arguments
   * must arrive in exactly this order, because the subclass casts them from its bindings array by
   * position.
   */
  protected LayoutItemRemoteAuthorizationTraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSend, CheckBox cbSwitch,
      CardView cvCustom, ClearTextEditText etCommend, RvClearTextEditText etInterval,
      RvClearTextEditText etPsd, ImageView ivSwitch, LinearLayout llContent,
      LinearLayout llCustom, LinearLayout llTop, RadioButton rbCustom,
      RadioButton rbNum, RadioGroup rgChoose, RecyclerView rvNum,
      TextView tvNumSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.cbSwitch = cbSwitch;
    this.cvCustom = cvCustom;
    this.etCommend = etCommend;
    this.etInterval = etInterval;
    this.etPsd = etPsd;
    this.ivSwitch = ivSwitch;
    this.llContent = llContent;
    this.llCustom = llCustom;
    this.llTop = llTop;
    this.rbCustom = rbCustom;
    this.rbNum = rbNum;
    this.rgChoose = rgChoose;
    this.rvNum = rvNum;
    this.tvNumSure = tvNumSure;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable RfidModel item);

  @Nullable
  public RfidModel getItem() {
    return mItem;
  }

  /**
   * attachToRoot decides whether the new tree is added to root. When root is given, it also
   * supplies layout params for the top view.
   */
  @NonNull
  public static LayoutItemRemoteAuthorizationTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * These variants take a custom DataBindingComponent that provides binding adapters, and the
   * plain overloads pass the default one.
   */
  @NonNull
  @Deprecated
  public static LayoutItemRemoteAuthorizationTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemRemoteAuthorizationTraBinding>inflateInternal(inflater, R.layout.layout_item_remote_authorization_tra, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemRemoteAuthorizationTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, so the top view's layout params from a parent are not applied and the view
   * is not attached.
   */
  @NonNull
  @Deprecated
  public static LayoutItemRemoteAuthorizationTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemRemoteAuthorizationTraBinding>inflateInternal(inflater, R.layout.layout_item_remote_authorization_tra, null, false, component);
  }

  /**
   * The view must have been inflated from this layout. bind looks up the binding for this layout
   * id, and the result is cast to this type.
   */
  public static LayoutItemRemoteAuthorizationTraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A view that already carries a binding gets that binding back instead of a new one.
   */
  @Deprecated
  public static LayoutItemRemoteAuthorizationTraBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutItemRemoteAuthorizationTraBinding)bind(component, view, R.layout.layout_item_remote_authorization_tra);
  }
}
