/*
 * Fills the QR code dialog when its layer binds, using the item passed in at construction.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.bean.MicroMallData.MicroMallItem
import com.zaltavia.utils.picture.GlideEngine
import per.goweii.anylayer.Layer

/**
 * Shows the item's QR code image and name.
 */
class QrCodeBinder(private val item: MicroMallItem, private val context: Context) : Layer.DataBinder {

    override fun bindData(layer: Layer?) {
        // A null layer returns without loading anything.
        if (layer == null) return
        // The image loads with the constructor's context, not the layer's, so that context must
        // still be alive when the dialog binds.
        GlideEngine.createGlideEngine().loadImage(context, item.qrcode, layer.getView<ImageView>(R.id.iv_qrcode))
        layer.getView<TextView>(R.id.tv_qrcode_name).text = item.name
    }
}
