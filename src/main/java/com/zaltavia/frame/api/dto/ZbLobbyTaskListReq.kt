package com.zaltavia.frame.api.dto

/**
 * Lobby list request filtered by category.
 */
class ZbLobbyTaskListReq(val page: Int, val type: Int, val classifyId: Int)
