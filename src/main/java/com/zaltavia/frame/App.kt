package com.zaltavia.frame

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.yj.zbsdk.ZbSdk
import com.zaltavia.frame.api.RetrofitManagerZb
import com.zaltavia.utils.ToastUtil

/**
 * Sets up what the modules rely on: toasts, the task SDK, the task server's address and the router.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtil.init(this)
        ZbSdk.getInstance().init(this)
        RetrofitManagerZb.baseUrl = getString(R.string.zb_base_url)
        ARouter.init(this)
    }
}
