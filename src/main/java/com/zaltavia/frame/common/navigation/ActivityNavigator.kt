/*
 * Starts screens either by a router path, optionally passing an index, or by a plain Intent from
 * the given context.
 */
package com.zaltavia.frame.common.navigation

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

object ActivityNavigator {

    /**
     * The path must be registered with the router; navigation() resolves it and opens the target.
     */
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * The index goes to the screen as the Int extra "index".
     */
    fun navigateWithIndex(path: String, index: Int) {
        ARouter.getInstance().build(path).withInt("index", index).navigation()
    }

    fun startActivity(context: Context, clazz: Class<*>) {
        context.startActivity(Intent(context, clazz))
    }

    fun toActivity(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
