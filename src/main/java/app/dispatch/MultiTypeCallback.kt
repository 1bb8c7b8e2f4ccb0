/*
 * Copies the login form's current view state into LoginViewModel each time the data binding
 * framework calls onChange after a view edit. The binding is found through target, and kind alone
 * picks which field and view are read.
 */
package app.dispatch

import android.widget.CheckBox
import android.widget.EditText
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding.BaseLoginFieldsBinding
import com.caldenex.medical.module.login.LoginViewModel

/**
 * The login form's two-way bindings (view -> LoginViewModel); target is the binding.
 * kind 16: the agreement CheckBox -> agreementChecked; 17: the phone EditText -> phone;
 * 18: the password EditText -> password. Nothing is written while no view model is set.
 */
class MultiTypeCallback(private val kind: Int, private val target: Any) : InverseBindingListener {
    override fun onChange() {
        // target must be a BaseLoginFieldsBinding; anything else throws ClassCastException.
        val binding = target as BaseLoginFieldsBinding
        val viewModel = binding.viewModel as LoginViewModel? ?: return
        // Any kind other than 16 or 17 falls to the else branch and writes password.
        when (kind) {
            16 -> viewModel.agreementChecked.value = (binding.firstField as CheckBox).isChecked
            17 -> viewModel.phone.value = TextViewBindingAdapter.getTextString(binding.secondField as EditText)
            else -> viewModel.password.value = TextViewBindingAdapter.getTextString(binding.thirdField as EditText)
        }
    }
}
