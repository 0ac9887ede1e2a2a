/*
 * Gives a fragment typed access to the commend layout and holds the CommendViewModel that the
 * layout binds to. The layout's views include three SearchEditText inputs, a ClearTextEditText,
 * copy and send text views, two card views, scan and list images, title and upgrade containers,
 * two RecyclerViews and the NestedScrollView that is its root. The inflate overloads create the
 * tree from R.layout.fragment_commend, and bind wraps a tree built from that layout. The versions
 * without a component supply DataBindingUtil's default component to the deprecated forms, which
 * call ViewDataBinding. The subclass implements setViewModel and the rebinding.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolio.library_common.utils.SearchEditText;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.CommendViewModel;
import com.zaltetix.jointota_android.widget.ClearTextEditText;

public abstract class FragmentCommendBinding extends ViewDataBinding {
  /**
   * These are text views, not buttons, despite the btn prefix.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CardView cvCustom;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final ClearTextEditText etCommend;

  /**
   * Of the three search inputs, the subclass binds only this one to the view model's textField;
   * etSearch and etSearchOld have no bindings.
   */
  @NonNull
  public final SearchEditText etInput;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final SearchEditText etSearchOld;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llCommandTitle;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvListOld;

  /**
   * This is the root view of the layout, in slot 0 of the bindings array, so it is also what
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Set by the subclass in setViewModel, which also flags a rebind. Writing it directly would
   * leave the bound input out of date.
   */
  @Bindable
  protected CommendViewModel mViewModel;

  /**
   * Receives the views already looked up from the inflated tree. One observable slot is used, for
   * textField.
   */
  protected FragmentCommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCopy, TextView btnSend, CardView cvCustom, CardView cvSearch,
      ClearTextEditText etCommend, SearchEditText etInput, SearchEditText etSearch,
      SearchEditText etSearchOld, ImageView ivList, ImageView ivScan, LinearLayout llCommandTitle,
      LinearLayout llUpgrade, RecyclerView rvList, RecyclerView rvListOld,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnSend = btnSend;
    this.cvCustom = cvCustom;
    this.cvSearch = cvSearch;
    this.etCommend = etCommend;
    this.etInput = etInput;
    this.etSearch = etSearch;
    this.etSearchOld = etSearchOld;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.llCommandTitle = llCommandTitle;
    this.llUpgrade = llUpgrade;
    this.rvList = rvList;
    this.rvListOld = rvListOld;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable CommendViewModel viewModel);

  @Nullable
  public CommendViewModel getViewModel() {
    // Null until a view model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the new tree is added to root; root supplies layout parameters
    // either way.
    return ViewDataBinding.<FragmentCommendBinding>inflateInternal(inflater, R.layout.fragment_commend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached and without parent layout parameters.
    return ViewDataBinding.<FragmentCommendBinding>inflateInternal(inflater, R.layout.fragment_commend, null, false, component);
  }

  public static FragmentCommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree that was built from fragment_commend.
    return (FragmentCommendBinding)bind(component, view, R.layout.fragment_commend);
  }
}
