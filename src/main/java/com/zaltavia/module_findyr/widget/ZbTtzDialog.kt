/*
 * Builds a centred dialog that lists the recommended tasks as text rows of title and price; the
 * close button dismisses it.
 */
package com.zaltavia.module_findyr.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.module_findyr.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

/**
 * The recommended tasks in a dialog.
 */
object ZbTtzDialog {

    fun show(context: Context, list: ArrayList<ZbTaskInfoData.Data>) {
        AnyLayer.dialog(context)
            .contentView(R.layout.findyr_dialog_ttz)
            .cancelableOnTouchOutside(true)
            .backgroundDimAmount(0.05F)
            .animStyle(DialogLayer.AnimStyle.ZOOM)
            .gravity(Gravity.CENTER)
            .backgroundColorInt(Color.parseColor("#33000000"))
            .onClickToDismiss(R.id.btn_ttz_close)
            .bindData(Layer.DataBinder { layer ->
                val rows = layer.getView<LinearLayout>(R.id.ll_ttz_list)
                // Rows are cleared before they are added, so a repeated bind does not double the
                // list.
                rows.removeAllViews()
                list.forEach { item ->
                    rows.addView(TextView(context).apply {
                        // The price is vip_price when is_vip is true, otherwise no_vip_price; for
                        // example, no_vip_price "2" gives "Title  2元".
                        text = "${item.title}  ${if (item.is_vip) item.vip_price else item.no_vip_price}元"
                        // setPadding takes pixels, not dp, so the row spacing varies with screen
                        // density.
                        setPadding(0, 16, 0, 16)
                    })
                }
            })
            .show()
    }
}
