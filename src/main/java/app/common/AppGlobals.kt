package app.common

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.caldenex.medical.app.MainApplication
import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder

/**
 * App-wide state set by MainApplication: the application, the one shared toast, and the action run
 * when the back end answers 401/423 (back to the login page).
 */
object AppGlobals {

    lateinit var app: MainApplication

    val application: Application get() = app
    val appContext: Context get() = app
    val context: Context get() = app

    var toast: Toast? = null

    var listener: () -> Unit = {}

    /** The Koin view model of [clazz] for [owner] (Koin's factory, kept in the owner's store). */
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, parameters: (() -> ParametersHolder)?): T {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = GlobalContext.get().get<T>(clazz, null, parameters) as V
        }
        return ViewModelProvider(owner, factory).get(clazz.java)
    }
}
