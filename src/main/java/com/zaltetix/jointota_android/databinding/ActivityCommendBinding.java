/*
 * Gives typed access to the activity_commend layout: fourteen views, including a SearchEditText
 * input and a Headbar from library_common, plus a CommendAViewModel variable. The inflate
 * overloads funnel into inflateInternal with R.layout.activity_commend. The bind overloads look up
 * the binding on an existing view with the same layout id. Subclasses implement setViewModel.
 * getViewModel returns mViewModel as stored, which may be null.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolio.library_common.utils.SearchEditText;
import com.jalnolio.library_common.widget.Headbar;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel;

public abstract class ActivityCommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout cbBtn;

  /**
   * This is the only view in the layout that a subclass wires to the view model's text, so typed
   * text can flow between the two.
   */
  @NonNull
  public final SearchEditText etInput;

  @NonNull
  public final Headbar headbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGetCurrent;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final TextView tvTitle;

  /**
   * The CommendAViewModel bound to this layout. A subclass's setViewModel writes it, and it is
   * null before that.
   */
  @Bindable
  protected CommendAViewModel mViewModel;

  /**
   * The fourteen views are passed in alphabetical field order, and _localFieldCount tells the base
   * class how many observables a subclass will register.
   */
  protected ActivityCommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSend, LinearLayout cbBtn, SearchEditText etInput, Headbar headbar, ImageView ivBg,
      ImageView ivScan, LinearLayout llInput, LinearLayout llTime, RecyclerView rvList,
      TextView tvContent, TextView tvGetCurrent, TextView tvShow, TextView tvTiming,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.cbBtn = cbBtn;
    this.etInput = etInput;
    this.headbar = headbar;
    this.ivBg = ivBg;
    this.ivScan = ivScan;
    this.llInput = llInput;
    this.llTime = llTime;
    this.rvList = rvList;
    this.tvContent = tvContent;
    this.tvGetCurrent = tvGetCurrent;
    this.tvShow = tvShow;
    this.tvTiming = tvTiming;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CommendAViewModel viewModel);

  @Nullable
  public CommendAViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_commend into root (attached only if attachToRoot is true)
    // and returns the matching binding.
    return ViewDataBinding.<ActivityCommendBinding>inflateInternal(inflater, R.layout.activity_commend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back unattached, so the caller must add it to a view tree or set it as
    // activity content.
    return ViewDataBinding.<ActivityCommendBinding>inflateInternal(inflater, R.layout.activity_commend, null, false, component);
  }

  public static ActivityCommendBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from activity_commend, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for this layout id and casts it. The view must be the root of an
    // activity_commend hierarchy.
    return (ActivityCommendBinding)bind(component, view, R.layout.activity_commend);
  }
}
