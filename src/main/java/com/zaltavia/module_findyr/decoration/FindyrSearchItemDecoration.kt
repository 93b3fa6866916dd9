/*
 * Pads each RecyclerView item on both sides and below.
 */
package com.zaltavia.module_findyr.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * space (px) left, right and below each item.
 */
class FindyrSearchItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        // Top stays 0, so the first item sits flush with the list's top edge; a space of 8 gives
        // 8px left, right and bottom.
        outRect.bottom = space
    }
}
