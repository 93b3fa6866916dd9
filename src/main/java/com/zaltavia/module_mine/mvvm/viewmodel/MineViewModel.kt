/*
 * A view model holding only the Application, with no state of its own.
 */
package com.zaltavia.module_mine.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MineViewModel(application: Application) : AndroidViewModel(application)
