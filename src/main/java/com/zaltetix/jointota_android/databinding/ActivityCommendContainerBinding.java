/*
 * Gives typed access to the activity_commend_container layout. The binding exposes ten views,
 * among them an UnlockSegmentView and a TabLayoutViewpager from the app's widget package, and
 * holds a ContainerViewModel variable. The inflate factories create the hierarchy through
 * inflateInternal with R.layout.activity_commend_container. The bind factories recover the binding
 * from an existing root view. Subclasses supply setViewModel, while getViewModel returns the
 * stored reference.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel;
import com.zaltetix.jointota_android.widget.TabLayoutViewpager;
import com.zaltetix.jointota_android.widget.UnlockSegmentView;

public abstract class ActivityCommendContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBackOne;

  @NonNull
  public final ImageView ivBackTwo;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final LinearLayout rlNetwork;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final UnlockSegmentView segmentView;

  @NonNull
  public final TabLayoutViewpager tabVp;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleOne;

  /**
   * The layout variable. It stays null until a subclass's setViewModel assigns it, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected ContainerViewModel mViewModel;

  /**
   * The view parameters follow the alphabetical field order, so a subclass must pass each resolved
   * view in that position. _localFieldCount sizes the base class's observer table.
   */
  protected ActivityCommendContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ivBackOne, ImageView ivBackTwo, LinearLayout llTitleBar,
      LinearLayout rlNetwork, RelativeLayout rlTitle, UnlockSegmentView segmentView,
      TabLayoutViewpager tabVp, TextView tvProfile, TextView tvTitle, TextView tvTitleOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackOne = ivBackOne;
    this.ivBackTwo = ivBackTwo;
    this.llTitleBar = llTitleBar;
    this.rlNetwork = rlNetwork;
    this.rlTitle = rlTitle;
    this.segmentView = segmentView;
    this.tabVp = tabVp;
    this.tvProfile = tvProfile;
    this.tvTitle = tvTitle;
    this.tvTitleOne = tvTitleOne;
  }

  public abstract void setViewModel(@Nullable ContainerViewModel viewModel);

  @Nullable
  public ContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommendContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null unless one has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommendContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the hierarchy is inflated with root only as a source of layout
    // parameters and is not added to it.
    return ViewDataBinding.<ActivityCommendContainerBinding>inflateInternal(inflater, R.layout.activity_commend_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommendContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, delegating to the overload that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommendContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must attach it, for example by setting it as
    // activity content.
    return ViewDataBinding.<ActivityCommendContainerBinding>inflateInternal(inflater, R.layout.activity_commend_container, null, false, component);
  }

  public static ActivityCommendContainerBinding bind(@NonNull View view) {
    // For a view already inflated from activity_commend_container, this returns its binding using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommendContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout id, and the result is cast to this type. The view
    // must be the root of that layout's hierarchy.
    return (ActivityCommendContainerBinding)bind(component, view, R.layout.activity_commend_container);
  }
}
