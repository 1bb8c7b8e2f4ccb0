/*
 * Binds the login screen's agreement checkbox and its phone and password fields to the three
 * LiveData values of a LoginViewModel. setVariable stores the model and sets flag 0x8, and
 * onFieldChange maps each observed LiveData back to its own flag, 0x1, 0x2 or 0x4. invalidateAll
 * sets only 0x10. executeBindings snapshots and clears the flags, rereads and applies only the
 * values whose masks match, and attaches the three listeners only on a 0x10 pass. Every flag read
 * and write goes through the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import app.dispatch.MultiTypeCallback;

import com.caldenex.medical.R;
import com.caldenex.medical.module.login.LoginViewModel;

public final class ActivityLoginBinding extends BaseLoginFieldsBinding {

    // view ids mapped to their index in the layout bindings
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgLoginTop, 4);
        sViewsWithIds.put(R.id.llLoginCustomerService, 5);
        sViewsWithIds.put(R.id.tvLoginCustomerServicePhone, 6);
        sViewsWithIds.put(R.id.imgLoginLogo, 7);
        sViewsWithIds.put(R.id.imgLoginPhone, 8);
        sViewsWithIds.put(R.id.divideLoginPhone, 9);
        sViewsWithIds.put(R.id.imgLoginPwd, 10);
        sViewsWithIds.put(R.id.divideLoginPwd, 11);
        sViewsWithIds.put(R.id.llProtocol, 12);
        sViewsWithIds.put(R.id.tvProtocolUser, 13);
        sViewsWithIds.put(R.id.textAnd, 14);
        sViewsWithIds.put(R.id.tvProtocolPrivacy, 15);
        sViewsWithIds.put(R.id.btnLogin, 16);
        sViewsWithIds.put(R.id.tvLoginForgetPwd, 17);
    }
    // listeners
    public MultiTypeCallback passwordWatcher;
    public MultiTypeCallback phoneWatcher;
    public MultiTypeCallback agreementListener;

    /**
     * Calling the CheckBox and EditText overload of the base constructor reserves three observable
     * local fields. These match the ids 0, 1 and 2 passed to updateLiveDataRegistration.
     */
    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root, CheckBox firstField, EditText secondField, EditText thirdField) {
        super(bindingComponent, root, firstField, secondField, thirdField);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // 16 is flag 0x10 alone. That bit is part of the masks 0x19, 0x1a and 0x1c, so the
            // next pass rereads every LiveData and also reattaches the listeners.
            mDirtyFlags = 16;
        }
        requestRebind();
    }


    /**
     * Only variable id 18 is accepted, and its value must be a LoginViewModel or the cast throws.
     * Any other id returns false and leaves the state unchanged. Flag 0x8 makes the next pass
     * reread all three LiveData fields from the new model, but it does not reattach the listeners.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            this.viewModel = (LoginViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(18);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration order in executeBindings: 0 is the checked
        // value, 1 the password and 2 the phone. A fieldId other than 0 is ignored, and returning
        // true tells the base class the binding is now dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked(fieldId);
            case 1 :
                return onChangeViewModelPassword(fieldId);
            case 2 :
                // field id 0 means every property changed
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Sets flag 0x1, so only the checkbox state is reread and applied on the next pass.
     */
    public final boolean onChangeViewModelChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 0x2, which selects the 0x1a branch: the password is reread and written to the
     * third field.
     */
    public final boolean onChangeViewModelPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the flags in one locked step means changes that arrive during this
        // pass set fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckedGetValue = false;
        LoginViewModel viewModel = (LoginViewModel) this.viewModel;
        LiveData<java.lang.Boolean> viewModelChecked = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        LiveData<java.lang.String> viewModelPassword = null;
        LiveData<java.lang.String> viewModelPhone = null;

        // 0x1f covers all five flags, so nothing is read when none is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 matches a checked change, a new model or full invalidation. Example: after
            // setVariable alone the flags are 0x8, which matches 0x19, 0x1a and 0x1c, so all three
            // values are reread. But 0x8 & 0x10 is 0, so the listeners stay as they were.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.agreementChecked;
                    }
                    updateLiveDataRegistration(0, viewModelChecked);

                    // read viewModel.checked.getValue(), a missing value counts as false
                    viewModelCheckedGetValue = ViewDataBinding.safeUnbox(viewModelChecked != null ? viewModelChecked.getValue() : null);
            }
            // Entered for a password change (0x2), a new model or full invalidation. A missing
            // model or value leaves the password text null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateLiveDataRegistration(1, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
            // Same pattern for the phone under flag 0x4, feeding the second field.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateLiveDataRegistration(2, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The base class stores firstField as a TextView, so this cast relies on the
            // constructor having received a CheckBox.
            CompoundButtonBindingAdapter.setChecked((CheckBox) this.firstField, viewModelCheckedGetValue);
        }
        // Listeners are attached only when flag 0x10 is set. The watcher and listener fields must
        // therefore be assigned before invalidateAll to take effect; a later assignment waits for
        // the next full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            CompoundButtonBindingAdapter.setListeners((CheckBox) this.firstField, null, agreementListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher((EditText) this.secondField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher((EditText) this.thirdField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null phone, coming from a missing model or LiveData value, is passed to setText as
            // is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((EditText) this.secondField, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText((EditText) this.thirdField, viewModelPasswordGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
