/*
 * Shows a person's health record hub: a header with name, sex, birth date and phone, plus tappable
 * sections that each open a detail screen for the same iotUserId. The id comes from the launching
 * intent in initData, and every detail screen receives it as an extra. Each time the screen
 * resumes, the profile is fetched again and the header is filled from the response, which also
 * stores the gender passed on to two of the detail screens. The view binding is built by hand in
 * createBinding, which checks every required child view and throws naming the first one missing.
 */
package com.caldenex.medical.module.home.basicInfo

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import app.network.api.MedicationApi
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.UserHealthProfileEntity
import com.caldenex.medical.widget.UserInfoHealthRecordSection
import app.databinding.ActivityHealthRecordBinding
import app.network.security.RetrofitClient
import app.tasks.ViewUtils
import util.ViewFinder

/**
 * The base class calls createBinding, initData, initView and initListener; the overrides below
 * supply the layout, the intent data, the padding and the click handlers.
 */
class HealthRecordActivity : BaseVBActivity<ActivityHealthRecordBinding>() {

    /**
     * Null when the intent carries no "iotUserId" extra, in which case no profile request is built
     * and the detail screens receive a null id.
     */
    var iotUserId: String? = null
    /**
     * Starts empty and is only overwritten by a successful profile response, so a tap on
     * physicalIndex or lifePhotos before that arrives passes "" as "userGender".
     */
    var userGender = ""

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }


    /**
     * Reads the id once from the starting intent; later intents do not update it.
     */
    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId")
    }

    override fun initView() {
        // Pad the title bar by the status bar height
        val statusBarHeight =
            com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        // Only the top padding changes, so the title bar's content starts below the status bar
        // while its background still reaches the top of the screen.
        binding.topTitleBar.setPadding(0, statusBarHeight, 0, 0)
    }

    /**
     * Every handler except back starts a detail screen with the same "iotUserId" extra; only
     * physicalIndex and lifePhotos also pass the stored gender.
     */
    override fun initListener() {
        ViewUtils.onClick(binding.llBack) {
            // Closing this screen returns to whichever screen started it.
            finish()
        }

        ViewUtils.onClick(binding.userInfo) {
            // The id is passed as the pair "iotUserId" to iotUserId, so the target reads it under
            // the same key this screen reads in initData.
            app.common.AppHelper.startActivity(this, UserBasicInfoActivity::class.java, "iotUserId" to iotUserId)
        }

        ViewUtils.onClick(binding.physicalIndex) {
            // Reads userGender when the tap happens, not when the listener is set up, so it sends
            // whatever the latest profile response stored.
            app.common.AppHelper.startActivity(
                this,
                PhysicalIndexActivity::class.java,
                "iotUserId" to iotUserId,
                "userGender" to userGender
            )
        }

        ViewUtils.onClick(binding.medicalHistoryInformation) {
            app.common.AppHelper.startActivity(
                this,
                MedicalHistoryInformationActivity::class.java,
                "iotUserId" to iotUserId
            )
        }

        ViewUtils.onClick(binding.healthStatus) {
            app.common.AppHelper.startActivity(
                this,
                HealthStatusActivity::class.java,
                "iotUserId" to iotUserId
            )
        }

        ViewUtils.onClick(binding.exerciseHabits) {
            app.common.AppHelper.startActivity(
                this,
                ExerciseHablitsActivity::class.java,
                "iotUserId" to iotUserId
            )
        }

        ViewUtils.onClick(binding.eatingHabits) {
            app.common.AppHelper.startActivity(
                this,
                EatingHabitsActivity::class.java,
                "iotUserId" to iotUserId
            )
        }

        ViewUtils.onClick(binding.lifeHabit) {
            app.common.AppHelper.startActivity(
                this,
                LifeHabitActivity::class.java,
                "iotUserId" to iotUserId
            )
        }

        // Like physicalIndex, this target gets both the id and the gender.
        ViewUtils.onClick(binding.lifePhotos) {
            app.common.AppHelper.startActivity(
                this,
                LifePhotosActivity::class.java,
                "iotUserId" to iotUserId,
                "userGender" to userGender
            )
        }
    }

    /**
     * Runs on first display and again after returning from any detail screen, so the header shows
     * changes made there.
     */
    override fun onResume() {
        super.onResume()
        loadData()
        // The response is parsed as a UserHealthProfileEntity; onSuccess fills the header from it,
        // and onComplete hides the loading indicator.
        retrofit<UserHealthProfileEntity> {
            // The request is only built when iotUserId is set; without it, api stays null.
            api = iotUserId?.let {
                // The MedicationApi service is created from the shared RetrofitClient on every
                // resume, and the id is passed straight to getUserHealthProfile.
                RetrofitClient.retrofit.create(
                    MedicationApi::class.java
                ).getUserHealthProfile(
                    it
                )
            }
            onSuccess {
                binding.userName.setText(it.userName)
                // Stored before the header text is set, so later clicks forward the server's raw
                // code rather than the displayed label.
                userGender = it.userGender
                // The code is compared as a string: "0" shows "女", "1" shows "男", and any other
                // value, including empty, shows "--".
                binding.userSex.setText(if (it.userGender.equals("0")) "女" else if (it.userGender.equals("1")) "男" else "--")
                // An empty birthday shows "--"; name and phone below are shown as received, with
                // no placeholder.
                binding.userBirth.setText(if (it.userBirthday.isNotEmpty()) it.userBirthday else "--")
                binding.userPhone.setText(it.userMobile)
            }
            onComplete {
                // Runs after the request finishes either way, so the loading indicator does not
                // stay up after an error.
                hideLoading()
            }
        }
    }


    override fun isStatusBarEnabled(): Boolean {
        // Returning false leaves the status bar to this screen, which is why initView pads the
        // title bar itself.
        return false
    }


    override fun isLoadingOnStart(): Boolean {
        // No loading view is shown at start; hideLoading in the request's completion handler is
        // the only loading call here.
        return false
    }

    /**
     * Returns the binding only when every listed child exists; otherwise it ends in the throw at
     * the bottom.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityHealthRecordBinding {
        // Inflated with no parent and not attached, so the root's own layout params come from the
        // XML alone until the base class puts it on screen.
        val view = inflater.inflate(R.layout.activity_health_record, null, false)
        // Each required child is looked up in turn; the first missing one is reported
        var id = R.id.bgCardView
        // Some views, such as this card, are only checked for presence and are not passed to the
        // binding.
        if (ViewFinder.findChildViewById(id, view) as CardView? != null) {
            id = R.id.eatingHabits
            val eatingHabits = ViewFinder.findChildViewById(id, view) as UserInfoHealthRecordSection?
            if (eatingHabits != null) {
                id = R.id.exerciseHabits
                val exerciseHabits = ViewFinder.findChildViewById(id, view) as UserInfoHealthRecordSection?
                if (exerciseHabits != null) {
                    id = R.id.healthStatus
                    val healthStatus = ViewFinder.findChildViewById(id, view) as UserInfoHealthRecordSection?
                    if (healthStatus != null) {
                        id = R.id.imgWidgetBack
                        // imgWidgetBack, tvBirth, tvPhone, tvSex, tvWidgetTitle, userIcon and
                        // view1 are required by the same chain but not kept in the binding.
                        if (ViewFinder.findChildViewById(id, view) as ImageView? != null) {
                            id = R.id.lifeHabit
                            val lifeHabit = ViewFinder.findChildViewById(id, view) as UserInfoHealthRecordSection?
                            if (lifeHabit != null) {
                                id = R.id.lifePhotos
                                val lifePhotos = ViewFinder.findChildViewById(id, view) as UserInfoHealthRecordSection?
                                if (lifePhotos != null) {
                                    id = R.id.llBack
                                    val llBack = ViewFinder.findChildViewById(id, view) as LinearLayout?
                                    if (llBack != null) {
                                        id = R.id.medicalHistoryInformation
                                        val medicalHistoryInformation =
                                            ViewFinder.findChildViewById(id, view) as UserInfoHealthRecordSection?
                                        if (medicalHistoryInformation != null) {
                                            id = R.id.physicalIndex
                                            val physicalIndex =
                                                ViewFinder.findChildViewById(id, view) as UserInfoHealthRecordSection?
                                            if (physicalIndex != null) {
                                                id = R.id.topTitleBar
                                                val topTitleBar = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                                                if (topTitleBar != null) {
                                                    id = R.id.tvBirth
                                                    if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                                        id = R.id.tvPhone
                                                        if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                                            id = R.id.tvSex
                                                            if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                                                id = R.id.tvWidgetTitle
                                                                if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                                                    id = R.id.userBirth
                                                                    val userBirth = ViewFinder.findChildViewById(id, view) as TextView?
                                                                    if (userBirth != null) {
                                                                        id = R.id.userIcon
                                                                        if (ViewFinder.findChildViewById(id, view) as ImageView? != null) {
                                                                            id = R.id.userInfo
                                                                            val userInfo =
                                                                                ViewFinder.findChildViewById(id, view) as UserInfoHealthRecordSection?
                                                                            if (userInfo != null) {
                                                                                id = R.id.userName
                                                                                val userName = ViewFinder.findChildViewById(id, view) as TextView?
                                                                                if (userName != null) {
                                                                                    id = R.id.userPhone
                                                                                    val userPhone = ViewFinder.findChildViewById(id, view) as TextView?
                                                                                    if (userPhone != null) {
                                                                                        id = R.id.userSex
                                                                                        val userSex = ViewFinder.findChildViewById(id, view) as TextView?
                                                                                        if (userSex != null) {
                                                                                            id = R.id.view1
                                                                                            // view1 is checked without a type cast, so any view
                                                                                            // type with this id passes.
                                                                                            if (ViewFinder.findChildViewById(id, view) != null) {
                                                                                                // The root is cast to ConstraintLayout, so the
                                                                                                // layout's top element must be one, or this cast
                                                                                                // throws a ClassCastException.
                                                                                                return ActivityHealthRecordBinding(
                                                                                                    view as ConstraintLayout,
                                                                                                    eatingHabits, exerciseHabits, healthStatus, lifeHabit,
                                                                                                    lifePhotos, llBack, medicalHistoryInformation, physicalIndex,
                                                                                                    topTitleBar, userBirth, userInfo, userName, userPhone,
                                                                                                    userSex
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's id, which
        // getResourceName turns into its full resource name.
        val resourceName = view.resources.getResourceName(id)
        // Throwing here stops the screen from being created instead of leaving a binding with null
        // views.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
