/*
 * Gson factory that hands out a StringTypeAdapter for String types and returns null for every
 * other type, so Gson falls back to its other adapters.
 */
package app.network.convert

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class StringAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        val rawType = type?.rawType as Class<*>
        return if (rawType == String::class.java) {
            StringTypeAdapter() as TypeAdapter<T>
        } else {
            null
        }
    }
}
