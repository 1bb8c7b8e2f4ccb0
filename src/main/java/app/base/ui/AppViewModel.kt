package app.base.ui

import android.app.Application
import com.caldenex.base.base.BaseViewModel

/**
 * 父ViewModel
 */
open class AppViewModel(application: Application) : BaseViewModel(application) {

}
