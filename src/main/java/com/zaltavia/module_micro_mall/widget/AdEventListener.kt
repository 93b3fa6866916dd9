/*
 * Receives the SDK events for one bound ad and keeps the dialog's two buttons in step with it.
 * Each status change re-renders the labels through TaskDownDialog.updateButtonStatus. A click
 * while the app is in the activate state marks the task done and enables the reward button.
 */
package com.zaltavia.module_micro_mall.widget

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.zaltavia.module_ad.utils.AdLogger
import com.zaltavia.module_micro_mall.R
import com.zaltavia.view.MyButton

class AdEventListener(private val adData: NativeUnifiedADData, private val button: MyButton, private val buttonGet: MyButton) : NativeADEventListener {

    override fun onADStatusChanged() {
        Log.d(AdLogger.tag, "广告状态变化 --->${adData.appStatus}")
        TaskDownDialog.updateButtonStatus(button, buttonGet, adData)
    }

    override fun onADError(error: AdError) {
        Log.d(AdLogger.tag, "错误回调 error code :${error.errorCode}  error msg: ${error.errorMsg}")
    }

    override fun onADClicked() {
        Log.d(AdLogger.tag, "广告被点击")
        // The status is read at click time, so only a click while it equals statusActivate leads
        // to completion.
        val appStatus = adData.appStatus
        if (appStatus == TaskDownDialog.statusActivate) {
            // The view changes are posted to the main looper, so they run on the UI thread
            // whatever thread delivered the click.
            Handler(Looper.getMainLooper()).postDelayed({
                button.text = "已完成"
                button.isTouch = false
                button.setBackgroundResource(R.drawable.bg_50dp_btn_nomal)
                buttonGet.isTouch = true
                buttonGet.setBackgroundResource(R.drawable.bg_50dp_btn_select)
            }, 666)
        }
    }

    override fun onADExposed() {
        Log.d(AdLogger.tag, "广告曝光")
    }

}
