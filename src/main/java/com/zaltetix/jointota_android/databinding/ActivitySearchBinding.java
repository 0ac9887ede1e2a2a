/*
 * Gives activity_search typed access to its header, search field, loading and switch views, result
 * list and tvBg, plus a stored SearchViewModel. ActivitySearchBindingImpl locates the seven views
 * by id and passes them in alphabetical parameter order; the fields are final from then on. The
 * view model is only held, because no expression in the layout reads it. All factories resolve
 * R.layout.activity_search through ViewDataBinding.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolio.library_common.utils.SearchEditText;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.SearchViewModel;

/**
 * Holds the search bar and the device list of R.layout.activity_search, plus a SearchViewModel.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 of the impl, between ivBack and ivLoading in layout order.
   */
  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Slot 6, just before tvBg, which is the last view with an id in the layout.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Null until it is stored by setViewModel or by setVariable with id 2.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Order is alphabetical by field name; the impl passes slots 3, 2, 4, 1, 6, 7, 5 in that
   * sequence.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchEditText etSearch, ImageView ivBack, ImageView ivLoading, RelativeLayout rlHead,
      RecyclerView rvList, TextView tvBg, TextView tvSwitch) {
    // The impl passes 0 local fields, so no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.rlHead = rlHead;
    this.rvList = rvList;
    this.tvBg = tvBg;
    this.tvSwitch = tvSwitch;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_search layout.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_search layout.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
