/*
 * An event object that carries only one integer code.
 */
package com.zaltavia.frame.common.event

class CommonEvent(val code: Int)
