/*
 * Click handler that reads the navigation config from ConfigManager on each click and chooses
 * between opening the invitation route and posting an event.
 */
package com.zaltavia.module_mine.fragment

import android.view.View
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.common.navigation.ActivityNavigator
import com.zaltavia.frame.common.event.CommonEvent
import com.zaltavia.module_mine.data.NavigationData
import com.zaltavia.utils.GsonUtil
import org.greenrobot.eventbus.EventBus

internal object InvitationClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

        // Stays false when the parsed list is empty or no item has master_id 75.
        var money1 = false

        // The config string is parsed with Gson on every click, and the loop runs to the end, so
        // several items with id 75 act like one.
        for (item in GsonUtil.GsonToList(ConfigManager.config_navigation, NavigationData.Item::class.java)) {

            if (item.master_id == 75) {

                money1 = true
            }
        }
        // On a match, CommonEvent(12001) is posted and the invitation screen is not opened.
        if (money1) {
            EventBus.getDefault().post(CommonEvent(12001))
            return
        }

        ActivityNavigator.navigate("/moduleInvitation/InvitationNewActivity")
    }
}
