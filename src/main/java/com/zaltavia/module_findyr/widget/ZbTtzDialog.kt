package com.zaltavia.module_findyr.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.module_findyr.R
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2
import per.goweii.anylayer.g

/**
 * The recommended tasks in a dialog.
 */
object ZbTtzDialog {

    fun show(context: Context, list: ArrayList<ZbTaskInfoData.Data>) {
        d_2.b(context)
            .a(R.layout.findyr_dialog_ttz)
            .c(true)
            .b(0.05F)
            .a(DialogLayer.a_2.ZOOM)
            .c(Gravity.CENTER)
            .e(Color.parseColor("#33000000"))
            .a(*intArrayOf(R.id.btn_ttz_close))
            .a(g.c_2 { layer ->
                val rows = layer.g<LinearLayout>(R.id.ll_ttz_list)
                rows.removeAllViews()
                list.forEach { item ->
                    rows.addView(TextView(context).apply {
                        text = "${item.title}  ${if (item.is_vip) item.vip_price else item.no_vip_price}元"
                        setPadding(0, 16, 0, 16)
                    })
                }
            })
            .s_()
    }
}
