/*
 * Property delegates that store each value in a Bundle under the property's name. bundleDelegate
 * takes a function that finds the bundle for any owner. Fragment.args uses the fragment's
 * arguments and creates an empty Bundle first when none is set.
 */
package com.jalnolio.library_common.ex

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 操作Bundle相关扩展函数
 */

inline fun <F, reified T> bundleDelegate(
    crossinline bundleProvider: (F) -> Bundle
): ReadWriteProperty<F, T?> {
    return object : ReadWriteProperty<F, T?> {

        override fun getValue(thisRef: F, property: KProperty<*>): T? {
            // The stored value is cast to T, so a value of another type fails at this point or at
            // its use.
            return bundleProvider(thisRef).get(property.name) as T
        }

        override fun setValue(thisRef: F, property: KProperty<*>, value: T?) {
            // Going through a one-entry bundleOf lets it pick the put method from the value's
            // runtime type; bundleOf throws for unsupported types.
            bundleProvider(thisRef).putAll(bundleOf(property.name to value))
        }
    }
}

inline fun <reified T> Fragment.args(): ReadWriteProperty<Fragment, T?> {
    return object : ReadWriteProperty<Fragment, T?> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
            // requireArguments throws when arguments is null, so an empty Bundle is set first.
            if (arguments == null) arguments = Bundle()
            return requireArguments().run { get(property.name) } as T
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {

            if (arguments == null) arguments = Bundle()
            requireArguments().run { putAll(bundleOf(property.name to value)) }
        }

    }
}
