package gc

import pg0.CryptoUtil

/** The MD5 of a text's UTF-8 bytes, as lower-case hex. */
object Md5Util {
    @JvmStatic
    fun md5(text: String): String? = CryptoUtil.md5(text.toByteArray(Charsets.UTF_8), false)
}
