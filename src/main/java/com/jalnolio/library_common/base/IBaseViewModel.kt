/*
 * Lifecycle callbacks and message-bus hooks that a ViewModel implements, so a lifecycle owner can
 * drive it and it can hold bus subscriptions in a CompositeDisposable.
 */
package com.jalnolio.library_common.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * 功能: ViewModel的基类接口; the owner's lifecycle events reach these methods once the ViewModel is
 * added as an observer.
 */
@Suppress("DEPRECATION")
interface IBaseViewModel : LifecycleObserver {
    /**
     * ON_ANY matches every lifecycle event, so this runs alongside the event-specific method below
     * and receives the owner and the event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(owner: LifecycleOwner, event: Lifecycle.Event)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    // 注册订阅者(异步消息总线)
    fun registerRxBus(mSubscriptions: CompositeDisposable)

    // 移除订阅者(异步消息总线)
    fun removeRxBus()
}
