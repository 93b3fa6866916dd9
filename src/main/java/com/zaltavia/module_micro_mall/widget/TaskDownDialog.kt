/*
 * Shows an app-download task dialog whose content is one native ad, and holds the state the ad
 * pieces share. showTaskDownDialog builds the dialog and lets AdDialogBinder load an ad into
 * adData and call showNativeAd. showNativeAd fills the views and binds the ad with an
 * AdEventListener, which calls updateButtonStatus on every status change. Because adData lives in
 * this object, only one ad is held at a time. It is destroyed when the dialog closes, and resume()
 * forwards to it.
 */
package com.zaltavia.module_micro_mall.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.zaltavia.module_micro_mall.R
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.MyButton
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

object TaskDownDialog {
    /**
     * These codes are compared with adData.appStatus in updateButtonStatus and AdEventListener.
     * They are vars, so changing one changes the matching in both places.
     */
    var statusDownload = 0
    var statusActivate = 1
    var statusDownloading = 4
    var statusInstall = 8
    var statusFailed = 16
    var statusPending = 32

    /**
     * Set by AdDialogBinder once an ad loads, and read by resume(). It is null until then, and
     * destroyed and null again once the dialog closes.
     */
    var adData: NativeUnifiedADData? = null

    fun showTaskDownDialog(context: Context) {
        val layer = AnyLayer.dialog(context)
                .contentView(R.layout.micro_mall_task_down)
                .cancelableOnTouchOutside(false)
                .backgroundDimAmount(0.05F)
                .animStyle(DialogLayer.AnimStyle.ZOOM)
                .gravity(Gravity.CENTER)
                .backgroundColorInt(Color.parseColor("#33000000"))
                .onClick(RewardClickListener, R.id.ad_btn_get)
                .bindData(AdDialogBinder(context))
                .onVisibleChangeListener(object : Layer.OnVisibleChangeListener {
                    // The ad holds its listener, the buttons and the context: release it with the
                    // dialog.
                    override fun onDismiss(layer: Layer?) {
                        adData?.destroy()
                        // Clearing the field turns resume() into a no-op until the next ad loads.
                        adData = null
                    }

                    override fun onShow(layer: Layer?) {
                    }
                })
                .show()
        // A host screen that is destroyed closes the dialog, and so releases the ad.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) layer.dismiss()
        })
    }


    /**
     * 显示广告
     */
    fun showNativeAd(context: Context, adData: NativeUnifiedADData, mContainer: NativeAdContainer) {

        // bindAdToView makes the views in this list clickable for the ad: the whole container and
        // the status button. The reward button is left out and keeps RewardClickListener.
        val clickList: MutableList<View> = ArrayList()

        val logo = mContainer.findViewById<ImageView>(R.id.ad_logo)
        val titleView = mContainer.findViewById<TextView>(R.id.ad_title)
        val descView = mContainer.findViewById<TextView>(R.id.ad_desc)
        val btnStatus = mContainer.findViewById<MyButton>(R.id.ad_btn_status)
        val btnGet = mContainer.findViewById<MyButton>(R.id.ad_btn_get)
        // The reward button starts disabled. In this code only AdEventListener's click path turns
        // it back on.
        btnGet.isTouch = false

        val glideEngine = GlideEngine.createGlideEngine()
        glideEngine.loadImage(context, adData.iconUrl, logo)

        titleView.text = adData.title
        descView.text = adData.desc

        clickList.add(mContainer)
        clickList.add(btnStatus)

        //更新按钮显示状态
        updateButtonStatus(btnStatus, btnGet, adData)
        // The labels are set before binding, so the status button shows the right text as soon as
        // the ad is shown.
        adData.bindAdToView(context, mContainer, null, clickList)
        // The listener holds both buttons so that later status changes and clicks can update them.
        adData.setNativeAdEventListener(AdEventListener(adData, btnStatus, btnGet))
    }


    fun updateButtonStatus(button: Button, buttonGet: MyButton, adData: NativeUnifiedADData) {
        // Download and pending both reset the reward button to disabled. Activate, install and
        // failed change only the label, so a reward button enabled by AdEventListener stays
        // enabled. Any code not listed falls through to the browse label.
        when (adData.appStatus) {
            statusDownload, statusPending -> {
                button.text = "下载"
                buttonGet.isTouch = false
                buttonGet.setBackgroundResource(R.drawable.bg_50dp_btn_nomal)
            }
            statusActivate -> {
                button.text = "去激活"
            }
            statusDownloading -> {
                // For example, status 4 with progress 37 shows "37%".
                button.text = adData.progress.toString() + "%"
            }
            statusInstall -> {
                button.text = "安装"
            }
            statusFailed -> {
                button.text = "下载失败"
            }
            else -> {
                button.text = "浏览"
            }
        }
    }

    /**
     * Forwards to the current ad, and does nothing when no ad is loaded or the dialog has been
     * dismissed.
     */
    fun resume() {
        adData?.resume()
    }
}
