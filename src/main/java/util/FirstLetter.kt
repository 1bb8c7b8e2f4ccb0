/*
 * Maps a string to the upper-case initial of its first non-blank character's first pinyin reading,
 * or to the letter itself, and to "#" otherwise.
 */
package util

import net.sourceforge.pinyin4j.PinyinHelper

/**
 * 首字母（大写）：汉字取拼音首字母，英文字母取本身，其余为 "#"
 */
fun String.firstLetter(): String {
    val first = trim().firstOrNull() ?: return "#"
    val letter = (PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()?.firstOrNull() ?: first).uppercaseChar()
    return if (letter in 'A'..'Z') letter.toString() else "#"
}
