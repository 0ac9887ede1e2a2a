/*
 * A process-wide singleton that tracks activities on a stack in the order they were added, so the
 * most recently added one is the top. Callers must pair addActivity with removeActivity, because
 * the finish helpers only call finish() and do not pop entries. The one exception is
 * finishAllActivity, which clears the stack. The fragment stack has no helper methods and is
 * reached only through fragmentStack.
 */
package com.jalnolio.library_common.base

import android.app.Activity
import androidx.fragment.app.Fragment
import java.util.Stack

class AppManager private constructor() {
    companion object {
        /**
         * SYNCHRONIZED lazy creates exactly one instance on first access, even if several threads
         * ask at once.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppManager()
        }
    }

    private val mActivityStack: Stack<Activity> by lazy { Stack<Activity>() }

    val activityStack get() = mActivityStack

    private var mFragmentStack: Stack<Fragment> = Stack()

    val fragmentStack get() = mFragmentStack

    fun addActivity(activity: Activity): Boolean {
        return mActivityStack.add(activity)
    }

    fun removeActivity(activity: Activity): Boolean {
        return mActivityStack.remove(activity)
    }

    fun isActivity(): Boolean {
        return mActivityStack.isNotEmpty()
    }


    /**
     * lastElement throws on an empty stack. Check isActivity first, or use currentActivityOrNull
     * instead.
     */
    fun currentActivity(): Activity {
        return mActivityStack.lastElement()
    }

    /**
     * Walks from the top of the stack downward and returns the first activity that is neither
     * finishing nor destroyed. It returns null if none qualifies, including when the stack is
     * empty.
     */
    fun currentActivityOrNull(): Activity? {
        synchronized(mActivityStack) {
            val listItr = mActivityStack.listIterator(mActivityStack.size)
            while (listItr.hasPrevious()) {
                val previous = listItr.previous()
                if (!previous.isFinishing && !previous.isDestroyed)
                    return previous
            }
            return null
        }
    }

    /**
     * Skips activities that are already finishing, so finish() is not called twice on the same
     * one.
     */
    fun finishActivity(activity: Activity) {
        if (!activity.isFinishing) {
            activity.finish()
        }

    }

    /**
     * Stops at the first match in iteration order, which is the oldest matching instance. Newer
     * instances of the same class stay open.
     */
    fun finishActivity(cls: Class<*>) {
        for (activity in mActivityStack) {
            if (activity.javaClass == cls) {
                finishActivity(activity)
                break
            }
        }
    }

    /**
     * Every tracked activity is asked to finish, and then the stack is emptied whether or not
     * removeActivity ran.
     */
    fun finishAllActivity() {
        for (activity in mActivityStack) {
            finishActivity(activity)
        }
        mActivityStack.clear()
    }

    /**
     * The match is on the exact class, so subclasses do not match. It returns the oldest instance,
     * or null if there is none.
     */
    fun getActivity(cls: Class<*>): Activity? {
        for (activity in mActivityStack) {
            if (activity.javaClass == cls) {
                return activity
            }
        }
        return null
    }

}
