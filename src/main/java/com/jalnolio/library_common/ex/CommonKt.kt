/*
 * call clears a MutableLiveData by setting null, and createIntent hands Intent building to Anko.
 */
package com.jalnolio.library_common.ex

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import kotlin.Pair

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 将值置为null
 */
fun <T> MutableLiveData<T>.call() {
    // setValue throws off the main thread, so call must run there.
    this.value = null
}

fun <T : Any> Fragment.createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
    return AnkoInternals.createIntent(ctx, clazz, params)
}
