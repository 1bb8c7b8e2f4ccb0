/*
 * Process-wide app state plus two helpers: one turns a content or file Uri into a readable path,
 * the other gets a Koin-built view model cached in an owner's store.
 */
package app.common

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.provider.MediaStore
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.caldenex.medical.app.MainApplication
import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import java.io.File

/**
 * App-wide state set by MainApplication: the application, the one shared toast, and the action run
 * when the back end answers 401/423 (back to the login page).
 */
object AppGlobals {

    /**
     * Set by MainApplication; application, appContext and context all return this same object, and
     * reading any of them before it is set throws.
     */
    lateinit var app: MainApplication

    val application: Application get() = app
    val appContext: Context get() = app
    val context: Context get() = app

    var toast: Toast? = null

    /**
     * Defaults to a no-op, so invoking it before it is replaced does nothing.
     */
    var listener: () -> Unit = {}

    /**
     * A readable file path for [uri]: the path of a file uri, the provider's data column, or else a
     * copy of the content in the cache directory. Null when the content cannot be read.
     */
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        // A file uri already holds a path, so no query or copy is needed.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context.contentResolver
        var name: String? = null
        try {
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // A data-column path is returned only if that file exists; otherwise the
                    // content is copied.
                    if (data >= 0) cursor.getString(data)?.let { if (File(it).exists()) return it }
                    val display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (display >= 0) name = cursor.getString(display)?.substringAfterLast('/')
                }
            }
            // The copy is named by the display name, else by the uri's last segment, else by file,
            // always cut after the last slash; a display name reports/a.pdf becomes cacheDir/a.pdf
            // and overwrites any earlier copy with that name.
            val file = File(context.cacheDir, name ?: (uri.lastPathSegment ?: "file").substringAfterLast('/'))
            // A null stream leaves nothing to copy, so the result is null.
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            return file.path
        } catch (e: Exception) {
            return null
        }
    }

    /** The Koin view model of [clazz] for [owner] (Koin's factory, kept in the owner's store). */
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, parameters: (() -> ParametersHolder)?): T {
        // The factory ignores modelClass and asks Koin for clazz with the given parameters.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = GlobalContext.get().get<T>(clazz, null, parameters) as V
        }
        // ViewModelProvider returns the instance already stored for clazz.java, so the factory and
        // parameters only matter on the first call for each owner.
        return ViewModelProvider(owner, factory).get(clazz.java)
    }
}
