/*
 * Lets code reach the location file screen's back and share icons, its file list and its details
 * panel by field. Inflating R.layout.activity_location_file and binding an existing root both go
 * through ViewDataBinding with that layout id, and overloads without a component pass
 * DataBindingUtil's default. ActivityLocationFileBindingImpl binds no expressions, so no text in
 * tvTitle, tvFileName or tvContent comes from the view model. The model is only stored and read
 * back through setViewModel and getViewModel.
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

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel;

/**
 * Holds the views of R.layout.activity_location_file: the file list and the details panel that
 * replaces it when one file is shown.
 */
public abstract class ActivityLocationFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  /**
   * The details panel. rvList holds the list that it takes the place of.
   */
  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ContainerViewModel mViewModel;

  protected ActivityLocationFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivShare, LinearLayout llDetails, RecyclerView rvList,
      TextView tvContent, TextView tvFileName, TextView tvTitle) {
    // ViewDataBinding sizes its observer slots by _localFieldCount, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llDetails = llDetails;
    this.rvList = rvList;
    this.tvContent = tvContent;
    this.tvFileName = tvFileName;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ContainerViewModel viewModel);

  @Nullable
  public ContainerViewModel getViewModel() {
    // Null until a model is set. The Impl's setter only stores it, so no view changes.
    return mViewModel;
  }

  @NonNull
  public static ActivityLocationFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is not null it supplies layout parameters for the inflated root, even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityLocationFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationFileBinding>inflateInternal(inflater, R.layout.activity_location_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the inflated tree is returned detached and without
    // container layout parameters.
    return ViewDataBinding.<ActivityLocationFileBinding>inflateInternal(inflater, R.layout.activity_location_file, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_location_file layout.
   */
  @NonNull
  public static ActivityLocationFileBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocationFileBinding)bind(component, view, R.layout.activity_location_file);
  }
}
