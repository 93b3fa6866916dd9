/*
 * Turns a row tap in the category list into a selection: the string at that position goes to the
 * listener, then the layer closes.
 */
package com.zaltavia.module_micro_mall.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.module_micro_mall.widget.CategoryDialog.OnCategoryClickListener
import per.goweii.anylayer.Layer

class ItemClickListener(private val categoryAdapter: CategoryAdapter, private val onClick: OnCategoryClickListener, private val layer: Layer) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This reads from categoryAdapter, not the adapter argument, so the listener must be
        // attached to that same adapter for the position to match.
        onClick.onCategorySelected(categoryAdapter.data[position])
        layer.dismiss()
    }

}
