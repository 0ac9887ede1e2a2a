/*
 * Gives a fragment typed access to the certificate layout and holds the AuthorizationViewModel
 * that the layout binds to. The layout's views include a plain EditText input, a scan image and a
 * list image, a StateLayout, a content LinearLayout, a radio group with two radio buttons, a type
 * label, a RecyclerView and a send text view. The inflate overloads create the tree from
 * R.layout.fragment_certificate, and bind wraps a tree built from that layout. The overloads
 * without a component route DataBindingUtil's default component to the deprecated versions, which
 * call ViewDataBinding. The subclass supplies setViewModel and the rebinding.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;
import com.noober.background.view.BLTextView;

public abstract class FragmentCertificateBinding extends ViewDataBinding {
  /**
   * This is the only view that the subclass binds to the view model; it is kept in two-way sync
   * with textField.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton rbQuery;

  @NonNull
  public final RadioButton rbSet;

  @NonNull
  public final RadioGroup rgFunction;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final BLTextView tvSend;

  @NonNull
  public final TextView tvType;

  /**
   * The subclass sets this in setViewModel together with a dirty flag and a rebind request;
   * assigning it directly skips both.
   */
  @Bindable
  protected AuthorizationViewModel mViewModel;

  /**
   * The views arrive already looked up from the inflated tree, in the order the subclass reads
   * them from its bindings array. _localFieldCount is one: the textField slot.
   */
  protected FragmentCertificateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInput, ImageView ivList, ImageView ivScan,
      LinearLayout llContent, RadioButton rbQuery, RadioButton rbSet, RadioGroup rgFunction,
      RecyclerView rvList, StateLayout stateLayout, BLTextView tvSend, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.llContent = llContent;
    this.rbQuery = rbQuery;
    this.rbSet = rbSet;
    this.rgFunction = rgFunction;
    this.rvList = rvList;
    this.stateLayout = stateLayout;
    this.tvSend = tvSend;
    this.tvType = tvType;
  }

  public abstract void setViewModel(@Nullable AuthorizationViewModel viewModel);

  @Nullable
  public AuthorizationViewModel getViewModel() {
    // Returns null until setViewModel is called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentCertificateBinding>inflateInternal(inflater, R.layout.fragment_certificate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root has no parent layout parameters and must be
    // attached by the caller.
    return ViewDataBinding.<FragmentCertificateBinding>inflateInternal(inflater, R.layout.fragment_certificate, null, false, component);
  }

  public static FragmentCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCertificateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree built from fragment_certificate without inflating it again.
    return (FragmentCertificateBinding)bind(component, view, R.layout.fragment_certificate);
  }
}
