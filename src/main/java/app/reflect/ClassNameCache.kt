/*
 * Caches each Kotlin class's Java name in a concurrent map, so repeated lookups reuse the stored
 * string.
 */
package app.reflect

import app.widget.state.toJavaClass
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

abstract class ClassNameCache {
    companion object {
        val cache: ConcurrentHashMap<KClass<*>, String> = ConcurrentHashMap()

        val KClass<*>.cachedName: String
            get() {
                // Under contention the lambda may run twice, but both runs yield the same name.
                return cache.getOrPut(this) { this.toJavaClass().name }
            }
    }
}
