/*
 * Turns an inflated view and a layout resource id into the matching ViewDataBinding for the 25
 * layouts listed here, and maps root tag strings and variable ids back to layout ids and names. A
 * layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 25,
 * and getDataBinder switches on that number. Each case checks the root view's tag against the
 * exact "layout/<name>_0" string, collects the tagged child views with MapperBindings.mapBindings,
 * builds the binding, clears the used tags, attaches the binding to the root and requests a full
 * rebind. getLayoutId runs the reverse path from a tag string to a layout id through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. Layouts outside these tables
 * yield null or 0, and collectDependencies names two further mappers.
 */
package com.caldenex.medical;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.MapperBindings;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityHistoryDetailsBinding;
import app.databinding.ActivityLoginBinding;
import app.databinding.ActivityUserBasicInfoBinding;
import app.databinding.AvatarUrlBinding;
import app.databinding.BloodPressureItemBinding;
import app.databinding.BloodSugarTableRowBinding;
import app.databinding.BpTableRowBinding;
import app.databinding.BpTrendDialogBinding;
import app.databinding.DiagnosisItemBinding;
import app.databinding.EndEventItemBinding;
import app.databinding.FollowUpRecordItemBinding;
import app.databinding.ItemHealthReportBinding;
import app.databinding.HomeItemClientListBinding;
import app.databinding.HomeSearchItemClientListBinding;
import app.databinding.IotUserSurgeryItemBinding;
import app.databinding.ItemBloodPressureReportBinding;
import app.databinding.ItemBloodSugarReportBinding;
import app.databinding.ItemPdfFileSelectBinding;
import app.databinding.ItemPdfFileViewBinding;
import app.databinding.ItemUserInfoOperationHistoryChildListBinding;
import app.databinding.MedicalHistoryItemBinding;
import app.databinding.MedicalItemBinding;
import app.databinding.MedicationRecordItemBinding;
import app.databinding.MedicationRecordsItemBinding;
import app.databinding.SurgeryNamesItemBinding;

