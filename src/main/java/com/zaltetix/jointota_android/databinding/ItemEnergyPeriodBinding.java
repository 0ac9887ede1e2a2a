/*
 * Binds the item_energy_period layout to an EnergyPeriodModel and exposes its views: four colour
 * EditText fields, a close ImageView and a period TextView. A subclass passes the located views to
 * the constructor, which keeps them as final fields, and implements setItem to fill mItem. The
 * static inflate and bind overloads all resolve to item_energy_period.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.EnergyPeriodModel;

/**
 * Base class for inflated bindings.
 */
public abstract class ItemEnergyPeriodBinding extends ViewDataBinding {
  /**
   * Public final views are fixed once the binding is built, so callers can attach listeners or
   * read text without looking them up.
   */
  @NonNull
  public final EditText etBlue;
  @NonNull
  public final EditText etGreen;
  @NonNull
  public final EditText etRed;
  @NonNull
  public final EditText etWhite;
  /**
   * Exposed as a plain view; nothing in this class sets a listener on it.
   */
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final TextView tvPeriod;

  /**
   * Stays null until the subclass setItem runs.
   */
  @Bindable
  protected EnergyPeriodModel mItem;

  /**
   * The six views are assigned in parameter order, so a caller must pass them as blue, green, red,
   * white, close, period.
   */
  protected ItemEnergyPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etBlue, EditText etGreen, EditText etRed, EditText etWhite, ImageView ivClose,
        TextView tvPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBlue = etBlue;
    this.etGreen = etGreen;
    this.etRed = etRed;
    this.etWhite = etWhite;
    this.ivClose = ivClose;
    this.tvPeriod = tvPeriod;
  }
    


  public abstract void setItem( @Nullable EnergyPeriodModel item);

  @Nullable
  public EnergyPeriodModel getItem() {
    return mItem;
  }



  @NonNull
  public static ItemEnergyPeriodBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnergyPeriodBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to the parent only when attachToRoot is true; the parent still supplies layout
    // parameters when it is false.
    return ViewDataBinding.<ItemEnergyPeriodBinding>inflateInternal(inflater, R.layout.item_energy_period, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnergyPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnergyPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is returned unattached.
    return ViewDataBinding.<ItemEnergyPeriodBinding>inflateInternal(inflater, R.layout.item_energy_period, null, false, component);
  }

  public static ItemEnergyPeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEnergyPeriodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_energy_period.
    return (ItemEnergyPeriodBinding)bind(component, view, R.layout.item_energy_period);
  }
}
