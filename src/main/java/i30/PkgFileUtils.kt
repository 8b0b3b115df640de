package i30

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File

object PkgFileUtils {

    /**
     * Installed package path is the cache dir plus "type/key" when type is set, else just "key";
     * tempFile builds the same relative path under the download temp dir.
     */
    fun pkgFile(dataBean: UpdateBean.PkgsBean) =
        if (!TextUtils.isEmpty(dataBean.type)) {
            resolvePkgFile(dataBean.type + File.separator + dataBean.key)
        } else {
            resolvePkgFile(dataBean.key)
        }

    @JvmStatic
    private var sCacheDir: String = ""

    //下载时候的缓存目录
    @JvmStatic
    private var sTempCacheDir: String = ""

    internal fun tempCacheDir(context: Context): String {
        // Resolved once and kept for the process; an empty string means not yet resolved. Falls
        // back to internal storage when external files dir is unavailable.
        if (TextUtils.isEmpty(sTempCacheDir)) {
            sTempCacheDir = (context.getExternalFilesDir("pkgsdownload_temp") ?: File(
                context.filesDir, "pkgsdownload_temp"
            )).absolutePath
        }
        return sTempCacheDir
    }

    internal fun pkgCacheDir(context: Context): String {
        // Same lazy caching as the temp dir, under a separate "pkgdownload" folder so finished
        // packages and in-progress downloads never share a path.
        if (TextUtils.isEmpty(sCacheDir)) {
            sCacheDir = (context.getExternalFilesDir("pkgdownload") ?: File(
                context.filesDir, "pkgdownload"
            )).absolutePath
        }
        return sCacheDir
    }

    //下载中的临时文件
    internal fun tempFile(dataBean: UpdateBean.PkgsBean) =
        if (!TextUtils.isEmpty(dataBean.type)) {
            resolveTempFile(dataBean.type + File.separator + dataBean.key)
        } else {
            resolveTempFile(dataBean.key)
        }

    private fun resolvePkgFile(pkgPath: String): File {
        return File(
            pkgCacheDir(
                DownloadMgr.getContext()
            ), pkgPath
        )
    }

    /**
     * The zip sits inside the temp path, so for type "a" and key "b" it is temp/a/b/pkgs.zip.
     */
    internal fun pkgZip(pkgsBean: UpdateBean.PkgsBean): File {
        val tempFile = tempFile(pkgsBean)
        return File(tempFile, "pkgs.zip")
    }

    private fun resolveTempFile(pkgPath: String): File {
        return File(
            tempCacheDir(
                DownloadMgr.getContext()
            ), pkgPath
        )
    }

}
