/*
 * Gives typed access to the views of the video rect screen and to a ContainerViewModel. Each
 * inflate and bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.activity_video_rect, which returns a concrete subclass such as
 * ActivityVideoRectBindingImpl. That subclass finds the views by id and hands them to the
 * protected constructor here, which keeps them in final fields. The view model is kept in
 * mViewModel, written through the abstract setViewModel and read back through getViewModel.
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
 * Holds the player, the region overlay and the buttons of R.layout.activity_video_rect.
 */
public abstract class ActivityVideoRectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDraw;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final DrawRectView rectView;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Null until setViewModel runs. ActivityVideoRectBindingImpl only stores it, and no view reads
   * it.
   */
  @Bindable
  protected ContainerViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order, not layout order. For example, btnDraw comes
   * first although ActivityVideoRectBindingImpl finds it in slot 9. That subclass passes 0 for
   * _localFieldCount because it tracks no observable fields.
   */
  protected ActivityVideoRectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDraw, TextView btnSend, ImageView ivBack, ImageView ivPlay, ImageView ivZoom,
      ProgressBar loading, DrawRectView rectView, TextView tvChannelName, TextView tvTitle,
      PlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDraw = btnDraw;
    this.btnSend = btnSend;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivZoom = ivZoom;
    this.loading = loading;
    this.rectView = rectView;
    this.tvChannelName = tvChannelName;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Passing null stores null, so getViewModel then returns null.
   */
  public abstract void setViewModel(@Nullable ContainerViewModel viewModel);

  @Nullable
  public ContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
    // layout parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoRectBinding>inflateInternal(inflater, R.layout.activity_video_rect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoRectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoRectBinding>inflateInternal(inflater, R.layout.activity_video_rect, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_video_rect layout.
   */
  @NonNull
  public static ActivityVideoRectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoRectBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout id to this type.
    return (ActivityVideoRectBinding)bind(component, view, R.layout.activity_video_rect);
  }
}
