/*
 * Gives typed access to the views of the WiFi preview screen and to a WifiPreviewViewModel. A
 * concrete subclass such as ActivityWifiPreviewBindingImpl locates the ten views by id and passes
 * them to the protected constructor, which keeps each one in a final field. Each inflate and bind
 * overload delegates to a ViewDataBinding helper with R.layout.activity_wifi_preview. The view
 * model sits in mViewModel and is reached through setViewModel and getViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.WifiPreviewViewModel;

/**
 * Holds the views of R.layout.activity_wifi_preview: tabs, the time and event filters and the
 * refreshable file grid inside a StateLayout.
 */
public abstract class ActivityWifiPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The name is kept as it stands. It holds the RelativeLayout that ActivityWifiPreviewBindingImpl
   * finds first, in slot 1, ahead of ivBack.
   */
  @NonNull
  public final RelativeLayout rvTop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Null until setViewModel is called. ActivityWifiPreviewBindingImpl stores it without requesting
   * a rebind, because no view expression reads it.
   */
  @Bindable
  protected WifiPreviewViewModel mViewModel;

  /**
   * The parameters follow alphabetical field order, not layout order. For example, ivBack comes
   * first, from slot 2, and rvTop third, from slot 1. _localFieldCount is 0 from
   * ActivityWifiPreviewBindingImpl, since it observes no fields.
   */
  protected ActivityWifiPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBack, RecyclerView rvList, RelativeLayout rvTop, SmartRefreshLayout srl,
      StateLayout stateLayout, TabLayout tablayout, TextView tvFilter, TextView tvTime,
      TextView tvTitle, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.rvTop = rvTop;
    this.srl = srl;
    this.stateLayout = stateLayout;
    this.tablayout = tablayout;
    this.tvFilter = tvFilter;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  /**
   * A null argument clears the stored model.
   */
  public abstract void setViewModel(@Nullable WifiPreviewViewModel viewModel);

  @Nullable
  public WifiPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWifiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil. When attachToRoot is true, the inflated
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityWifiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiPreviewBinding>inflateInternal(inflater, R.layout.activity_wifi_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the returned root view still has to be placed in
    // a hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiPreviewBinding>inflateInternal(inflater, R.layout.activity_wifi_preview, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_wifi_preview layout.
   */
  @NonNull
  public static ActivityWifiPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (ActivityWifiPreviewBinding)bind(component, view, R.layout.activity_wifi_preview);
  }
}
