/*
 * Shows each category string in a list row by setting it on the item_name view.
 */
package com.zaltavia.module_micro_mall.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_micro_mall.R

class CategoryAdapter(layoutResId: Int, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        convertItem(holder, item)
    }

    protected open fun convertItem(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.item_name, item)
    }
}
