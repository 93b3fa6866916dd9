package com.zaltavia.utils.coder

import java.security.MessageDigest

object MD5Coder {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    fun encode(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
