/*
 * Lazily creates one shared factory with double-checked locking and builds MineViewModel objects
 * from the stored Application.
 */
package com.zaltavia.module_mine.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_mine.mvvm.viewmodel.MineViewModel

/**
 * Makes MineViewModel; one instance for the whole app.
 */
class MineModelFactory private constructor(private val application: Application) : ViewModelProvider.Factory {

    companion object {
        @Volatile
        private var INSTANCE: MineModelFactory? = null

        @JvmStatic
        fun getInstance(application: Application): MineModelFactory? {
            if (INSTANCE == null) {
                synchronized(MineModelFactory::class.java) {
                    if (INSTANCE == null) {
                        // Later calls keep the first Application; passing a different one has no
                        // effect.
                        INSTANCE = MineModelFactory(application)
                    }
                }
            }
            return INSTANCE
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts MineViewModel or any supertype of it, such as ViewModel; any
        // other class throws.
        if (modelClass.isAssignableFrom(MineViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MineViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
