/*
 * Exposes the views of the fragment_network layout as final fields and holds the NetworkViewModel
 * that the layout binds to. Instances come from inflate, which creates a new view tree, or from
 * bind, which wraps one already inflated. Both paths reach the base class with
 * R.layout.fragment_network, and the result is the concrete FragmentNetworkBindingImpl. That
 * subclass fills every field through the protected constructor and implements setViewModel so that
 * storing a model also schedules a rebind. getViewModel returns the model last set, or null before
 * any.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.utils.SearchEditText;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.NetworkViewModel;
import com.zaltetix.jointota_android.widget.ProgressLoadingView;

public abstract class FragmentNetworkBinding extends ViewDataBinding {
  /**
   * Not bound to the model; callers reach it only through this field.
   */
  @NonNull
  public final TextView btnQuery;

  /**
   * The subclass shows this view or hides it with GONE according to the model's enableField.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CardView cvResult;

  /**
   * Its text is bound both ways to the model's textField, and its enabled state follows
   * enableInputField.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressLoadingView plvLoad;

  @NonNull
  public final RadioButton rbOne;

  @NonNull
  public final RadioButton rbTwo;

  @NonNull
  public final RadioGroup rgChoose;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final RelativeLayout rlSecondIp;

  /**
   * This and the next six SearchEditText fields are enabled or disabled together by the subclass,
   * from the same enableField value.
   */
  @NonNull
  public final SearchEditText tvApn;

  @NonNull
  public final SearchEditText tvIpMain;

  @NonNull
  public final SearchEditText tvIpSub;

  @NonNull
  public final SearchEditText tvName;

  @NonNull
  public final SearchEditText tvPassword;

  @NonNull
  public final SearchEditText tvPortMain;

  @NonNull
  public final SearchEditText tvPortSub;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvTip;

  /**
   * Written by the subclass's setViewModel and read at the start of each binding pass. It is null
   * until set.
   */
  @Bindable
  protected NetworkViewModel mViewModel;

  /**
   * Stores each view as given. The subclass passes 3 as _localFieldCount, one for each observable
   * field of the model it registers.
   */
  protected FragmentNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnQuery, TextView btnSave, CardView cvResult, EditText etInput, ImageView ivList,
      ImageView ivScan, LinearLayout llLoading, ProgressLoadingView plvLoad, RadioButton rbOne,
      RadioButton rbTwo, RadioGroup rgChoose, RelativeLayout rlSecond, RelativeLayout rlSecondIp,
      SearchEditText tvApn, SearchEditText tvIpMain, SearchEditText tvIpSub, SearchEditText tvName,
      SearchEditText tvPassword, SearchEditText tvPortMain, SearchEditText tvPortSub,
      TextView tvShow, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuery = btnQuery;
    this.btnSave = btnSave;
    this.cvResult = cvResult;
    this.etInput = etInput;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.llLoading = llLoading;
    this.plvLoad = plvLoad;
    this.rbOne = rbOne;
    this.rbTwo = rbTwo;
    this.rgChoose = rgChoose;
    this.rlSecond = rlSecond;
    this.rlSecondIp = rlSecondIp;
    this.tvApn = tvApn;
    this.tvIpMain = tvIpMain;
    this.tvIpSub = tvIpSub;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvPortMain = tvPortMain;
    this.tvPortSub = tvPortSub;
    this.tvShow = tvShow;
    this.tvTip = tvTip;
  }

  /**
   * Abstract so the subclass can store the model and also mark its bindings dirty.
   */
  public abstract void setViewModel(@Nullable NetworkViewModel viewModel);

  @Nullable
  public NetworkViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNetworkBinding>inflateInternal(inflater, R.layout.fragment_network, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree is detached and gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNetworkBinding>inflateInternal(inflater, R.layout.fragment_network, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_network.
   */
  public static FragmentNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from this layout. The layout id lets the base class choose
    // the matching binding.
    return (FragmentNetworkBinding)bind(component, view, R.layout.fragment_network);
  }
}
