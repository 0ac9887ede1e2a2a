/*
 * Exposes the views of R.layout.fragment_slave_configure, among them a RecyclerView, a StateLayout
 * and an input field, plus a bindable AuthorizationViewModel. It also offers static inflate and
 * bind entry points. All entry points end in ViewDataBinding.inflateInternal or bind with this
 * layout id. The subclass for that layout locates the views, passes them to the constructor and
 * implements setViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLTextView;

public abstract class FragmentSlaveConfigureBinding extends ViewDataBinding {
  @NonNull
  public final BLCheckBox cbBox;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final BLTextView tvAdd;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel; null until one is
   * assigned.
   */
  @Bindable
  protected AuthorizationViewModel mViewModel;

  /**
   * Each view is stored as received; _localFieldCount tells ViewDataBinding how many observable
   * slots the subclass will register.
   */
  protected FragmentSlaveConfigureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLCheckBox cbBox, EditText etInput, ImageView ivList, ImageView ivScan,
      RecyclerView rvList, StateLayout stateLayout, BLTextView tvAdd, TextView tvDelete,
      TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBox = cbBox;
    this.etInput = etInput;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.rvList = rvList;
    this.stateLayout = stateLayout;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
    this.tvRefresh = tvRefresh;
  }

  public abstract void setViewModel(@Nullable AuthorizationViewModel viewModel);

  @Nullable
  public AuthorizationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSlaveConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. If attachToRoot is false, root only supplies
    // layout parameters and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSlaveConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the library can pick the binding class mapped to
    // fragment_slave_configure.
    return ViewDataBinding.<FragmentSlaveConfigureBinding>inflateInternal(inflater, R.layout.fragment_slave_configure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSlaveConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSlaveConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentSlaveConfigureBinding>inflateInternal(inflater, R.layout.fragment_slave_configure, null, false, component);
  }

  public static FragmentSlaveConfigureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSlaveConfigureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_slave_configure for the cast to this type to hold.
    return (FragmentSlaveConfigureBinding)bind(component, view, R.layout.fragment_slave_configure);
  }
}
