/*
 * Request body for the new task list: page and type number.
 */
package com.zaltavia.frame.api.dto

class ZbNewTaskListReq(val page: Int, val type: Int)
