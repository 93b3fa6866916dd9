package com.zaltavia.frame.api.dto

/**
 * Lobby list request without a category.
 */
class ZbLobbyTaskList1Req(val page: Int, val type: Int)
