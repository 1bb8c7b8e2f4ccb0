/*
 * Small helpers: a list hash step, a builder hand-off and a factory for a context-checked empty
 * map.
 */
package app.util

import android.content.Context

abstract class Utils {
    companion object {
        /**
         * Example: initial 17, hashCode 3 and multiplier 31 give (17 + 3) * 31 = 620. Large values
         * wrap on Int overflow.
         */
        fun List<*>.computeHashCode(initial: Int, multiplier: Int) = (initial + hashCode()) * multiplier

        /**
         * Appends the number to this builder, copies this builder's whole text into result, and
         * returns a fresh builder that starts with width.
         */
        fun StringBuilder.appendAndCreateNew(nextLevelCompileResult: Int, result: StringBuilder, width: String): StringBuilder {
            this.append(nextLevelCompileResult)
            result.append((this.toString()))
            return StringBuilder(width)
        }

        fun <K, V> createCache(context: Context?, name: String): LinkedHashMap<K, V> {
            // context 为空时以 name 作为参数名抛出异常
            if (context == null) throw NullPointerException(name)
            // The context is only checked, never stored, and the map returned is new and empty
            // each time.
            return LinkedHashMap()
        }
    }
}
