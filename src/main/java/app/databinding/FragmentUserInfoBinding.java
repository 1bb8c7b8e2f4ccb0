/*
 * Holds direct references to the views of a user information screen. These include a title bar, an
 * avatar with name, phone and id text, a list, and a column of labelled section rows of two widget
 * kinds. It is a plain ViewBinding with no dirty flags, variables or observers, so nothing is
 * bound automatically and the views are filled by whoever holds this object. getRoot hands the
 * outer ConstraintLayout to whatever hosts the screen.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caldenex.medical.widget.TopTitleBarOrImg;
import com.caldenex.medical.widget.UserInfoSection;
import com.caldenex.medical.widget.UserInfoSectionH;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserInfoBinding implements ViewBinding {

    /**
     * The root object returned by this binding.
     */
    public final ConstraintLayout rootView;

    /**
     * sectionHeight and sectionHeightRow are both UserInfoSectionH and are separate references.
     * Each is kept exactly as passed, so swapping the two arguments silently swaps the fields.
     */
    public final UserInfoSectionH sectionHeight;

    public final View divider;

    public final UserInfoSection sectionName;

    public final View divider2;

    /**
     * contentLayout is a second ConstraintLayout, distinct from rootView. Only rootView is
     * returned by getRoot.
     */
    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    /**
     * This binding sets no adapter or layout manager on the list; it only keeps the reference.
     */
    public final LuRecyclerView recyclerView;

    public final UserInfoSection sectionGender;

    public final UserInfoSection sectionBirthday;

    public final UserInfoSection sectionPhone;

    public final UserInfoSection sectionAddress;

    public final UserInfoSection sectionJob;

    public final UserInfoSection sectionEducation;

    public final TopTitleBarOrImg titleBar;

    public final TextView saveText;

    public final UserInfoSectionH sectionAllergy;

    public final UserInfoSectionH sectionMarital;

    public final UserInfoSectionH sectionBlood;

    public final UserInfoSectionH sectionDisease;

    public final UserInfoSectionH sectionHistory;

    public final UserInfoSectionH sectionFamily;

    public final UserInfoSectionH sectionSurgery;

    /**
     * sectionWeight is a UserInfoSection, while sectionHeight is a UserInfoSectionH, so these two
     * rows are different widget types.
     */
    public final UserInfoSection sectionWeight;

    public final UserInfoSectionH sectionHeightRow;

    public final UserInfoSectionH sectionMedication;

    public final UserInfoSectionH sectionEmergency;

    public final UserInfoSectionH sectionInsurance;

    public final RoundedImageView avatarImage;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView idText;

    /**
     * Each argument is stored as given, with no null checks. Many parameters share a type, such as
     * the UserInfoSection and UserInfoSectionH rows and the TextViews, so the compiler cannot
     * catch two of them passed in the wrong order.
     */
    public FragmentUserInfoBinding(
            ConstraintLayout rootView,
            UserInfoSectionH sectionHeight,
            View divider,
            UserInfoSection sectionName,
            View divider2,
            ConstraintLayout contentLayout,
            TextView titleText,
            LuRecyclerView recyclerView,
            UserInfoSection sectionGender,
            UserInfoSection sectionBirthday,
            UserInfoSection sectionPhone,
            UserInfoSection sectionAddress,
            UserInfoSection sectionJob,
            UserInfoSection sectionEducation,
            TopTitleBarOrImg titleBar,
            TextView saveText,
            UserInfoSectionH sectionAllergy,
            UserInfoSectionH sectionMarital,
            UserInfoSectionH sectionBlood,
            UserInfoSectionH sectionDisease,
            UserInfoSectionH sectionHistory,
            UserInfoSectionH sectionFamily,
            UserInfoSectionH sectionSurgery,
            UserInfoSection sectionWeight,
            UserInfoSectionH sectionHeightRow,
            UserInfoSectionH sectionMedication,
            UserInfoSectionH sectionEmergency,
            UserInfoSectionH sectionInsurance,
            RoundedImageView avatarImage,
            TextView nameText,
            TextView phoneText,
            TextView idText) {
        this.rootView = rootView;
        this.sectionHeight = sectionHeight;
        this.divider = divider;
        this.sectionName = sectionName;
        this.divider2 = divider2;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.sectionGender = sectionGender;
        this.sectionBirthday = sectionBirthday;
        this.sectionPhone = sectionPhone;
        this.sectionAddress = sectionAddress;
        this.sectionJob = sectionJob;
        this.sectionEducation = sectionEducation;
        this.titleBar = titleBar;
        this.saveText = saveText;
        this.sectionAllergy = sectionAllergy;
        this.sectionMarital = sectionMarital;
        this.sectionBlood = sectionBlood;
        this.sectionDisease = sectionDisease;
        this.sectionHistory = sectionHistory;
        this.sectionFamily = sectionFamily;
        this.sectionSurgery = sectionSurgery;
        this.sectionWeight = sectionWeight;
        this.sectionHeightRow = sectionHeightRow;
        this.sectionMedication = sectionMedication;
        this.sectionEmergency = sectionEmergency;
        this.sectionInsurance = sectionInsurance;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.idText = idText;
    }

    /**
     * Returns the same rootView stored at construction on every call.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
