/*
 * Gives typed access to the views of the activity_tra_auth_record layout and holds a
 * SearchViewModel. Its views include an editable text field, a RecyclerView and a
 * MaxHeightScrollView. Every inflate overload and both bind overloads lead to ViewDataBinding with
 * the activity_tra_auth_record layout id, which yields the concrete binding. That binding's
 * constructor fills the final view fields, and they are never reassigned. The view model is only
 * written through the abstract setViewModel and read back through getViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.SearchViewModel;
import com.zaltetix.jointota_android.widget.MaxHeightScrollView;

public abstract class ActivityTraAuthRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MaxHeightScrollView svAuth;

  @NonNull
  public final EditText tvReceive;

  @NonNull
  public final TextView tvStatic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so that the subclass's setViewModel can assign it; it is null until that happens.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Seven views follow the three values that go straight to ViewDataBinding, in the same order as
   * the fields. Passing two EditText or TextView arguments swapped would compile yet bind the
   * wrong views.
   */
  protected ActivityTraAuthRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBack, RelativeLayout rlHead, RecyclerView rvList, MaxHeightScrollView svAuth,
      EditText tvReceive, TextView tvStatic, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlHead = rlHead;
    this.rvList = rvList;
    this.svAuth = svAuth;
    this.tvReceive = tvReceive;
    this.tvStatic = tvStatic;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTraAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and then delegates, so this overload and its four-argument
    // sibling share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is the only thing tying this class to activity_tra_auth_record.
    // root and attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityTraAuthRecordBinding>inflateInternal(inflater, R.layout.activity_tra_auth_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraAuthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraAuthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller receives a detached root and must
    // place it in a hierarchy.
    return ViewDataBinding.<ActivityTraAuthRecordBinding>inflateInternal(inflater, R.layout.activity_tra_auth_record, null, false, component);
  }

  public static ActivityTraAuthRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTraAuthRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind, so the view has to come from
    // activity_tra_auth_record for the cast to hold.
    return (ActivityTraAuthRecordBinding)bind(component, view, R.layout.activity_tra_auth_record);
  }
}
