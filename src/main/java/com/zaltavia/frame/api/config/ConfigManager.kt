package com.zaltavia.frame.api.config

object ConfigManager {
    /**
     * The navigation config, a JSON list.
     */
    var config_navigation: String = "[]"
}
