package db

import android.content.Intent
import android.net.Uri

/**
 * Chooser parameters on top of db.ChooserBase; parseResult turns a result code and intent into the
 * chosen URIs.
 */
interface FileChooserParams : db.ChooserBase {
    fun getMode(): Int

    val title: CharSequence?

    fun isMultiple(): Boolean

    fun acceptTypes(): Array<String?>?

    fun getFilenameHint(): String?

    fun parseResult(resultCode: Int, data: Intent?): Array<Uri?>?

    fun createIntent(): Intent?
}
