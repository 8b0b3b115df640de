package com.didi.sdk.tools.utils

import java.security.MessageDigest

/** Cache keys and file names made from a URL (MD5 of the URL, the file name keeping its extension). */
class UrlKeyUtil {

  companion object {
    fun toKey(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun toFileName(url: String): String {
      val path = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
      val ext = path.substringAfterLast('.', "")
      return if (ext.isEmpty() || ext.length > 5) toKey(url) else toKey(url) + "." + ext
    }
  }
}
