/*
 * Click handler that opens the earn-health route shared with DrinkClickListener and
 * EatClickListener, passing index 2.
 */
package com.zaltavia.module_mine.fragment

import android.view.View
import com.zaltavia.frame.common.navigation.ActivityNavigator

internal object SportClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityNavigator.navigateWithIndex("/moduleGameEarnHealth/EarnHealthMainActivity", 2)
    }
}
