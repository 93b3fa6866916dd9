/*
 * Click handler that opens the route /moduleCaipu/HomeActivity through ActivityNavigator, ignoring
 * the clicked view.
 */
package com.zaltavia.module_mine.fragment

import android.view.View
import com.zaltavia.frame.common.navigation.ActivityNavigator

internal object FoodClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityNavigator.navigate("/moduleCaipu/HomeActivity")
    }
}
