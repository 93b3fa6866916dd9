/*
 * ARouter provider registered at /moduleMine/MineMarket2Fragment; each createFragment call returns
 * whatever MineMarket2Fragment.create() gives, and init(context) does nothing, so there is no
 * setup beforehand.
 */
package com.zaltavia.module_mine.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_mine.fragment.MineMarket2Fragment

@Route(path = "/moduleMine/MineMarket2Fragment", name = "个人中心2-应用市场")
class MineMarket2Provider : FragmentProvider {
    override fun createFragment(): Fragment {
        return MineMarket2Fragment.create()
    }

    override fun init(context: Context) {
    }

}
