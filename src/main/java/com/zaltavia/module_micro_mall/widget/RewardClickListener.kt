package com.zaltavia.module_micro_mall.widget

import android.view.View
import com.zaltavia.utils.ToastUtil
import per.goweii.anylayer.g

/**
 * A stateless shared handler. It only shows a toast and leaves the layer open.
 */
object RewardClickListener : g.e_2 {


    override fun onClick(layer: g?, v: View?) {
        ToastUtil.showToast("领取奖励")
    }

}
