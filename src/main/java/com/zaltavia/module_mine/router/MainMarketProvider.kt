/*
 * ARouter provider registered at /moduleMine/MainMarketFragment; each createFragment call returns
 * whatever MainMarketFragment.create() gives, and init(context) does nothing, so there is no setup
 * beforehand.
 */
package com.zaltavia.module_mine.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_mine.fragment.MainMarketFragment

@Route(path = "/moduleMine/MainMarketFragment", name = "应用市场-首页")
class MainMarketProvider : FragmentProvider {
    override fun createFragment(): Fragment {
        return MainMarketFragment.create()
    }

    override fun init(context: Context) {
    }

}
