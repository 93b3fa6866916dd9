/*
 * ARouter provider registered at /moduleMine/MineMarketFragment; each createFragment call returns
 * whatever MineMarketFragment.create() gives, and init(context) does nothing, so there is no setup
 * beforehand.
 */
package com.zaltavia.module_mine.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_mine.fragment.MineMarketFragment

@Route(path = "/moduleMine/MineMarketFragment", name = "个人中心-应用市场")
class MineMarketProvider : FragmentProvider {
    override fun createFragment(): Fragment {
        return MineMarketFragment.create()
    }

    override fun init(context: Context) {
    }

}
