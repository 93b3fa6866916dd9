/*
 * Parses a JSON array string into a list, converting each element with one shared Gson.
 */
package com.zaltavia.utils

import com.google.gson.Gson
import com.google.gson.JsonArray

object GsonUtil {

    private val gson = Gson()

    fun <T> GsonToList(json: String, cls: Class<T>): List<T> =
        gson.fromJson(json, JsonArray::class.java).map { gson.fromJson(it, cls) }
}
