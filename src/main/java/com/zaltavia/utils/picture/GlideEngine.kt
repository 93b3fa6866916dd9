/*
 * One shared instance whose loadImage passes the url to Glide for the given view;
 * createGlideEngine returns that same object every time.
 */
package com.zaltavia.utils.picture

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideEngine private constructor() {

    companion object {
        private val instance = GlideEngine()

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
