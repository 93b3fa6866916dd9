/*
 * Click handler that opens the same earn-health route as DrinkClickListener, but passes index 1
 * instead.
 */
package com.zaltavia.module_mine.fragment

import android.view.View
import com.zaltavia.frame.common.navigation.ActivityNavigator

internal object EatClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityNavigator.navigateWithIndex("/moduleGameEarnHealth/EarnHealthMainActivity", 1)
    }
}
