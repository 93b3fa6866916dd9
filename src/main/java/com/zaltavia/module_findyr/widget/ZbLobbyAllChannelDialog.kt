/*
 * Shows a dialog anchored to the top with one checkbox per category from a string array. Both the
 * check marks and the click routing read the shared ZbLobbyFragment.classifyId, so the dialog
 * shows whichever category the lobby holds when it binds. The caller's OnClick decides what
 * changes; the dialog itself never writes classifyId.
 */
package com.zaltavia.module_findyr.widget

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.zaltavia.module_findyr.R
import com.zaltavia.module_findyr.fragment.ZbLobbyFragment
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

/**
 * Lists the categories (id = position + 1). The checked one is ZbLobbyFragment.classifyId.
 */
class ZbLobbyAllChannelDialog {

    fun show(anchor: View, onClick: OnClick, listener: Layer.OnVisibleChangeListener) {
        AnyLayer.dialog(anchor.context)
            .contentView(R.layout.findyr_dialog_all_channel)
            .cancelableOnTouchOutside(true)
            .backgroundDimAmount(0.05F)
            .animStyle(DialogLayer.AnimStyle.ZOOM)
            .gravity(Gravity.TOP)
            .backgroundColorInt(Color.parseColor("#33000000"))
            .onVisibleChangeListener(listener)
            .bindData(Layer.DataBinder { layer -> bind(layer, onClick) })
            .show()
    }

    private fun bind(layer: Layer, onClick: OnClick) {
        val channels = layer.getView<LinearLayout>(R.id.ll_channels)
        // If the binder runs again, clearing first keeps the boxes from being added twice.
        channels.removeAllViews()
        channels.resources.getStringArray(R.array.findyr_categories).forEachIndexed { i, name ->
            val channelId = i + 1
            channels.addView(CheckBox(channels.context).apply {
                text = name
                isChecked = channelId == ZbLobbyFragment.classifyId
                setOnClickListener {
                    // Clicking the category already selected reports an uncheck. Any other box
                    // reports its id; for example, the third name gives id 3. The box's own
                    // toggled state is not read.
                    if (channelId == ZbLobbyFragment.classifyId) onClick.onUnCheckClick(layer)
                    else onClick.onCheckedClick(layer, channelId)
                }
            })
        }
    }

    /**
     * Both callbacks receive the dialog layer. index is the category id, which starts at 1, not
     * the list position.
     */
    interface OnClick {
        fun onUnCheckClick(dialog: Layer)
        fun onCheckedClick(dialog: Layer, index: Int)
    }
}
