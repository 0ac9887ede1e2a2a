/*
 * Gives typed access to the activity_auth_record layout through the data binding library. The
 * static inflate and bind factories create or attach a binding, and each instance keeps the back
 * button, header layout, title text and list as final fields, set once by the constructor. The
 * SearchViewModel variable lives in mViewModel. Subclasses decide how setViewModel stores it, and
 * getViewModel only reads it back.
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

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.SearchViewModel;

public abstract class ActivityAuthRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until a subclass's setViewModel stores a value, and getViewModel returns whatever
   * is stored, null included.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The view arguments
   * arrive already resolved from the inflated hierarchy.
   */
  protected ActivityAuthRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBack, RelativeLayout rlHead, RecyclerView rvList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlHead = rlHead;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component installed through DataBindingUtil, which is null unless the app has set
    // a default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is false,
    // root is used only to supply layout parameters.
    return ViewDataBinding.<ActivityAuthRecordBinding>inflateInternal(inflater, R.layout.activity_auth_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a window or container.
    return ViewDataBinding.<ActivityAuthRecordBinding>inflateInternal(inflater, R.layout.activity_auth_record, null, false, component);
  }

  public static ActivityAuthRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on a view that is already inflated, so the view must
    // be the root of an activity_auth_record hierarchy.
    return (ActivityAuthRecordBinding)bind(component, view, R.layout.activity_auth_record);
  }
}
