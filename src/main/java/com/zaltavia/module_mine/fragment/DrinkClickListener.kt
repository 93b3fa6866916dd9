/*
 * Click handler that opens the earn-health route through ActivityNavigator with index 0, ignoring
 * the clicked view.
 */
package com.zaltavia.module_mine.fragment

import android.view.View
import com.zaltavia.frame.common.navigation.ActivityNavigator

internal object DrinkClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityNavigator.navigateWithIndex("/moduleGameEarnHealth/EarnHealthMainActivity", 0)
    }
}
