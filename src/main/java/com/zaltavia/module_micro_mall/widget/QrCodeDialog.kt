/*
 * Opens a centered dialog for one mall item, with QrCodeBinder filling the layout from that item.
 * Tapping btn_dismiss or tapping outside closes it.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.bean.MicroMallData.MicroMallItem
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

object QrCodeDialog {

    fun show(context: Context, item: MicroMallItem) {
        AnyLayer.dialog(context)
                .contentView(R.layout.micro_mall_qrcode_tips)
                .cancelableOnTouchOutside(true)
                .backgroundDimAmount(0.05F)
                .animStyle(DialogLayer.AnimStyle.ZOOM)
                .gravity(Gravity.CENTER)
                .backgroundColorInt(Color.parseColor("#33000000"))
                .onClickToDismiss(R.id.btn_dismiss)
                .bindData(QrCodeBinder(item, context))
                .show()
    }

}
