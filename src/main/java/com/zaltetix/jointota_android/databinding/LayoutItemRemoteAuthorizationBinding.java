/*
 * Declares the typed binding for the remote-authorization row layout. It exposes fifteen views and
 * the bound RfidModel. The plain inflate and bind overloads supply the default binding component
 * to the deprecated ones. Those call the library's inflateInternal or bind with
 * layout_item_remote_authorization. setItem is abstract and the concrete subclass supplies it, so
 * getItem only returns what that setter stored.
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

public abstract class LayoutItemRemoteAuthorizationBinding extends ViewDataBinding {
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
   * The only bindable value in this class. It stays null until setItem runs.
   */
  @Bindable
  protected RfidModel mItem;

  /**
   * The views arrive by position, in alphabetical order of field name. Several share a type: three
   * TextViews, three LinearLayouts and two RadioButtons. A swapped argument among those still
   * compiles but assigns the wrong view.
   */
  protected LayoutItemRemoteAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSend, CheckBox cbSwitch, CardView cvCustom,
      ClearTextEditText etCommend, RvClearTextEditText etInterval, ImageView ivSwitch,
      LinearLayout llContent, LinearLayout llCustom, LinearLayout llTop, RadioButton rbCustom,
      RadioButton rbNum, RadioGroup rgChoose, RecyclerView rvNum, TextView tvNumSure,
      TextView tvTitle) {
    // _localFieldCount is the number of observable slots the subclass watches; it is passed
    // straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored in a public final field once, here. Callers read the fields directly
    // instead of looking the views up by id.
    this.btnSend = btnSend;
    this.cbSwitch = cbSwitch;
    this.cvCustom = cvCustom;
    this.etCommend = etCommend;
    this.etInterval = etInterval;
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

  public RfidModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemRemoteAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload below does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemRemoteAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row takes the parent's layout params but is not added to the
    // parent.
    return ViewDataBinding.<LayoutItemRemoteAuthorizationBinding>inflateInternal(inflater, R.layout.layout_item_remote_authorization, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemRemoteAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemRemoteAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<LayoutItemRemoteAuthorizationBinding>inflateInternal(inflater, R.layout.layout_item_remote_authorization, null, false, component);
  }

  @NonNull
  public static LayoutItemRemoteAuthorizationBinding bind(@NonNull View view) {
    // Supplies the default component, then defers to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemRemoteAuthorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from layout_item_remote_authorization, the id
    // passed for the lookup.
    return (LayoutItemRemoteAuthorizationBinding)bind(component, view, R.layout.layout_item_remote_authorization);
  }
}
