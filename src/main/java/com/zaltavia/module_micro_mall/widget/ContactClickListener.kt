/*
 * Handles clicks on the contact dialog's three buttons, reading each value from string resources.
 * A null view or any other view id is ignored.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.ToastUtil
import per.goweii.anylayer.Layer

/**
 * Copies the WeChat id or the QQ number, or opens the dialer with the phone number.
 */
class ContactClickListener(private val context: Context) : Layer.OnClickListener {

    override fun onClick(layer: Layer?, v: View?) {
        when (v?.id) {
            R.id.btn_copy_wechat -> {
                copy(context.getString(R.string.micro_mall_contact_wechat))
                ToastUtil.showToast("已复制微信号")
            }
            R.id.btn_copy_qq -> {
                copy(context.getString(R.string.micro_mall_contact_qq))
                ToastUtil.showToast("已复制QQ号")
            }
            R.id.btn_call -> {
                // ACTION_DIAL only puts the number into the dialer; the user still places the
                // call, so no call permission is involved.
                context.startActivity(Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + context.getString(R.string.micro_mall_contact_phone))))
            }
        }
    }

    private fun copy(text: String) {
        // The copy replaces whatever is on the clipboard, under the label "contact".
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("contact", text))
    }
}
