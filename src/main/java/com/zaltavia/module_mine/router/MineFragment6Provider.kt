/*
 * ARouter provider registered at /moduleMine/MineFragment6; each createFragment call returns the
 * result of MineFragment6.create(), and init(context) is empty, so nothing is prepared beforehand.
 */
package com.zaltavia.module_mine.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.FragmentProvider
import com.zaltavia.module_mine.fragment.MineFragment6

@Route(path = "/moduleMine/MineFragment6", name = "个人中心6")
class MineFragment6Provider : FragmentProvider {
    override fun createFragment(): Fragment {
        return MineFragment6.create()
    }

    override fun init(context: Context) {
    }

}
