/*
 * Declares the typed views that data binding takes from R.layout.activity_container, plus a
 * ContainerViewModel variable. An instance comes from inflate or bind. The overloads without a
 * component pass DataBindingUtil's default one. The deprecated overloads hand the layout id to
 * ViewDataBinding, which builds the concrete subclass and passes the mapped views into the
 * constructor. setViewModel is left to the subclass, and getViewModel returns whatever it stored.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Holds the views with ids from R.layout.activity_container and a ContainerViewModel. ivBackOne is
 * an ImageButton but ivBackTwo an ImageView, and rlNetwork is a LinearLayout.
 */
public abstract class ActivityContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBackOne;

  @NonNull
  public final ImageView ivBackTwo;

  @NonNull
  public final LinearLayout rlNetwork;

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

  @Bindable
  protected ContainerViewModel mViewModel;

  /**
   * The view parameters follow the alphabetical order of the field names, not their order in the
   * layout.
   */
  protected ActivityContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBackOne, ImageView ivBackTwo, LinearLayout rlNetwork,
      UnlockSegmentView segmentView, TabLayoutViewpager tabVp, TextView tvProfile, TextView tvTitle,
      TextView tvTitleOne) {
    // _localFieldCount is the number of local observable fields the binding can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackOne = ivBackOne;
    this.ivBackTwo = ivBackTwo;
    this.rlNetwork = rlNetwork;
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
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: when true, the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContainerBinding>inflateInternal(inflater, R.layout.activity_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout is inflated unattached, and the root's layout attributes are
    // not resolved against a parent.
    return ViewDataBinding.<ActivityContainerBinding>inflateInternal(inflater, R.layout.activity_container, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_container layout.
   */
  @NonNull
  public static ActivityContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivityContainerBinding)bind(component, view, R.layout.activity_container);
  }
}
