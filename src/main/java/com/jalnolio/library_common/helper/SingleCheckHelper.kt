package com.jalnolio.library_common.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * One selected item at a time. check is the item selected at first; with isHide it is not
 * shown as selected until the user taps an item.
 */
class SingleCheckHelper(
    handle: HandleStateChange,
    private val recyclerView: RecyclerView,
    check: Int,
    isHide: Boolean = false
) : CheckHelper(handle) {

    private var checked: Int = if (isHide) -1 else check

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        handle.stateChange(holder, position == checked)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = checked
            checked = pos
            if (old != pos && old >= 0) {
                recyclerView.findViewHolderForAdapterPosition(old)?.let { handle.stateChange(it, false) }
                    ?: recyclerView.adapter?.notifyItemChanged(old)
            }
            handle.stateChange(holder, true)
            handle.clickWhich(pos)
        }
    }
}
