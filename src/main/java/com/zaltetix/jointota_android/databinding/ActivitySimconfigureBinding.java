/*
 * Gives activity_simconfigure typed access to its top bar, back and save controls and four
 * TextViews, plus a stored ContainerViewModel. ActivitySimconfigureBindingImpl finds the seven
 * views by id and passes them in alphabetical parameter order, so the constructor order differs
 * from layout order. The view model is only held; the layout binds no expressions from it. The
 * factories all resolve R.layout.activity_simconfigure.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel;

/**
 * Holds the views of R.layout.activity_simconfigure. tvTcp, tvRtmp and tvObs are editable
 * TextViews for the three server addresses, since the activity assigns their text.
 */
public abstract class ActivitySimconfigureBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBack;

  /**
   * Typed as a RelativeLayout; it is slot 1, the first view with an id, ahead of ivBack and
   * tvSave.
   */
  @NonNull
  public final RelativeLayout rvTop;

  @NonNull
  public final TextView tvObs;

  @NonNull
  public final TextView tvRtmp;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStream;

  /**
   * In layout order the four address-like TextViews run tvTcp, tvStream, tvRtmp, tvObs in slots 4
   * to 7, the reverse of their order in the constructor.
   */
  @NonNull
  public final TextView tvTcp;

  /**
   * Typed as ContainerViewModel; it is null until setViewModel or setVariable with id 2 stores
   * one.
   */
  @Bindable
  protected ContainerViewModel mViewModel;

  protected ActivitySimconfigureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBack, RelativeLayout rvTop, TextView tvObs, TextView tvRtmp, TextView tvSave,
      TextView tvStream, TextView tvTcp) {
    // The impl passes 0 local fields, because nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvTop = rvTop;
    this.tvObs = tvObs;
    this.tvRtmp = tvRtmp;
    this.tvSave = tvSave;
    this.tvStream = tvStream;
    this.tvTcp = tvTcp;
  }

  public abstract void setViewModel(@Nullable ContainerViewModel viewModel);

  @Nullable
  public ContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySimconfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivitySimconfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySimconfigureBinding>inflateInternal(inflater, R.layout.activity_simconfigure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimconfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimconfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<ActivitySimconfigureBinding>inflateInternal(inflater, R.layout.activity_simconfigure, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_simconfigure layout.
   */
  @NonNull
  public static ActivitySimconfigureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimconfigureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_simconfigure layout.
    return (ActivitySimconfigureBinding)bind(component, view, R.layout.activity_simconfigure);
  }
}
