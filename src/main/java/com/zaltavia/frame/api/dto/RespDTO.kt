/*
 * Generic server reply: status code, optional message and typed payload.
 */
package com.zaltavia.frame.api.dto

class RespDTO<T>(val code: Int, val msg: String?, val data: T)
