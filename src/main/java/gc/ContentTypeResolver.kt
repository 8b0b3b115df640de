package gc

import android.webkit.MimeTypeMap

/** The MIME type of an address from its file extension (null when unknown). */
object ContentTypeResolver {
    @JvmStatic
    fun resolve(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (extension.isNullOrEmpty()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }
}
