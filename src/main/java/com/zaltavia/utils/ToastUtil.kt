/*
 * Keeps the application context from init so that short toasts can be shown from any code.
 */
package com.zaltavia.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

object ToastUtil {

    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    fun init(context: Context) {
        // The application context is stored, not the one passed in, so no Activity is held.
        this.context = context.applicationContext
    }

    /**
     * Does nothing before init.
     */
    fun showToast(msg: String?) {
        val c = context ?: return
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show()
    }
}
