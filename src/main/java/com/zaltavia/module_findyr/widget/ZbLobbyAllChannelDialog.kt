package com.zaltavia.module_findyr.widget

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.zaltavia.module_findyr.R
import com.zaltavia.module_findyr.fragment.ZbLobbyFragment
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

/**
 * Lists the categories (id = position + 1). The checked one is ZbLobbyFragment.classifyId.
 */
class ZbLobbyAllChannelDialog {

    fun show(anchor: View, onClick: OnClick, listener: g.f) {
        d_2.b(anchor.context)
            .a(R.layout.findyr_dialog_all_channel)
            .c(true)
            .b(0.05F)
            .a(DialogLayer.a_2.ZOOM)
            .c(Gravity.TOP)
            .e(Color.parseColor("#33000000"))
            .a(listener)
            .a(g.c_2 { layer -> bind(layer, onClick) })
            .s_()
    }

    private fun bind(layer: g, onClick: OnClick) {
        val channels = layer.g<LinearLayout>(R.id.ll_channels)
        channels.removeAllViews()
        channels.resources.getStringArray(R.array.findyr_categories).forEachIndexed { i, name ->
            val channelId = i + 1
            channels.addView(CheckBox(channels.context).apply {
                text = name
                isChecked = channelId == ZbLobbyFragment.classifyId
                setOnClickListener {
                    if (channelId == ZbLobbyFragment.classifyId) onClick.onUnCheckClick(layer)
                    else onClick.onCheckedClick(layer, channelId)
                }
            })
        }
    }

    interface OnClick {
        fun onUnCheckClick(dialog: g)
        fun onCheckedClick(dialog: g, index: Int)
    }
}
