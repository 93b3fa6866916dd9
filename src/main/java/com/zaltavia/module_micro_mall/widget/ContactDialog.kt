/*
 * Opens a centered contact dialog with three action buttons and a close button.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zaltavia.module_micro_mall.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

object ContactDialog {

    fun show(context: Context) {
        AnyLayer.dialog(context)
                .contentView(R.layout.micro_mall_contact_ta)
                .cancelableOnTouchOutside(true)
                .backgroundDimAmount(0.05F)
                .animStyle(DialogLayer.AnimStyle.ZOOM)
                .gravity(Gravity.CENTER)
                .backgroundColorInt(Color.parseColor("#33000000"))
                .onClickToDismiss(R.id.btn_dismiss)
                .onClickToDismiss(ContactClickListener(context), R.id.btn_copy_wechat, R.id.btn_copy_qq, R.id.btn_call)
                .show()
    }

}
