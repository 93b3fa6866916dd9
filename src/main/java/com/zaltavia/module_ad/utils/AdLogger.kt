/*
 * Holds one constant, a tag string named after this object.
 */
package com.zaltavia.module_ad.utils

object AdLogger {
    const val tag = "AdLogger"
}
