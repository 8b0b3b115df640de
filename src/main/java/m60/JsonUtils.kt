package m60

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlin.jvm.JvmStatic

object JsonUtils {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun Set<String>.printMost(num: Int): String = if (size <= num){
        gson.toJson(this)
    } else {
        "top$num=${gson.toJson(toList().subList(0, num))} ... 共${size}个"
    }

    @JvmStatic
    fun <T> parseList(string: String?, type: Type): List<T> {
        return try {
            // An empty input string is passed to Gson as null instead of being parsed.
            val jsonString = if (TextUtils.isEmpty(string)) null else string
            Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<T>()
        }
    }

    @JvmStatic
    fun <T> parseMap(string: String?): HashMap<String, T> {
        return try {
            val JsonString = if (TextUtils.isEmpty(string)) null else string
            val type = object : TypeToken<HashMap<String, T>>() {

            }.getType()
            Gson().fromJson(JsonString, type)
        } catch (e: Exception) {
            HashMap<String, T>()
        }
    }
}
