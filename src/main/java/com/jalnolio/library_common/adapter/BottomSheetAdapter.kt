/*
 * Binds each SheetData of a fixed list to a row inflated from the caller's layoutId. Title and
 * description go into views found by id, and each bound holder and position is passed to
 * checkHelper.
 */
package com.jalnolio.library_common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolio.library_common.R
import com.jalnolio.library_common.helper.CheckHelper
import com.jalnolio.library_common.helper.SheetData

/**
 * Sheet rows: title, optional description, and a check state kept by checkHelper.
 */
class BottomSheetAdapter(
    private val checkHelper: CheckHelper,
    private val data: List<SheetData>,
    private val context: Context,
    private val layoutId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // This anonymous holder caches no views, so every bind repeats the findViewById lookups.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // The safe calls let a layout without either text view still bind; the missing view is
        // skipped.
        holder.itemView.findViewById<TextView>(R.id.sheet_item_text)?.text = item.title
        holder.itemView.findViewById<TextView>(R.id.sheet_item_sub_text)?.apply {
            // A null or empty description uses GONE, so the row takes no space for it.
            visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = item.description
        }
        checkHelper.bind(holder, position)
    }
}
