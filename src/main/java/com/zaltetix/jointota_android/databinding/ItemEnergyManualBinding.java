/*
 * Binds the item_energy_manual layout to a ManualControlModel and exposes its single input
 * EditText. The inflate overloads all target the same layout id, with or without a parent, and the
 * bind overloads attach to a view already built from it. The subclass implements setItem and fills
 * the mItem field that getItem reads.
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
import com.zaltetix.jointota_android.entities.ManualControlModel;

/**
 * Base class for inflated bindings.
 */
public abstract class ItemEnergyManualBinding extends ViewDataBinding {
  /**
   * The only public view; the subclass supplies it from view slot 2.
   */
  @NonNull
  public final EditText etInput;

  /**
   * Null until the subclass setItem runs.
   */
  @Bindable
  protected ManualControlModel mItem;

  protected ItemEnergyManualBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
  }
    


  public abstract void setItem( @Nullable ManualControlModel item);

  @Nullable
  public ManualControlModel getItem() {
    return mItem;
  }



  @NonNull
  public static ItemEnergyManualBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnergyManualBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_energy_manual under the given parent, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemEnergyManualBinding>inflateInternal(inflater, R.layout.item_energy_manual, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnergyManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnergyManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the view comes back unattached.
    return ViewDataBinding.<ItemEnergyManualBinding>inflateInternal(inflater, R.layout.item_energy_manual, null, false, component);
  }

  public static ItemEnergyManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEnergyManualBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_energy_manual.
    return (ItemEnergyManualBinding)bind(component, view, R.layout.item_energy_manual);
  }
}
