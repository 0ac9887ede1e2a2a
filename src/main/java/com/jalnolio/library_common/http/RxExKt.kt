package com.jalnolio.library_common.http

import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 线程切换: work on io, results on the main thread.
 */
fun <T> Observable<T>.io2Main(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Ends the stream with the activity's lifecycle.
 */
fun <T> Observable<T>.bindToLifecycle(lifecycle: LifecycleProvider<ActivityEvent>): Observable<T> =
    compose(lifecycle.bindToLifecycle<T>())

/**
 * Ends the stream with the fragment's lifecycle.
 */
fun <T> Observable<T>.bindToFLifecycle(lifecycle: LifecycleProvider<FragmentEvent>): Observable<T> =
    compose(lifecycle.bindToLifecycle<T>())
