/*
 * Click handler that opens the route /moduleCoreFindyr/LuckyBagActivity through ActivityNavigator,
 * ignoring the clicked view.
 */
package com.zaltavia.module_mine.fragment

import android.view.View
import com.zaltavia.frame.common.navigation.ActivityNavigator

internal object NewerClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityNavigator.navigate("/moduleCoreFindyr/LuckyBagActivity")
    }
}
