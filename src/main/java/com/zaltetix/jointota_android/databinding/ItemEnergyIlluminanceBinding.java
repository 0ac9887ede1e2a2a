/*
 * Binds the item_energy_illuminance layout to an IlluminanceModel and exposes its four
 * colour-channel EditText fields for direct access. The constructor takes the views the subclass
 * has already located and keeps them as final fields, and the bound model lives in mItem. The
 * static inflate and bind overloads all resolve to the same layout id; the subclass then sets the
 * item.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.IlluminanceModel;

/**
 * Base class for inflated bindings.
 */
public abstract class ItemEnergyIlluminanceBinding extends ViewDataBinding {
  /**
   * Blue-channel input; the subclass passes it from view slot 5, while green, red and white come
   * from slots 4, 3 and 2.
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
   * Written only by the subclass setItem and null until then.
   */
  @Bindable
  protected IlluminanceModel mItem;

  /**
   * Views arrive already cast by the caller and are stored as given; the local field count tells
   * the base how many observed objects it tracks.
   */
  protected ItemEnergyIlluminanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etBlue, EditText etGreen, EditText etRed, EditText etWhite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBlue = etBlue;
    this.etGreen = etGreen;
    this.etRed = etRed;
    this.etWhite = etWhite;
  }
    


  public abstract void setItem( @Nullable IlluminanceModel item);

  @Nullable
  public IlluminanceModel getItem() {
    return mItem;
  }



  @NonNull
  public static ItemEnergyIlluminanceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnergyIlluminanceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only when attachToRoot is true.
    return ViewDataBinding.<ItemEnergyIlluminanceBinding>inflateInternal(inflater, R.layout.item_energy_illuminance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnergyIlluminanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnergyIlluminanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate: there is no parent and attachToRoot is false.
    return ViewDataBinding.<ItemEnergyIlluminanceBinding>inflateInternal(inflater, R.layout.item_energy_illuminance, null, false, component);
  }

  public static ItemEnergyIlluminanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEnergyIlluminanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_energy_illuminance.
    return (ItemEnergyIlluminanceBinding)bind(component, view, R.layout.item_energy_illuminance);
  }
}
