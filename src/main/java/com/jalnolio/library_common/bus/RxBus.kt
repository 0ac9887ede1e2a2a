/*
 * Single process-wide event bus. post and postSticky both publish to one serialized subject, and
 * subscribers filter it by event class. postSticky also keeps the event in a map that
 * toObservableSticky reads before it subscribes.
 */
package com.jalnolio.library_common.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap

/**
 * 事件总线 (RxJava 2). A sticky event is kept per event class and replayed first to each
 * toObservableSticky subscriber.
 */
class RxBus private constructor() {
    /**
     * toSerialized lets post run from several threads at once. A PublishSubject gives subscribers
     * only the events posted after they subscribe.
     */
    private val mBus: Subject<Any> = PublishSubject.create<Any>().toSerialized()
    private val mStickyEventMap = ConcurrentHashMap<Class<*>, Any>()

    fun post(event: Any) {
        mBus.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> = mBus.ofType(eventType)

    fun postSticky(event: Any) {
        synchronized(mStickyEventMap) {
            // Each exact runtime class keeps only its latest sticky event, and a newer one
            // replaces it.
            mStickyEventMap[event.javaClass] = event
        }
        post(event)
    }

    fun <T> toObservableSticky(eventType: Class<T>): Observable<T> {
        synchronized(mStickyEventMap) {
            val observable = mBus.ofType(eventType)
            // ofType also matches subclasses, but this lookup uses the exact class. A sticky event
            // of a subclass is therefore not replayed to a subscriber of its superclass.
            val event = mStickyEventMap[eventType] ?: return observable
            return observable.startWith(eventType.cast(event))
        }
    }

    companion object {
        @Volatile
        private var sDefault: RxBus? = null

        @JvmStatic
        fun getDefault(): RxBus = sDefault ?: synchronized(RxBus::class.java) {
            sDefault ?: RxBus().also { sDefault = it }
        }

        val default: RxBus
            @JvmName("defaultBus") get() = getDefault()
    }
}
