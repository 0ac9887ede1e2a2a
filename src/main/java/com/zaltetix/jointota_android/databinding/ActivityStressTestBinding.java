/*
 * Gives typed access to the thirteen views of the activity_stress_test layout and carries a
 * StressTestViewModel reference. Instances come from inflate or bind. The overloads without a
 * component argument pass DataBindingUtil's default component to the overload that inflates or
 * binds R.layout.activity_stress_test. ActivityStressTestBindingImpl casts the views out of its
 * slot array into this constructor and implements setViewModel, which only stores the model for
 * getViewModel. The binding sets no view content from the model.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolio.library_common.widget.Headbar;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.StressTestViewModel;
import com.zaltetix.jointota_android.widget.ProgressLoadingView;

/**
 * Holds the views of R.layout.activity_stress_test: the running test card and the report
 * details, plus a StressTestViewModel.
 */
public abstract class ActivityStressTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStop;

  @NonNull
  public final CardView cvTest;

  /**
   * Headbar comes from the library_common module and plvLoad's ProgressLoadingView from the app's
   * widget package. The subclass casts slots to exactly these classes, so the layout must use them
   * for these ids.
   */
  @NonNull
  public final Headbar headbar;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final ProgressLoadingView plvLoad;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumFail;

  @NonNull
  public final TextView tvNumOk;

  @NonNull
  public final TextView tvNumRate;

  @NonNull
  public final TextView tvUnlockNum;

  /**
   * Null until setViewModel is called on the subclass.
   */
  @Bindable
  protected StressTestViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order. For example, btnStop comes first
   * but is slot 7, and tvUnlockNum comes last but is slot 6. Any change to this list must be
   * matched by the subclass casts. The subclass passes 0 for _localFieldCount.
   */
  protected ActivityStressTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStop, CardView cvTest, Headbar headbar, LinearLayout llDetails,
      LinearLayout llReport, ProgressLoadingView plvLoad, RecyclerView rvList, TextView tvDevice,
      TextView tvNum, TextView tvNumFail, TextView tvNumOk, TextView tvNumRate,
      TextView tvUnlockNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStop = btnStop;
    this.cvTest = cvTest;
    this.headbar = headbar;
    this.llDetails = llDetails;
    this.llReport = llReport;
    this.plvLoad = plvLoad;
    this.rvList = rvList;
    this.tvDevice = tvDevice;
    this.tvNum = tvNum;
    this.tvNumFail = tvNumFail;
    this.tvNumOk = tvNumOk;
    this.tvNumRate = tvNumRate;
    this.tvUnlockNum = tvUnlockNum;
  }

  public abstract void setViewModel(@Nullable StressTestViewModel viewModel);

  @Nullable
  public StressTestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStressTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false it stays detached but
    // keeps root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityStressTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStressTestBinding>inflateInternal(inflater, R.layout.activity_stress_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStressTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStressTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root without container layout parameters.
    return ViewDataBinding.<ActivityStressTestBinding>inflateInternal(inflater, R.layout.activity_stress_test, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_stress_test layout.
   */
  @NonNull
  public static ActivityStressTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStressTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_stress_test inflation.
    return (ActivityStressTestBinding)bind(component, view, R.layout.activity_stress_test);
  }
}
