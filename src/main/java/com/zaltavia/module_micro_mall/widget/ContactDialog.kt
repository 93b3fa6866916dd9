package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zaltavia.module_micro_mall.R
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.d_2

object ContactDialog {

    fun show(context: Context) {
        // The copy and call buttons share one ContactClickListener, which must tell them apart by
        // view id. The #33000000 backdrop is 0x33/0xFF, about 20% black.
        d_2.b(context)
                .a(R.layout.micro_mall_contact_ta)
                .c(true)
                .b(0.05F)
                .a(DialogLayer.a_2.ZOOM)
                .c(Gravity.CENTER)
                .e(Color.parseColor("#33000000"))
                .a(*intArrayOf(R.id.btn_dismiss))
                .b(ContactClickListener(context), R.id.btn_copy_wechat, R.id.btn_copy_qq, R.id.btn_call)
                .s_();
    }

}
