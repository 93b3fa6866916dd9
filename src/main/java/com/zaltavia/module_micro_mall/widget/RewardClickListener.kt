/*
 * Handles a tap on the reward button by showing a toast. It neither closes the layer nor reads the
 * view.
 */
package com.zaltavia.module_micro_mall.widget

import android.view.View
import com.zaltavia.utils.ToastUtil
import per.goweii.anylayer.Layer

object RewardClickListener : Layer.OnClickListener {


    override fun onClick(layer: Layer?, v: View?) {
        ToastUtil.showToast("领取奖励")
    }

}
