package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppLogger
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FastJsonComparator {

    private val gson = Gson()

    /**
     * 比较两个JSON对象是否内容相同（忽略 quick_links 中各项的 log_data）
     */
    fun compareJsonObjects(json1: String?, json2: String?): Boolean {
        // Same reference, including both null, counts as equal.
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false

        return try {
            val jsonObj1 = gson.fromJson(json1, JsonObject::class.java)
            val jsonObj2 = gson.fromJson(json2, JsonObject::class.java)
            // Both trees are modified in place before comparing; a malformed quick_links leaves
            // that object unstripped, so the result is simply unequal.
            removeLogData(jsonObj1)
            removeLogData(jsonObj2)
            // Gson JsonObject equality is structural, so key order does not matter once log_data
            // has been stripped from both sides.
            jsonObj1 == jsonObj2
        } catch (e: Exception) {
            AppLogger.getLogger().log("FastJsonComparator", "json对比失败: ${e.message}")
            false
        }
    }

    /**
     * 异步比较
     */
    suspend fun compareAsync(json1: String?, json2: String?): Boolean {
        return withContext(Dispatchers.IO) {
            // This runs compareStrings, not compareJsonObjects, so log_data is not ignored on this
            // path.
            compareStrings(json1, json2)
        }
    }

    /**
     * 移除 quick_links 中各项的 log_data 对象
     */
    private fun removeLogData(jsonObj: JsonObject) {
        try {
            val quickLinksArray = jsonObj.getAsJsonArray("quick_links")
            quickLinksArray?.forEach { item ->
                if (item.isJsonObject) {
                    val quickLink = item.asJsonObject
                    // Only object-valued log_data is removed; a string or number log_data still
                    // takes part in the comparison.
                    quickLink.get("log_data")?.takeIf { it.isJsonObject}?.let {
                        quickLink.remove("log_data")
                    }
                }
            }
        }catch (e:Exception){
            AppLogger.getLogger().log("FastJsonComparator", "json字符串对比失败")
        }

    }

    /**
     * 比较两个JSON字符串是否内容相同
     */
    fun compareStrings(json1: String?, json2: String?): Boolean {
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false

        // 先比较长度（快速失败）
        if (json1.length != json2.length) return false

        // 字符串内容相同直接返回
        if (json1 == json2) return true

        return try {
            val element1: JsonElement = gson.fromJson(json1, JsonElement::class.java)
            val element2: JsonElement = gson.fromJson(json2, JsonElement::class.java)
            element1 == element2
        } catch (e: Exception) {
            AppLogger.getLogger().log("FastJsonComparator", "json字符串对比失败")
            false
        }
    }

    /**
     * 递归移除指定字段
     */
    fun removeFieldsRecursively(
        element: JsonElement?,
        fields: Array<String>
    ) {
        if (element == null || element.isJsonNull || fields.isEmpty()) return

        when {
            element.isJsonObject -> {
                val obj = element.asJsonObject
                for (field in fields) {
                    // Fields are removed before recursing, so a removed field's subtree is never
                    // visited.
                    obj.remove(field)
                }
                for (entry in obj.entrySet()) {
                    removeFieldsRecursively(entry.value, fields)
                }
            }

            element.isJsonArray -> {
                val array = element.asJsonArray
                for (item in array) {
                    removeFieldsRecursively(item, fields)
                }
            }
        }
    }
}
