/*
 * ARouter provider registered at /moduleMine/MineZbFragment; each createFragment call returns the
 * result of MineZbFragment.create(), and init(context) is empty, so nothing is prepared
 * beforehand.
 */
package com.zaltavia.module_mine.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_mine.fragment.MineZbFragment

@Route(path = "/moduleMine/MineZbFragment", name = "个人中心-众包")
class MineZbProvider : FragmentProvider {
    override fun createFragment(): Fragment {
        return MineZbFragment.create()
    }

    override fun init(context: Context) {
    }

}
