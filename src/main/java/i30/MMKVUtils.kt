package i30

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import g30.Logger
import java.util.HashMap

internal object MMKVUtils {
    private const val TAG = "MMKVUtils"

    // 用来迁移老的数据
    @Deprecated(
        "由于老的存储Parcelable方式MMKV存在兼容性问题",
        ReplaceWith("MMKVUtils#mmkvPkgJson")
    )
    private var pkgStore: MMKV? = null// 之前存储包的地方
    private var jsonStore: MMKV? = null//现在放包配置包的地方.

    var debugStore: MMKV? = null//debug使用

    // 迁移的方法
    private fun transfer() {
        pkgStore = MMKV.mmkvWithID("downloadpkg")
        val allKeys = jsonStore?.allKeys()//jsonId 里面有
        val oldArr = pkgStore?.allKeys()//老的Id里面可能有
        // Migrate only when the JSON store is empty and the old store exists, so existing JSON
        // entries are never overwritten by old data.
        if (allKeys.isNullOrEmpty() && oldArr != null) {
            if (oldArr.isNotEmpty()) {
                for (key in oldArr) {
                    // Entries that fail to decode are skipped rather than aborting the whole
                    // migration.
                    val bean = try {
                        pkgStore?.decodeParcelable(key, UpdateBean.PkgsBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (null != bean) {
                        putPkg(bean)
                        Logger.i("transfer迁移成功：$bean")
                    }
                }
                // The old store is cleared after the loop even if some entries failed, so
                // migration runs at most once.
                pkgStore?.clearAll()
            }
        }
    }

    fun getAllPkg(): HashMap<String, UpdateBean.PkgsBean>? {
        // Null only before initialize sets jsonStore; an empty store yields an empty map.
        val allKeys = jsonStore?.allKeys() ?: return null
        val map = HashMap<String, UpdateBean.PkgsBean>()
        // A failure mid-loop returns the entries read so far instead of null.
        try {
            for (key in allKeys) {
                val pkg = getPkg(key)
                if (null != pkg) {
                    map[key] = pkg
                }
            }
        } catch (e: Exception) {
            Logger.e("MMKVUtils getAllPkg 失败：", e)
        }
        return map
    }


    fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                // Entries with an empty key are never stored, since the key is the lookup id.
                val json = Gson().toJson(pkgsBean) ?: ""
                jsonStore?.encode(pkgsBean.key, json)
            }
        } catch (e: Exception) {
            Logger.e("MMKVUtils putPkg 失败：", e)
        }
    }


    fun clearAll() {
        jsonStore?.clearAll()
        pkgStore?.clearAll()
    }

    fun initialize(): String? {
        return try {
            // MMKV must be initialized before any mmkvWithID call; jsonStore must be set before
            // transfer, which writes into it.
            MMKV.initialize(DownloadMgr.getContext())
            jsonStore = MMKV.mmkvWithID("downloadpkg-json")
            transfer()// 断后检测是否需要进行迁移

            debugStore = MMKV.mmkvWithID("downloadpkg-debug")
            null
        } catch (e: Throwable) {
            e.printStackTrace()
            return e.localizedMessage
        }
    }

    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) jsonStore?.remove(pkgBean.key)
    }

    private fun getPkg(key: String): UpdateBean.PkgsBean? {
        return try {
            return if (TextUtils.isEmpty(key)) null
            else Gson().fromJson(jsonStore?.decodeString(key), UpdateBean.PkgsBean::class.java)
        } catch (e: Exception) {
            Logger.e("MMKVUtils putPkg getPkg：", e)
            null
        }
    }

}
