/*
 * ARouter provider registered at /moduleMine/MineZbOnlyUserFragment; each createFragment call
 * returns whatever MineZbOnlyUserFragment.create() gives, and init(context) does nothing, so there
 * is no setup before the first request.
 */
package com.zaltavia.module_mine.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_mine.fragment.MineZbOnlyUserFragment

@Route(path = "/moduleMine/MineZbOnlyUserFragment", name = "个人中心-众包只含用户")
class MineZbOnlyUserProvider : FragmentProvider {
    override fun createFragment(): Fragment {
        return MineZbOnlyUserFragment.create()
    }

    override fun init(context: Context) {
    }

}
