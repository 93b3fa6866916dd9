/*
 * Sets up the category dialog's list when the layer binds: a vertical layout manager, an adapter
 * over the string array, and an item listener that is given the adapter, the callback and the
 * layer.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.module_micro_mall.R
import per.goweii.anylayer.Layer

/**
 * Fills category_list with the categories of the string-array micro_mall_categories.
 */
class CategoryBinder(private val context: Context, private val onClick: CategoryDialog.OnCategoryClickListener) : Layer.DataBinder {

    override fun bindData(layer: Layer?) {
        // With a null layer there is no view to fill, so it returns at once.
        if (layer == null) return
        val list = layer.getView<RecyclerView>(R.id.category_list)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = CategoryAdapter(R.layout.micro_mall_item_category,
                context.resources.getStringArray(R.array.micro_mall_categories).toMutableList())
        adapter.setOnItemClickListener(ItemClickListener(adapter, onClick, layer))
        list.adapter = adapter
    }
}
