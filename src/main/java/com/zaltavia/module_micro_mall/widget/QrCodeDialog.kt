package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.bean.MicroMallData.MicroMallItem
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2

object QrCodeDialog {

    /**
     * A new QrCodeBinder is built on every call, so each dialog shows only the item passed in
     * here. The backdrop is the same 20% black as the other dialogs.
     */
    fun show(context: Context, item: MicroMallItem) {
        d_2.b(context)
                .a(R.layout.micro_mall_qrcode_tips)
                .c(true)
                .b(0.05F)
                .a(DialogLayer.a_2.ZOOM)
                .c(Gravity.CENTER)
                .e(Color.parseColor("#33000000"))
                .a(*intArrayOf(R.id.btn_dismiss))
                .a(QrCodeBinder(item, context))
                .s_();
    }

}
