/*
 * Data binding for the user basic info page: setVariable stores the view model and schedules a
 * rebind, and executeBindings copies eleven LiveData strings into the info items while observing
 * each one. A single dirty flag records that a rebind is due, and any observed change marks
 * everything dirty again. The social security number edit text also pushes typed text back into
 * the view model, and equality checks on both sides stop the two directions from feeding each
 * other.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.caldenex.medical.R;
import com.caldenex.medical.module.home.basicInfo.UserBasicInfoViewModel;
import com.caldenex.medical.widget.TopTitleBarOrImg;
import com.caldenex.medical.widget.UserBasicInfoItem;

/**
 * Data binding of activity_user_basic_info (variable 17 = UserBasicInfoViewModel). The items show
 * the view model's LiveData; the social security number is bound both ways.
 */
public class ActivityUserBasicInfoBinding extends ViewDataBinding {

    /**
     * Maps layout view ids to indices in the binding array; the table is read when the binding's
     * views are mapped, and MapperBindings.mapBindings takes a table of this kind.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 13);
        sViewsWithIds.put(R.id.spinnerGender, 16);
        sViewsWithIds.put(R.id.itemRelation, 15);
        sViewsWithIds.put(R.id.spinnerRelation, 14);
        sViewsWithIds.put(R.id.spinnerFamilyHead, 17);
        sViewsWithIds.put(R.id.spinnerSocialType, 21);
        sViewsWithIds.put(R.id.socialTypeLayout, 22);
        sViewsWithIds.put(R.id.tvSocialType, 23);
        sViewsWithIds.put(R.id.saveButton, 24);
    }

    public final Button saveButton;
    public final EditText etUserSscNo;
    public final LinearLayout socialTypeLayout;
    public final Spinner spinnerFamilyHead;
    public final Spinner spinnerGender;
    public final Spinner spinnerRelation;
    public final Spinner spinnerSocialType;
    public final TopTitleBarOrImg titleBar;
    public final TextView tvSocialType;
    public final UserBasicInfoItem itemAddress;
    public final UserBasicInfoItem itemAge;
    public final UserBasicInfoItem itemBirthday;
    public final UserBasicInfoItem itemFamilyHead;
    public final UserBasicInfoItem itemGender;
    public final UserBasicInfoItem itemHeight;
    public final UserBasicInfoItem itemName;
    public final UserBasicInfoItem itemNation;
    public final UserBasicInfoItem itemPhone;
    public final UserBasicInfoItem itemRegion;
    public final UserBasicInfoItem itemRelation;
    public final UserBasicInfoItem itemWeight;

    /**
     * Only 0 (up to date) and 1 (rebind due) are used, and every read and write holds this
     * object's lock.
     */
    public long mDirtyFlags;
    /**
     * Null until setVariable; while it is null, bindings leave the views alone and typed numbers
     * are not stored.
     */
    private UserBasicInfoViewModel viewModel;

    public ActivityUserBasicInfoBinding(DataBindingComponent component, View root, Button saveButton,
            EditText etUserSscNo, LinearLayout socialTypeLayout, Spinner spinnerFamilyHead,
            Spinner spinnerGender, Spinner spinnerRelation, Spinner spinnerSocialType,
            TopTitleBarOrImg titleBar, TextView tvSocialType, UserBasicInfoItem itemAddress,
            UserBasicInfoItem itemAge, UserBasicInfoItem itemBirthday, UserBasicInfoItem itemFamilyHead,
            UserBasicInfoItem itemGender, UserBasicInfoItem itemHeight, UserBasicInfoItem itemName,
            UserBasicInfoItem itemNation, UserBasicInfoItem itemPhone, UserBasicInfoItem itemRegion,
            UserBasicInfoItem itemRelation, UserBasicInfoItem itemWeight) {
        // Eleven local field slots, one for each LiveData that value registers under ids 0 to 10.
        super((Object) component, root, 11);
        this.saveButton = saveButton;
        this.etUserSscNo = etUserSscNo;
        this.socialTypeLayout = socialTypeLayout;
        this.spinnerFamilyHead = spinnerFamilyHead;
        this.spinnerGender = spinnerGender;
        this.spinnerRelation = spinnerRelation;
        this.spinnerSocialType = spinnerSocialType;
        this.titleBar = titleBar;
        this.tvSocialType = tvSocialType;
        this.itemAddress = itemAddress;
        this.itemAge = itemAge;
        this.itemBirthday = itemBirthday;
        this.itemFamilyHead = itemFamilyHead;
        this.itemGender = itemGender;
        this.itemHeight = itemHeight;
        this.itemName = itemName;
        this.itemNation = itemNation;
        this.itemPhone = itemPhone;
        this.itemRegion = itemRegion;
        this.itemRelation = itemRelation;
        this.itemWeight = itemWeight;
        // The typed number goes back into the view model (the inverse of the text binding).
        etUserSscNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                UserBasicInfoViewModel vm = viewModel;
                // Skips setValue when the text already matches, because LiveData notifies even on
                // equal values, and each notice schedules a rebind that would set the text again.
                if (vm != null && !s.toString().equals(vm.getUserSscNo().getValue())) {
                    vm.getUserSscNo().setValue(s.toString());
                }
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model variable is accepted; false tells the caller that this binding has
        // no such variable.
        if (variableId != 17) {
            return false;
        }
        viewModel = (UserBasicInfoViewModel) variable;
        // A new view model invalidates every item, so all of them rebind from it.
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty; requestRebind then schedules executeBindings rather than
            // running it now.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any change to any observed LiveData rebinds all items, and returning true tells
            // ViewDataBinding that a rebind is needed.
            mDirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a change that arrives during binding sets the
            // flag again and brings another pass.
            mDirtyFlags = 0;
        }
        UserBasicInfoViewModel vm = viewModel;
        if (vm == null) {
            // Without a view model the items keep whatever they already show.
            return;
        }
        // Each value call also registers its LiveData under a fixed slot, so swapping the view
        // model moves observation to the new LiveData.
        itemName.setValue(value(0, vm.getUserName()));
        itemGender.setValue(value(1, vm.getGender()));
        itemBirthday.setValue(value(2, vm.getUserBirthday()));
        itemAge.setValue(value(3, vm.getUserAge()));
        itemPhone.setValue(value(4, vm.getMobile()));
        itemNation.setValue(value(5, vm.getNation()));
        itemHeight.setValue(value(6, vm.getUserHeight()));
        itemWeight.setValue(value(7, vm.getUserWeight()));
        itemAddress.setValue(value(8, vm.getUserAddress()));
        String familyHead = value(9, vm.getFamilyHead());
        // The value is stored as 1 or 0: 1 shows 是, 0 shows 否, and anything else, including null,
        // shows blank.
        itemFamilyHead.setValue("1".equals(familyHead) ? "是" : "0".equals(familyHead) ? "否" : "");
        String sscNo = value(10, vm.getUserSscNo());
        // Setting identical text would move the cursor and fire the watcher again, so equal text
        // is left as it is.
        if (!sscNo.equals(etUserSscNo.getText().toString())) {
            etUserSscNo.setText(sscNo);
        }
    }

    private String value(int localFieldId, LiveData<String> data) {
        // Registers data for observation under localFieldId so that its changes reach
        // onFieldChange; a null value reads as an empty string.
        updateLiveDataRegistration(localFieldId, data);
        String v = data.getValue();
        return v == null ? "" : v;
    }
}
