/*
 * Holds the views of a basic information form and a BasicInfoViewModel slot. The views are a save
 * button, a free text input, a container, a set of choice spinners, a title bar with its text, and
 * UserBasicInfoItem rows for each personal detail. The constructor only stores the references it
 * receives and tells ViewDataBinding to reserve twelve observable local fields for subclasses to
 * register.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldenex.medical.module.home.basicInfo.BasicInfoViewModel;
import com.caldenex.medical.widget.TopTitleBarOrImg;
import com.caldenex.medical.widget.UserBasicInfoItem;

public abstract class BaseBasicInfoBinding extends androidx.databinding.ViewDataBinding {
  public final Button saveButton;
  public final EditText inputEdit;
  public final LinearLayout itemContainer;
  /**
   * Gender, blood type, education and marital status each have a spinner. This class keeps no link
   * between a spinner and any item row.
   */
  public final Spinner spinnerGender;
  public final Spinner spinnerBlood;
  public final Spinner spinnerEducation;
  public final Spinner spinnerMarital;
  public final TopTitleBarOrImg titleBar;
  public final TextView titleText;
  /**
   * Every view reference is final and assigned once in the constructor, so a subclass cannot swap
   * a row after construction.
   */
  public final UserBasicInfoItem itemName;
  public final UserBasicInfoItem itemGender;
  public final UserBasicInfoItem itemBirthday;
  public final UserBasicInfoItem itemPhone;
  public final UserBasicInfoItem itemIdCard;
  public final UserBasicInfoItem itemAddress;
  public final UserBasicInfoItem itemJob;
  public final UserBasicInfoItem itemHeight;
  public final UserBasicInfoItem itemWeight;
  public final UserBasicInfoItem itemNation;
  public final UserBasicInfoItem itemEducation;
  public final UserBasicInfoItem itemMarital;

  public BaseBasicInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, android.widget.Button saveButton, android.widget.EditText inputEdit, android.widget.LinearLayout itemContainer, android.widget.Spinner spinnerGender, android.widget.Spinner spinnerBlood, android.widget.Spinner spinnerEducation, android.widget.Spinner spinnerMarital, com.caldenex.medical.widget.TopTitleBarOrImg titleBar, android.widget.TextView titleText, com.caldenex.medical.widget.UserBasicInfoItem itemName, com.caldenex.medical.widget.UserBasicInfoItem itemGender, com.caldenex.medical.widget.UserBasicInfoItem itemBirthday, com.caldenex.medical.widget.UserBasicInfoItem itemPhone, com.caldenex.medical.widget.UserBasicInfoItem itemIdCard, com.caldenex.medical.widget.UserBasicInfoItem itemAddress, com.caldenex.medical.widget.UserBasicInfoItem itemJob, com.caldenex.medical.widget.UserBasicInfoItem itemHeight, com.caldenex.medical.widget.UserBasicInfoItem itemWeight, com.caldenex.medical.widget.UserBasicInfoItem itemNation, com.caldenex.medical.widget.UserBasicInfoItem itemEducation, com.caldenex.medical.widget.UserBasicInfoItem itemMarital) {
        // The third argument, 12, sizes the set of observable local fields a subclass may register
        // into.
        super((Object) bindingComponent, root, 12);
            this.saveButton = saveButton;
            this.inputEdit = inputEdit;
            this.itemContainer = itemContainer;
            this.spinnerGender = spinnerGender;
            this.spinnerBlood = spinnerBlood;
            this.spinnerEducation = spinnerEducation;
            this.spinnerMarital = spinnerMarital;
            this.titleBar = titleBar;
            this.titleText = titleText;
            this.itemName = itemName;
            this.itemGender = itemGender;
            this.itemBirthday = itemBirthday;
            this.itemPhone = itemPhone;
            this.itemIdCard = itemIdCard;
            this.itemAddress = itemAddress;
            this.itemJob = itemJob;
            this.itemHeight = itemHeight;
            this.itemWeight = itemWeight;
            this.itemNation = itemNation;
            this.itemEducation = itemEducation;
            this.itemMarital = itemMarital;
    }
    /**
     * This field is not final and is set without any notification, so assigning it directly marks
     * nothing dirty and no rebind follows from this class.
     */
    public BasicInfoViewModel viewModel;
}
