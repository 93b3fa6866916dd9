package com.zaltavia.module_mine.data

class NavigationData {

    /**
     * One entry of the navigation config (ConfigManager.config_navigation).
     */
    data class Item(val master_id: Int)
}
