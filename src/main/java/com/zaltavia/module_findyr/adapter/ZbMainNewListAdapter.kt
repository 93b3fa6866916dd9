/*
 * Binds task rows for the task lists; LoadMoreModule adds load-more support to the adapter.
 */
package com.zaltavia.module_findyr.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.module_findyr.R
import com.zaltavia.utils.picture.GlideEngine

/**
 * One row per task: image, title, what is left and the price, as the headers show them.
 */
class ZbMainNewListAdapter(data: ArrayList<ZbTaskInfoData.Data>) :
    BaseQuickAdapter<ZbTaskInfoData.Data, BaseViewHolder>(R.layout.findyr_item_task, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ZbTaskInfoData.Data) {
        // The image goes through the shared GlideEngine, using the row view's context.
        GlideEngine.createGlideEngine()
            .loadImage(holder.itemView.context, item.head_img, holder.getView<ImageView>(R.id.iv_task))
        // The price follows is_vip: vip_price when it is true, otherwise no_vip_price, with 元
        // appended. For example, is_vip false and no_vip_price "1.5" show 1.5元.
        holder.setText(R.id.tv_task_title, item.title)
            .setText(R.id.tv_task_residue, "剩余${item.balance_count}")
            .setText(R.id.tv_task_price, "${if (item.is_vip) item.vip_price else item.no_vip_price}元")
    }
}
