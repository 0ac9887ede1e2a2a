package com.jalnolio.library_common.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Selection state of list items; HandleStateChange draws the state and receives the clicks.
 */
abstract class CheckHelper(protected val handle: HandleStateChange) {

    interface HandleStateChange {
        fun stateChange(holder: RecyclerView.ViewHolder, select: Boolean)
        fun clickWhich(position: Int)
    }

    abstract fun bind(holder: RecyclerView.ViewHolder, position: Int)
}
