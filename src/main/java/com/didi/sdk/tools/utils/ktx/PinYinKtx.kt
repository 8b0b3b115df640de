package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 将文字转为汉语拼音 | Turn word into pinyin
 *
 * @param fullSpell
 *    true 代表全拼音 如:丁一 dingyi
 *    false 只转换第一个字 如:丁一 ding
 */
fun String?.toPinYin(fullSpell: Boolean): String? {
    // Blank or null input returns null instead of an empty string.
    if (this?.trim().isNullOrEmpty()) return null
    val defaultPinyinFormat = HanyuPinyinOutputFormat().apply {
        vCharType = HanyuPinyinVCharType.WITH_V // 输出带v的拼音 | Output pinyin with v
        caseType = HanyuPinyinCaseType.LOWERCASE // 输出小写 | Output lowercase
        toneType = HanyuPinyinToneType.WITHOUT_TONE // 不输出音调 | Do not output tones
    }
    val buffer = StringBuffer()
    this?.let { name ->
        for (char in name) {
            // Any failure in pinyin4j, such as a bad format, falls back to keeping the original
            // character.
            val str = kotlin.runCatching {
                PinyinHelper.toHanyuPinyinStringArray(char, defaultPinyinFormat)
            }.getOrNull()
            // Characters with no pinyin, such as digits or Latin letters, are kept as they are, so
            // "A丁" with fullSpell false gives "A".
            if (str.isNullOrEmpty()) {
                buffer.append(char)
            } else {
                // For characters with more than one reading, only the first one is used.
                buffer.append(str[0]) // 一般取出来第一个value | Generally take the first value
            }
            if (!fullSpell) {
                break // 取第一个字就够了 | Take the first word
            }
        }
    }
    return buffer.toString()
}