import app.dispatch.MultiTypeCallback;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caldenex.medical.widget.BPTrendItemDialogDetailed;
import com.caldenex.medical.widget.BpTableItemView;
import com.caldenex.medical.widget.FlowLayout;
import com.caldenex.medical.widget.ImageLoadRecycleView;
import com.caldenex.medical.widget.SwipeMenuView;
import com.caldenex.medical.widget.TopTitleBarOrImg;
import com.caldenex.medical.widget.UserBasicInfoItem;
import com.caldenex.medical.widget.WordLimitEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once in a static initializer, so one
 * instance can serve any number of calls and separate instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 25 without gaps and none is 0, because SparseIntArray.get
   * returns 0 for an id it does not hold and getDataBinder reads 0 as "not a layout of this
   * mapper". A new layout needs a new unused positive number here, an entry in the static block
   * below, a case in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYHISTORYDETAILS = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYUSERBASICINFO = 3;

  private static final int LAYOUT_HOMEITEMCLIENTLIST = 4;

  private static final int LAYOUT_HOMESEARCHITEMCLIENTLIST = 5;

  private static final int LAYOUT_ITEMBLOODPRESSURE = 6;

  private static final int LAYOUT_ITEMBLOODPRESSUREREPORT = 7;

  private static final int LAYOUT_ITEMBLOODPRESSURETABLE = 8;

  private static final int LAYOUT_ITEMBLOODPRESSURETRENDITEM = 9;

  private static final int LAYOUT_ITEMBLOODSUGARREPORT = 10;

  private static final int LAYOUT_ITEMBLOODSUGARTABLE = 11;

  private static final int LAYOUT_ITEMENDEVENT = 12;

  private static final int LAYOUT_ITEMFOLLOWUPRECORDS = 13;

  private static final int LAYOUT_ITEMHEALTHREPORT = 14;

  private static final int LAYOUT_ITEMHISTORYLIST = 15;

  private static final int LAYOUT_ITEMHISTORYLISTITEM = 16;

  private static final int LAYOUT_ITEMIMG = 17;

  private static final int LAYOUT_ITEMMEDICALNAMEPOL = 18;

  private static final int LAYOUT_ITEMMEDICATION = 19;

  private static final int LAYOUT_ITEMOPERATIONHISTORYCHILDLIST = 20;

  private static final int LAYOUT_ITEMOPERATIONHISTORYLIST = 21;

  private static final int LAYOUT_ITEMPDFFILESELECT = 22;

  private static final int LAYOUT_ITEMPDFFILEVIEW = 23;

  private static final int LAYOUT_ITEMSTOPMEDICATION = 24;

  /**
   * This is the highest local number. INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are
   * created with room for 25 entries to match this count, and both collections grow if more
   * entries are added.
   */
  private static final int LAYOUT_ITEMUSERINFOOPERATIONHISTORYCHILDLIST = 25;

  // Maps R.layout ids to the local ids switched on in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each R.layout id maps to its local number, and a key put twice keeps only the last value.
    // The order of the puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_details, LAYOUT_ACTIVITYHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_basic_info, LAYOUT_ACTIVITYUSERBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_client_list, LAYOUT_HOMEITEMCLIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_search_item_client_list, LAYOUT_HOMESEARCHITEMCLIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blood_pressure, LAYOUT_ITEMBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blood_pressure_report, LAYOUT_ITEMBLOODPRESSUREREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blood_pressure_table, LAYOUT_ITEMBLOODPRESSURETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blood_pressure_trend_item, LAYOUT_ITEMBLOODPRESSURETRENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blood_sugar_report, LAYOUT_ITEMBLOODSUGARREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blood_sugar_table, LAYOUT_ITEMBLOODSUGARTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_end_event, LAYOUT_ITEMENDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_up_records, LAYOUT_ITEMFOLLOWUPRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_report, LAYOUT_ITEMHEALTHREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_list, LAYOUT_ITEMHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_list_item, LAYOUT_ITEMHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img, LAYOUT_ITEMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_medical_name_pol, LAYOUT_ITEMMEDICALNAMEPOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_medication, LAYOUT_ITEMMEDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_operation_history_child_list, LAYOUT_ITEMOPERATIONHISTORYCHILDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_operation_history_list, LAYOUT_ITEMOPERATIONHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_file_select, LAYOUT_ITEMPDFFILESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_file_view, LAYOUT_ITEMPDFFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stop_medication, LAYOUT_ITEMSTOPMEDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info_operation_history_child_list, LAYOUT_ITEMUSERINFOOPERATIONHISTORYCHILDLIST);
  }

  /**
   * Lists the other mappers that cover layouts not handled here: the data binding library's base
   * adapters mapper and the mapper in the com.caldenex.base package. Each call builds a fresh
   * two-element list holding two new mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caldenex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.item_img looks up to 17,
   * the tag must be "layout/item_img_0", and the result is an AvatarUrlBinding over the root
   * RoundedImageView. An id missing from the lookup gives 0, and the method returns null without
   * touching the view. A known id with a null tag throws RuntimeException, and a known id with any
   * other tag throws IllegalArgumentException naming the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for unknown keys, so localizedLayoutId is 0 for any layout this
    // mapper does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers name a layout here. The guard keeps view.getTag() from being read for
    // foreign layouts, which fall through to the return null at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag means the view carries no layout marker, so no case could match. The method
      // fails here with a RuntimeException before reaching the per-case IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Most cases below follow one shape: compare the tag with the exact "layout/<name>_0"
      // string, map and cast the child views, construct the binding, mark it fully dirty, clear
      // tags, attach it to the root and call invalidateAll. The comparison uses the string
      // constant as the receiver, and a mismatch leaves the if block and throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHISTORYDETAILS: {
          // This literal must equal the key in InnerLayoutIdLookup for the same layout. Changing
          // one without the other breaks either this check or getLayoutId.
          if ("layout/activity_history_details_0".equals(tag)) {
            // mapBindings returns an array of 14 slots, with slot 0 the root and the other slots
            // filled from views found through their binding tags or through the id table
            // sViewsWithIds. The count must exceed the highest index read below, or the reads
            // throw ArrayIndexOutOfBoundsException.
            Object[] bindings = MapperBindings.mapBindings(component, view, 14, null, ActivityHistoryDetailsBinding.sViewsWithIds);
            // Each cast must match the class of the view that mapBindings placed at that index. A
            // mismatch throws ClassCastException here, before any binding exists.
            Button button5 = (Button) bindings[5];
            Button button13 = (Button) bindings[13];
            ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
            ImageLoadRecycleView imageLoadRecycleView12 = (ImageLoadRecycleView) bindings[12];
            LinearLayoutCompat linearLayoutCompat7 = (LinearLayoutCompat) bindings[7];
            FlowLayout flowLayout4 = (FlowLayout) bindings[4];
            LuRecyclerView luRecyclerView8 = (LuRecyclerView) bindings[8];
            TopTitleBarOrImg topTitleBarOrImg1 = (TopTitleBarOrImg) bindings[1];
            TextView textView9 = (TextView) bindings[9];
            WordLimitEditText wordLimitEditText10 = (WordLimitEditText) bindings[10];
            TextView textView11 = (TextView) bindings[11];
            TextView textView6 = (TextView) bindings[6];
            TextView textView2 = (TextView) bindings[2];
            // The argument order follows the constructor's parameter list, not the slot numbers.
            // For example, textView6 comes last, after wordLimitEditText10.
            ActivityHistoryDetailsBinding binding = new ActivityHistoryDetailsBinding(component, view, button5, button13,
                imageLoadRecycleView12, linearLayoutCompat7, flowLayout4, luRecyclerView8, topTitleBarOrImg1,
                wordLimitEditText10, textView6);
            // -1L sets all 64 bits, marking every expression of the binding as changed so the
            // first binding pass writes every bound value to its view.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The root's tag was cleared just above. setRootTag then stores the binding on the
            // root view, so the binding can later be found from that view.
            MapperBindings.setRootTag(binding, view);
            // invalidateAll comes last, after every field and tag is in place, so the rebind it
            // requests sees a complete binding.
            binding.invalidateAll();
            return binding;
          }
          // Reached only when the layout id is known but the tag differs from the expected string.
          // The message carries the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_history_details is invalid. Received: " +  tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            // 18 slots for this layout: indexes 0 to 17 are read, with the ConstraintLayout root
            // at 0.
            Object[] bindings = MapperBindings.mapBindings(component, view, 18, null, ActivityLoginBinding.sViewsWithIds);
            Button button16 = (Button) bindings[16];
            CheckBox checkBox3 = (CheckBox) bindings[3];
            // Slots 9 and 11 are typed only as View, so these casts accept any view class placed
            // there.
            View view9 = (View) bindings[9];
            View view11 = (View) bindings[11];
            EditText editText1 = (EditText) bindings[1];
            EditText editText2 = (EditText) bindings[2];
            ImageView imageView7 = (ImageView) bindings[7];
            ImageView imageView8 = (ImageView) bindings[8];
            ImageView imageView10 = (ImageView) bindings[10];
            ImageView imageView4 = (ImageView) bindings[4];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            LinearLayout linearLayout12 = (LinearLayout) bindings[12];
            TextView textView14 = (TextView) bindings[14];
            TextView textView6 = (TextView) bindings[6];
            TextView textView17 = (TextView) bindings[17];
            TextView textView15 = (TextView) bindings[15];
            TextView textView13 = (TextView) bindings[13];
            // Only the CheckBox and the two EditTexts reach the constructor. Below, the fields
            // firstField, secondField and thirdField are cast to CheckBox, EditText and EditText
            // before their tags are cleared, so those three fields must hold views of exactly
            // those classes.
            ActivityLoginBinding binding = new ActivityLoginBinding(component, view, checkBox3, editText1, editText2);
            // The three callbacks are created with the distinct numbers 16, 18 and 17 and a
            // reference back to the binding. They are assigned before the dirty flags and
            // invalidateAll, so the first binding pass finds all three set.
            binding.agreementListener = new MultiTypeCallback(16, binding);
            binding.passwordWatcher = new MultiTypeCallback(18, binding);
            binding.phoneWatcher = new MultiTypeCallback(17, binding);
            binding.mDirtyFlags = -1L;
            ((CheckBox) binding.firstField).setTag(null);
            ((EditText) binding.secondField).setTag(null);
            ((EditText) binding.thirdField).setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " +  tag);
        }
        case  LAYOUT_ACTIVITYUSERBASICINFO: {
          if ("layout/activity_user_basic_info_0".equals(tag)) {
            // 25 slots: indexes 0 to 24, with the LinearLayout root at 0 and the Button at 24, the
            // highest index read.
            Object[] bindings = MapperBindings.mapBindings(component, view, 25, null, ActivityUserBasicInfoBinding.sViewsWithIds);
            Button button24 = (Button) bindings[24];
            EditText editText11 = (EditText) bindings[11];
            LinearLayout linearLayout22 = (LinearLayout) bindings[22];
            LinearLayout linearLayout19 = (LinearLayout) bindings[19];
            Spinner spinner17 = (Spinner) bindings[17];
            Spinner spinner16 = (Spinner) bindings[16];
            Spinner spinner14 = (Spinner) bindings[14];
            Spinner spinner21 = (Spinner) bindings[21];
            TopTitleBarOrImg topTitleBarOrImg13 = (TopTitleBarOrImg) bindings[13];
            TextView textView23 = (TextView) bindings[23];
            TextView textView20 = (TextView) bindings[20];
            TextView textView18 = (TextView) bindings[18];
            UserBasicInfoItem userBasicInfoItem6 = (UserBasicInfoItem) bindings[6];
            UserBasicInfoItem userBasicInfoItem5 = (UserBasicInfoItem) bindings[5];
            UserBasicInfoItem userBasicInfoItem7 = (UserBasicInfoItem) bindings[7];
            UserBasicInfoItem userBasicInfoItem8 = (UserBasicInfoItem) bindings[8];
            UserBasicInfoItem userBasicInfoItem10 = (UserBasicInfoItem) bindings[10];
            UserBasicInfoItem userBasicInfoItem4 = (UserBasicInfoItem) bindings[4];
            UserBasicInfoItem userBasicInfoItem9 = (UserBasicInfoItem) bindings[9];
            UserBasicInfoItem userBasicInfoItem1 = (UserBasicInfoItem) bindings[1];
            UserBasicInfoItem userBasicInfoItem2 = (UserBasicInfoItem) bindings[2];
            UserBasicInfoItem userBasicInfoItem12 = (UserBasicInfoItem) bindings[12];
            UserBasicInfoItem userBasicInfoItem15 = (UserBasicInfoItem) bindings[15];
            UserBasicInfoItem userBasicInfoItem3 = (UserBasicInfoItem) bindings[3];
            // 22 views are passed in constructor order. The UserBasicInfoItem arguments come in
            // the slot order 6, 5, 7, 8, 10, 4, 9, 1, 2, 12, 15, 3, and because they share one
            // type, swapping two would compile and bind data to the wrong row.
            ActivityUserBasicInfoBinding binding = new ActivityUserBasicInfoBinding(component, view, button24, editText11,
                linearLayout22, spinner17, spinner16, spinner14, spinner21, topTitleBarOrImg13, textView23,
                userBasicInfoItem6, userBasicInfoItem5, userBasicInfoItem7, userBasicInfoItem8, userBasicInfoItem10,
                userBasicInfoItem4, userBasicInfoItem9, userBasicInfoItem1, userBasicInfoItem2, userBasicInfoItem12,
                userBasicInfoItem15, userBasicInfoItem3);
            binding.mDirtyFlags = -1L;
            // Tags are cleared through the binding's named fields, so each field must refer to the
            // view passed into the constructor for it.
            binding.etUserSscNo.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.itemAddress.setTag(null);
            binding.itemAge.setTag(null);
            binding.itemBirthday.setTag(null);
            binding.itemFamilyHead.setTag(null);
            binding.itemGender.setTag(null);
            binding.itemHeight.setTag(null);
            binding.itemName.setTag(null);
            binding.itemNation.setTag(null);
            binding.itemPhone.setTag(null);
            binding.itemRegion.setTag(null);
            binding.itemWeight.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_user_basic_info is invalid. Received: " +  tag);
        }
        case  LAYOUT_HOMEITEMCLIENTLIST: {
          if ("layout/home_item_client_list_0".equals(tag)) {
            // Six slots. Here the LinearLayout at slot 0 is also passed to the constructor.
            Object[] bindings = MapperBindings.mapBindings(component, view, 6, null, HomeItemClientListBinding.sViewsWithIds);
            RoundedImageView roundedImageView1 = (RoundedImageView) bindings[1];
            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
            TextView textView4 = (TextView) bindings[4];
            TextView textView5 = (TextView) bindings[5];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            // The text views are passed in the order 4, 2, 3, following the constructor's
            // parameters rather than the slot numbers.
            HomeItemClientListBinding binding = new HomeItemClientListBinding(component, view, roundedImageView1,
                linearLayout0, textView4, textView2, textView3);
            binding.mDirtyFlags = -1L;
            // Clearing goes through the binding's fields. itemLayout holds the root from slot 0,
            // so there is no separate bindings[0] call in this case.
            binding.imageView.setTag(null);
            binding.itemLayout.setTag(null);
            binding.firstTextView.setTag(null);
            binding.secondTextView.setTag(null);
            binding.thirdTextView.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for home_item_client_list is invalid. Received: " +  tag);
        }
        case  LAYOUT_HOMESEARCHITEMCLIENTLIST: {
          if ("layout/home_search_item_client_list_0".equals(tag)) {
            // Slot 0 is a SwipeMenuView, so the root of this row is the swipe container, and it is
            // passed to the constructor.
            Object[] bindings = MapperBindings.mapBindings(component, view, 8, null, HomeSearchItemClientListBinding.sViewsWithIds);
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            RoundedImageView roundedImageView1 = (RoundedImageView) bindings[1];
            LinearLayout linearLayout4 = (LinearLayout) bindings[4];
            SwipeMenuView swipeMenuView0 = (SwipeMenuView) bindings[0];
            TextView textView5 = (TextView) bindings[5];
            TextView textView6 = (TextView) bindings[6];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            HomeSearchItemClientListBinding binding = new HomeSearchItemClientListBinding(component, view,
                roundedImageView1, swipeMenuView0, textView2, textView3);
            binding.mDirtyFlags = -1L;
            ((RoundedImageView) binding.contentView).setTag(null);
            ((SwipeMenuView) binding.swipeMenuView).setTag(null);
            binding.firstTextView.setTag(null);
            binding.secondTextView.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for home_search_item_client_list is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMBLOODPRESSURE: {
          if ("layout/item_blood_pressure_0".equals(tag)) {
            // Nine slots. Four of the eight text views go to the constructor, in the order 3, 1,
            // 2, 4.
            Object[] bindings = MapperBindings.mapBindings(component, view, 9, null, BloodPressureItemBinding.sViewsWithIds);
            TextView textView5 = (TextView) bindings[5];
            TextView textView6 = (TextView) bindings[6];
            TextView textView7 = (TextView) bindings[7];
            TextView textView8 = (TextView) bindings[8];
            TextView textView3 = (TextView) bindings[3];
            TextView textView1 = (TextView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            TextView textView4 = (TextView) bindings[4];
            BloodPressureItemBinding binding = new BloodPressureItemBinding(component, view, textView3, textView1,
                textView2, textView4);
            binding.setDirtyFlags(-1L);
            ((ConstraintLayout) bindings[0]).setTag(null);
            // contentView and wayView are used directly, while dateView and typeView are cast to
            // TextView first. That cast throws ClassCastException if those fields ever hold
            // another view class.
            binding.contentView.setTag(null);
            binding.wayView.setTag(null);
            ((TextView) binding.dateView).setTag(null);
            ((TextView) binding.typeView).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_blood_pressure is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMBLOODPRESSUREREPORT: {
          if ("layout/item_blood_pressure_report_0".equals(tag)) {
            // Passing null for the id table means mapBindings collects views by their binding tags
            // alone. The three slots hold the root and two text views.
            Object[] bindings = MapperBindings.mapBindings(component, view, 3, null, null);
            TextView textView1 = (TextView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            ItemBloodPressureReportBinding binding = new ItemBloodPressureReportBinding(component, view, textView1, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.firstTextView.setTag(null);
            ((TextView) binding.secondTextView).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_blood_pressure_report is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMBLOODPRESSURETABLE: {
          if ("layout/item_blood_pressure_table_0".equals(tag)) {
            // 13 slots: eight BpTableItemView columns at indexes 3 to 10, two text views at 1 and
            // 2, a LinearLayout at 11, a plain View at 12, and the root at 0.
            Object[] bindings = MapperBindings.mapBindings(component, view, 13, null, BpTableRowBinding.sViewsWithIds);
            BpTableItemView bpTableItemView3 = (BpTableItemView) bindings[3];
            BpTableItemView bpTableItemView4 = (BpTableItemView) bindings[4];
            BpTableItemView bpTableItemView5 = (BpTableItemView) bindings[5];
            BpTableItemView bpTableItemView6 = (BpTableItemView) bindings[6];
            BpTableItemView bpTableItemView7 = (BpTableItemView) bindings[7];
            BpTableItemView bpTableItemView8 = (BpTableItemView) bindings[8];
            BpTableItemView bpTableItemView9 = (BpTableItemView) bindings[9];
            BpTableItemView bpTableItemView10 = (BpTableItemView) bindings[10];
            LinearLayout linearLayout11 = (LinearLayout) bindings[11];
            TextView textView1 = (TextView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            View view12 = (View) bindings[12];
            // The eight columns are passed in slot order 3 to 10, followed by the text views at 1
            // and 2.
            BpTableRowBinding binding = new BpTableRowBinding(component, view, bpTableItemView3, bpTableItemView4,
                bpTableItemView5, bpTableItemView6, bpTableItemView7, bpTableItemView8, bpTableItemView9,
                bpTableItemView10, textView1, textView2);
            binding.setDirtyFlags(-1L);
            // Tags are cleared for all ten views passed to the constructor and for the root.
            binding.bpColumn1.setTag(null);
            binding.bpColumn2.setTag(null);
            binding.bpColumn3.setTag(null);
            binding.bpColumn4.setTag(null);
            binding.bpColumn5.setTag(null);
            binding.bpColumn6.setTag(null);
            binding.bpColumn7.setTag(null);
            binding.bpColumn8.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.dateView.setTag(null);
            binding.weekdayView.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_blood_pressure_table is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMBLOODPRESSURETRENDITEM: {
          if ("layout/item_blood_pressure_trend_item_0".equals(tag)) {
            // Four slots. Slot 2 holds the BPTrendItemDialogDetailed view, and below, the
            // secondView field is cast to that class before its tag is cleared.
            Object[] bindings = MapperBindings.mapBindings(component, view, 4, null, BpTrendDialogBinding.sViewsWithIds);
            BPTrendItemDialogDetailed detailedView2 = (BPTrendItemDialogDetailed) bindings[2];
            View view3 = (View) bindings[3];
            TextView textView1 = (TextView) bindings[1];
            BpTrendDialogBinding binding = new BpTrendDialogBinding(component, view, detailedView2, textView1);
            binding.setDirtyFlags(-1L);
            ((BPTrendItemDialogDetailed) binding.secondView).setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.firstView.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_blood_pressure_trend_item is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMBLOODSUGARREPORT: {
          if ("layout/item_blood_sugar_report_0".equals(tag)) {
            // Same three-slot shape as the blood pressure report row: the root plus two text
            // views, found by tags alone because no id table is passed.
            Object[] bindings = MapperBindings.mapBindings(component, view, 3, null, null);
            TextView textView1 = (TextView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            ItemBloodSugarReportBinding binding = new ItemBloodSugarReportBinding(component, view, textView1, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.firstTextView.setTag(null);
            ((TextView) binding.secondTextView).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_blood_sugar_report is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMBLOODSUGARTABLE: {
          if ("layout/item_blood_sugar_table_0".equals(tag)) {
            // 15 slots. Twelve text views at indexes 1 to 12 are passed in the constructor order
            // 4, 8, 6, 9, 10, 11, 7, 5, 1, 3, 12, 2, which is not slot order, so a new column must
            // go in at its parameter position rather than by index.
            Object[] bindings = MapperBindings.mapBindings(component, view, 15, null, BloodSugarTableRowBinding.sViewsWithIds);
            LinearLayout linearLayout13 = (LinearLayout) bindings[13];
            TextView textView4 = (TextView) bindings[4];
            TextView textView8 = (TextView) bindings[8];
            TextView textView6 = (TextView) bindings[6];
            TextView textView9 = (TextView) bindings[9];
            TextView textView10 = (TextView) bindings[10];
            TextView textView11 = (TextView) bindings[11];
            TextView textView7 = (TextView) bindings[7];
            TextView textView5 = (TextView) bindings[5];
            TextView textView1 = (TextView) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            TextView textView12 = (TextView) bindings[12];
            TextView textView2 = (TextView) bindings[2];
            View view14 = (View) bindings[14];
            BloodSugarTableRowBinding binding = new BloodSugarTableRowBinding(component, view, textView4, textView8,
                textView6, textView9, textView10, textView11, textView7, textView5, textView1, textView3, textView12,
                textView2);
            binding.setDirtyFlags(-1L);
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Twelve field tags are cleared, sugarColumn1 to sugarColumn10 plus dateView and
            // weekdayView, matching the twelve views passed in, besides the root cleared above.
            binding.sugarColumn1.setTag(null);
            binding.sugarColumn2.setTag(null);
            binding.sugarColumn3.setTag(null);
            binding.sugarColumn4.setTag(null);
            binding.sugarColumn5.setTag(null);
            binding.sugarColumn6.setTag(null);
            binding.sugarColumn7.setTag(null);
            binding.sugarColumn8.setTag(null);
            binding.dateView.setTag(null);
            binding.sugarColumn9.setTag(null);
            binding.sugarColumn10.setTag(null);
            binding.weekdayView.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_blood_sugar_table is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMENDEVENT: {
          if ("layout/item_end_event_0".equals(tag)) {
            // Seven slots. The constructor takes the text views at 2, 3 and 1, in that order.
            Object[] bindings = MapperBindings.mapBindings(component, view, 7, null, EndEventItemBinding.sViewsWithIds);
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            TextView textView6 = (TextView) bindings[6];
            TextView textView5 = (TextView) bindings[5];
            TextView textView1 = (TextView) bindings[1];
            TextView textView4 = (TextView) bindings[4];
            EndEventItemBinding binding = new EndEventItemBinding(component, view, textView2, textView3, textView1);
            // This binding class exposes its flags as dirtyFlags rather than mDirtyFlags. The
            // value is the same all-bits -1L as in the other cases.
            binding.dirtyFlags = -1L;
            binding.firstField.setTag(null);
            binding.secondField.setTag(null);
            binding.thirdField.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_end_event is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMFOLLOWUPRECORDS: {
          if ("layout/item_follow_up_records_0".equals(tag)) {
            // Eight slots. The text views at 4, 2, 1 and 3 go to the constructor, and tags are
            // then cleared through four fields, two of which are cast to TextView first.
            Object[] bindings = MapperBindings.mapBindings(component, view, 8, null, FollowUpRecordItemBinding.sViewsWithIds);
            TextView textView4 = (TextView) bindings[4];
            TextView textView7 = (TextView) bindings[7];
            TextView textView2 = (TextView) bindings[2];
            TextView textView5 = (TextView) bindings[5];
            TextView textView1 = (TextView) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            TextView textView6 = (TextView) bindings[6];
            FollowUpRecordItemBinding binding = new FollowUpRecordItemBinding(component, view, textView4, textView2,
                textView1, textView3);
            binding.mDirtyFlags = -1L;
            binding.contentView.setTag(null);
            binding.wayView.setTag(null);
            ((TextView) binding.dateView).setTag(null);
            ((TextView) binding.typeView).setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_follow_up_records is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMHEALTHREPORT: {
          if ("layout/item_health_report_0".equals(tag)) {
            // Three slots, found by tags alone because no id table is passed: the ConstraintLayout
            // root and two text views.
            Object[] bindings = MapperBindings.mapBindings(component, view, 3, null, null);
            TextView textView1 = (TextView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            ItemHealthReportBinding binding = new ItemHealthReportBinding(component, view, textView1, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.firstView.setTag(null);
            ((TextView) binding.secondView).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_health_report is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMHISTORYLIST: {
          if ("layout/item_history_list_0".equals(tag)) {
            // This layout is not mapped here. The view and component go straight to the binding's
            // constructor, view first, and the result is returned without this method setting
            // dirty flags, clearing tags, calling setRootTag or calling invalidateAll.
            return new MedicalHistoryItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_history_list is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMHISTORYLISTITEM: {
          if ("layout/item_history_list_item_0".equals(tag)) {
            // Three slots with a LinearLayoutCompat root. Only the text view at slot 1 goes to the
            // constructor, and its tag is cleared through contentView.
            Object[] bindings = MapperBindings.mapBindings(component, view, 3, null, DiagnosisItemBinding.sViewsWithIds);
            TextView textView2 = (TextView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            DiagnosisItemBinding binding = new DiagnosisItemBinding(component, view, textView1);
            binding.mDirtyFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            ((TextView) binding.contentView).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_history_list_item is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMIMG: {
          if ("layout/item_img_0".equals(tag)) {
            // The one-slot array holds only the root, so the root itself is the RoundedImageView
            // handed to the binding, and its tag is cleared through contentView.
            RoundedImageView roundedImageView0 = (RoundedImageView) MapperBindings.mapBindings(component, view, 1,
                null, null)[0];
            AvatarUrlBinding binding = new AvatarUrlBinding(component, view, roundedImageView0);
            binding.mDirtyFlags = -1L;
            ((RoundedImageView) binding.contentView).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_img is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMMEDICALNAMEPOL: {
          if ("layout/item_medical_name_pol_0".equals(tag)) {
            // Two slots: the ConstraintLayout root and one text view at slot 1.
            Object[] bindings = MapperBindings.mapBindings(component, view, 2, null, null);
            TextView textView1 = (TextView) bindings[1];
            MedicalItemBinding binding = new MedicalItemBinding(component, view, textView1);
            binding.mDirtyFlags = -1L;
            ((TextView) binding.contentView).setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_medical_name_pol is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMMEDICATION: {
          if ("layout/item_medication_0".equals(tag)) {
            // As with item_history_list, construction, with view first and component second, is
            // left entirely to the binding class.
            return new MedicationRecordItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_medication is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMOPERATIONHISTORYCHILDLIST: {
          if ("layout/item_operation_history_child_list_0".equals(tag)) {
            // Five slots. The text views at 1 and 2 are passed in that order, and their tags are
            // cleared through surgeryNameText and surgeryTimeText.
            Object[] bindings = MapperBindings.mapBindings(component, view, 5, null, SurgeryNamesItemBinding.sViewsWithIds);
            TextView textView1 = (TextView) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            TextView textView2 = (TextView) bindings[2];
            TextView textView4 = (TextView) bindings[4];
            SurgeryNamesItemBinding binding = new SurgeryNamesItemBinding(component, view, textView1, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.surgeryNameText.setTag(null);
            binding.surgeryTimeText.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_operation_history_child_list is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMOPERATIONHISTORYLIST: {
          if ("layout/item_operation_history_list_0".equals(tag)) {
            // Six slots, including a LuRecyclerView at slot 4. The constructor takes the text
            // views at 1 and 2.
            Object[] bindings = MapperBindings.mapBindings(component, view, 6, null, IotUserSurgeryItemBinding.sViewsWithIds);
            TextView textView1 = (TextView) bindings[1];
            TextView textView3 = (TextView) bindings[3];
            LuRecyclerView luRecyclerView4 = (LuRecyclerView) bindings[4];
            TextView textView2 = (TextView) bindings[2];
            TextView textView5 = (TextView) bindings[5];
            IotUserSurgeryItemBinding binding = new IotUserSurgeryItemBinding(component, view, textView1, textView2);
            binding.mDirtyFlags = -1L;
            binding.firstView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            ((TextView) binding.secondView).setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_operation_history_list is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMPDFFILESELECT: {
          if ("layout/item_pdf_file_select_0".equals(tag)) {
            // Three slots, with an image at 2 and text at 1. Only the text view is passed, and its
            // tag is cleared through textView.
            Object[] bindings = MapperBindings.mapBindings(component, view, 3, null, ItemPdfFileSelectBinding.sViewsWithIds);
            ImageView imageView2 = (ImageView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            ItemPdfFileSelectBinding binding = new ItemPdfFileSelectBinding(component, view, textView1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.textView.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_pdf_file_select is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMPDFFILEVIEW: {
          if ("layout/item_pdf_file_view_0".equals(tag)) {
            // Same shape as the PDF select row, but the root is a RelativeLayout and slot 2 holds
            // a Button. The cast of bindings[0] below must match that root class.
            Object[] bindings = MapperBindings.mapBindings(component, view, 3, null, ItemPdfFileViewBinding.sViewsWithIds);
            Button button2 = (Button) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            ItemPdfFileViewBinding binding = new ItemPdfFileViewBinding(component, view, textView1);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.textView.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_pdf_file_view is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMSTOPMEDICATION: {
          if ("layout/item_stop_medication_0".equals(tag)) {
            // This is the third case that only calls a constructor, again with view then component
            // and all setup left to the binding class.
            return new MedicationRecordsItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_stop_medication is invalid. Received: " +  tag);
        }
        case  LAYOUT_ITEMUSERINFOOPERATIONHISTORYCHILDLIST: {
          if ("layout/item_user_info_operation_history_child_list_0".equals(tag)) {
            // Nine slots. The root at 0 and a nested ConstraintLayout at 6 are distinct views, and
            // only the text views at 1 and 2 reach the constructor.
            Object[] bindings = MapperBindings.mapBindings(component, view, 9, null, ItemUserInfoOperationHistoryChildListBinding.sViewsWithIds);
            View view5 = (View) bindings[5];
            ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
            View view3 = (View) bindings[3];
            View view4 = (View) bindings[4];
            TextView textView1 = (TextView) bindings[1];
            TextView textView7 = (TextView) bindings[7];
            TextView textView2 = (TextView) bindings[2];
            TextView textView8 = (TextView) bindings[8];
            ItemUserInfoOperationHistoryChildListBinding binding = new ItemUserInfoOperationHistoryChildListBinding(component,
                view, textView1, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.firstTextView.setTag(null);
            binding.secondTextView.setTag(null);
            MapperBindings.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_user_info_operation_history_child_list is invalid. Received: " +  tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Each of the 25 local
    // numbers has a case that either returns a binding or throws.
    return null;
  }

  /**
   * This is the multi-root variant. It returns null for a null or empty array. For a known layout
   * it only checks that the first view has a tag and throws RuntimeException when that tag is
   * null. No binding is built on any path, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check must come before views[0], which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected, and later array entries are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This is the reverse of the tag check in getDataBinder. A tag such as "layout/item_img_0"
   * yields R.layout.item_img, which getDataBinder then translates to local number 17. A null tag
   * and any tag missing from the table both give 0, which is never a valid Android resource id, so
   * 0 serves as "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup needs the exact string. A missing key returns null, which the next line turns
    // into 0 before any unboxing can happen.
    Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a variable id in InnerBrLookup. 0 gives "_all", 18 gives "viewModel", and any other
   * id gives null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /** Variable ids of the bound layouts by name (0 stands for all of them). */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 2 matches the two entries below, and a new variable needs its id and
     * name added here.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(18, "viewModel");
    }
  }

  /** Root tags of the bound layouts and their layout ids. */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the root tags that getDataBinder compares against, and each ends in "_0". Each
     * maps to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP translates, so both tables and
     * the switch must list the same 25 layouts.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(25);

    static {
      // For example, getLayoutId("layout/activity_history_details_0") returns
      // R.layout.activity_history_details, and getDataBinder turns that id into local number 1.
      sKeys.put("layout/activity_history_details_0", R.layout.activity_history_details);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_user_basic_info_0", R.layout.activity_user_basic_info);
      sKeys.put("layout/home_item_client_list_0", R.layout.home_item_client_list);
      sKeys.put("layout/home_search_item_client_list_0", R.layout.home_search_item_client_list);
      sKeys.put("layout/item_blood_pressure_0", R.layout.item_blood_pressure);
      sKeys.put("layout/item_blood_pressure_report_0", R.layout.item_blood_pressure_report);
      sKeys.put("layout/item_blood_pressure_table_0", R.layout.item_blood_pressure_table);
      sKeys.put("layout/item_blood_pressure_trend_item_0", R.layout.item_blood_pressure_trend_item);
      sKeys.put("layout/item_blood_sugar_report_0", R.layout.item_blood_sugar_report);
      sKeys.put("layout/item_blood_sugar_table_0", R.layout.item_blood_sugar_table);
      sKeys.put("layout/item_end_event_0", R.layout.item_end_event);
      sKeys.put("layout/item_follow_up_records_0", R.layout.item_follow_up_records);
      sKeys.put("layout/item_health_report_0", R.layout.item_health_report);
      sKeys.put("layout/item_history_list_0", R.layout.item_history_list);
      sKeys.put("layout/item_history_list_item_0", R.layout.item_history_list_item);
      sKeys.put("layout/item_img_0", R.layout.item_img);
      sKeys.put("layout/item_medical_name_pol_0", R.layout.item_medical_name_pol);
      sKeys.put("layout/item_medication_0", R.layout.item_medication);
      sKeys.put("layout/item_operation_history_child_list_0", R.layout.item_operation_history_child_list);
      sKeys.put("layout/item_operation_history_list_0", R.layout.item_operation_history_list);
      sKeys.put("layout/item_pdf_file_select_0", R.layout.item_pdf_file_select);
      sKeys.put("layout/item_pdf_file_view_0", R.layout.item_pdf_file_view);
      sKeys.put("layout/item_stop_medication_0", R.layout.item_stop_medication);
      // This is the last of 25 entries, matching local number 25 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/item_user_info_operation_history_child_list_0", R.layout.item_user_info_operation_history_child_list);
    }
  }
}
