/*
 * An event object that carries only one integer type value.
 */
package com.zaltavia.frame.common.event

class ZbToTaskMsgEvent(val type: Int)
