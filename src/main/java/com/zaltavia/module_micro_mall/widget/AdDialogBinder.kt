/*
 * Loads a native ad into the task dialog each time the dialog's content is bound. It starts the ad
 * SDK, requests ads with loadData(10), and on success keeps the first ad in TaskDownDialog.adData.
 * It then hands that ad to TaskDownDialog.showNativeAd for rendering. A failed load, or a first ad
 * that is not an app ad, closes the dialog instead.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.util.Log
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.util.AdError
import com.zaltavia.module_ad.utils.AdLogger
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.ToastUtil
import per.goweii.anylayer.Layer

class AdDialogBinder(private val context: Context): Layer.DataBinder {

    override fun bindData(layer: Layer?) {

        GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID")

        // The layer must be non-null and its layout must hold a NativeAdContainer with this id, or
        // the cast throws before any ad is requested.
        val mContainer = layer?.getView(R.id.native_ad_container) as NativeAdContainer
        val posId = "YOUR_GDT_POS_ID"
        val tempAdManager = NativeUnifiedAD(context, posId, object : NativeADUnifiedListener {
            override fun onADLoaded(adList: MutableList<NativeUnifiedADData>) {
                for (nativeUnifiedADData in adList) {
                    Log.e(AdLogger.tag, "获取到的广告名称：" + nativeUnifiedADData.title)
                    Log.e(AdLogger.tag, "获取到的广告类型：" + nativeUnifiedADData.isAppAd)
                }
                // Only the first ad is used. It goes into the shared field that resume() and the
                // dialog's dismiss handler read.
                TaskDownDialog.adData = adList[0]
                // The dialog's buttons follow an app's download status, so any ad that is not an
                // app ad is destroyed and the dialog closes.
                if (!TaskDownDialog.adData!!.isAppAd) {
                    TaskDownDialog.adData!!.destroy()
                    ToastUtil.showToast("未拉取到广告！")
                    cancel(layer)
                    return
                }
                TaskDownDialog.showNativeAd(context, TaskDownDialog.adData!!, mContainer)
            }

            override fun onNoAD(error: AdError) {
                // Only error code 5004 shows the toast. Every failed load closes the dialog.
                if (error.errorCode == 5004) {
                    ToastUtil.showToast("未拉取到广告！")
                }
                cancel(layer)
                Log.d(AdLogger.tag, "onNoAd error code: ${error.errorCode}, error msg: ${error.errorMsg}")
            }

        })
        tempAdManager.loadData(10)
        TaskDownDialog.adData?.destroy()
    }

    /**
     * 关闭弹窗
     */
    private fun cancel(layer: Layer?) {
        layer?.dismiss()
    }



}
