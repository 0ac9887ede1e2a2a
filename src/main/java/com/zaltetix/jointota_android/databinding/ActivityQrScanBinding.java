/*
 * Holds typed references to the four views of the activity_qr_scan layout (a CheckBox, a Headbar,
 * a FrameLayout and a SurfaceView), together with a nullable QrScanViewModel slot. A concrete
 * subclass supplies the views through the protected constructor and implements setViewModel;
 * getViewModel only returns the stored value. The static inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads reach
 * ViewDataBinding.bind. The forms without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.widget.Headbar;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.QrScanViewModel;

public abstract class ActivityQrScanBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLight;

  @NonNull
  public final Headbar headbar;

  @NonNull
  public final FrameLayout scanContainer;

  @NonNull
  public final SurfaceView scanSurface;

  /**
   * Null until the subclass setter assigns a view model; read back unchanged by getViewModel.
   */
  @Bindable
  protected QrScanViewModel mViewModel;

  /**
   * Each of the four views has a distinct type, so passing them in the wrong order fails to
   * compile rather than mis-wiring a field.
   */
  protected ActivityQrScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLight, Headbar headbar, FrameLayout scanContainer, SurfaceView scanSurface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLight = cbLight;
    this.headbar = headbar;
    this.scanContainer = scanContainer;
    this.scanSurface = scanSurface;
  }

  public abstract void setViewModel(@Nullable QrScanViewModel viewModel);

  @Nullable
  public QrScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only shapes the
    // layout parameters.
    return ViewDataBinding.<ActivityQrScanBinding>inflateInternal(inflater, R.layout.activity_qr_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller is responsible for placing the
    // returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrScanBinding>inflateInternal(inflater, R.layout.activity_qr_scan, null, false, component);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrScanBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_qr_scan layout for the cast of the bind result
    // to hold.
    return (ActivityQrScanBinding)bind(component, view, R.layout.activity_qr_scan);
  }
}
