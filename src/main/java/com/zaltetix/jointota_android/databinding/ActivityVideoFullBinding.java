/*
 * Gives typed access to the seven views of the activity_video_full layout, including a Media3
 * PlayerView and a DrawRectView, and carries a ContainerViewModel reference. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the overload
 * that inflates or binds R.layout.activity_video_full. A subclass supplies the views through the
 * constructor and implements the abstract setViewModel. getViewModel returns whatever that setter
 * stored.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel;
import com.zaltetix.jointota_android.widget.DrawRectView;

/**
 * Holds the full-screen player of R.layout.activity_video_full with the region overlay drawn on
 * top of it.
 */
public abstract class ActivityVideoFullBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivZoomQuit;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final DrawRectView rectView;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Null until the subclass setViewModel stores a model. It holds the same ContainerViewModel type
   * as the simtest binding.
   */
  @Bindable
  protected ContainerViewModel mViewModel;

  /**
   * The subclass must pass views in this parameter order, which is alphabetical by field name.
   * ivBack and ivZoomQuit are both ImageView, so swapping them would still compile but bind the
   * wrong views.
   */
  protected ActivityVideoFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDone, ImageView ivBack, ImageView ivZoomQuit, ProgressBar loading,
      DrawRectView rectView, TextView tvChannelName, PlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.ivBack = ivBack;
    this.ivZoomQuit = ivZoomQuit;
    this.loading = loading;
    this.rectView = rectView;
    this.tvChannelName = tvChannelName;
    this.videoPlayer = videoPlayer;
  }

  public abstract void setViewModel(@Nullable ContainerViewModel viewModel);

  @Nullable
  public ContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false it stays detached but
    // takes layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoFullBinding>inflateInternal(inflater, R.layout.activity_video_full, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the layout detached and without container layout parameters.
    return ViewDataBinding.<ActivityVideoFullBinding>inflateInternal(inflater, R.layout.activity_video_full, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_full layout.
   */
  @NonNull
  public static ActivityVideoFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view was created for R.layout.activity_video_full.
    return (ActivityVideoFullBinding)bind(component, view, R.layout.activity_video_full);
  }
}
