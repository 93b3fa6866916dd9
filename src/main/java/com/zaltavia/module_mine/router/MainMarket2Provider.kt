/*
 * ARouter provider registered at /moduleMine/MainMarket2Fragment; each createFragment call builds
 * a new MainMarket2Fragment through create(), and init(context) does nothing, so there is no setup
 * beforehand.
 */
package com.zaltavia.module_mine.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_mine.fragment.MainMarket2Fragment

@Route(path = "/moduleMine/MainMarket2Fragment", name = "应用市场-首页2")
class MainMarket2Provider : FragmentProvider {
    override fun createFragment(): Fragment {
        return MainMarket2Fragment.create()
    }

    override fun init(context: Context) {
    }

}
