/*
 * Declares the Retrofit endpoints for one patient's records, keyed either by iotUserId or by a
 * single record's recId. Each method only builds a Call: nothing is sent until the caller executes
 * or enqueues it, and the reply is parsed into the Result wrapper around the named entity type.
 * The paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface. Many topics pair a GET and a POST on the same path: the GET reads the
 * patient's entity, and the POST sends an entity back as the request body and answers only a
 * Boolean.
 */
package app.network.api

import com.caldenex.base.net.Result
import com.caldenex.medical.entity.CreateMedicalHistoryEntity
import com.caldenex.medical.entity.EndEventEntiry
import com.caldenex.medical.entity.bloodLipidNew.BloodLipidListEntity
import com.caldenex.medical.entity.bloodPressure.BloodPressureDataListEntity
import com.caldenex.medical.entity.bloodPressure.BloodPressureListEntity
import com.caldenex.medical.entity.bloodPressure.BloodPressureReportEntity
import com.caldenex.medical.entity.bloodPressure.BloodPressureTableEntity
import com.caldenex.medical.entity.bloodPressure.CardiovascularLevelEntity
import com.caldenex.medical.entity.bloodPressure.UploadBloodPressureReportEntity
import com.caldenex.medical.entity.bloodSugar.BSArchivesInfoEntity
import com.caldenex.medical.entity.bloodSugar.BSListDataEntity
import com.caldenex.medical.entity.bloodSugar.BloodSugarTableEntity
import com.caldenex.medical.entity.bloodSugar.BsPieVo
import com.caldenex.medical.entity.bloodSugar.DayBsLine
import com.caldenex.medical.entity.bloodSugar.BloodSugarReportEntity
import com.caldenex.medical.entity.bloodSugar.UploadBloodSugarReportEntity
import com.caldenex.medical.entity.followUpRecords.AddFollowUpRecord
import com.caldenex.medical.entity.followUpRecords.EditFollowUpRecord
import com.caldenex.medical.entity.followUpRecords.FollowUpRecordDetailsEntity
import com.caldenex.medical.entity.followUpRecords.FollowUpRecordEntity
import com.caldenex.medical.entity.home.AddNewPatientParam
import com.caldenex.medical.entity.home.QueryIndicatorListEntity
import com.caldenex.medical.entity.home.QueryIndicatorPageListEntity
import com.caldenex.medical.entity.indicator.UpdateBiochemicalIndicatorEntity
import com.caldenex.medical.entity.medication.AddMedicationRecordsEntity
import com.caldenex.medical.entity.medication.MedicalNameListEntity
import com.caldenex.medical.entity.medication.MedicationRecordsDetailsEntity
import com.caldenex.medical.entity.medication.MedicationRecordsEntity
import com.caldenex.medical.entity.medication.MedicationSecondType
import com.caldenex.medical.entity.medication.StopMedicationEntity
import com.caldenex.medical.entity.physical.PhysicalDetailEntity
import com.caldenex.medical.entity.physical.PhysicalListEntity
import com.caldenex.medical.entity.uricAcid.UricAcidListEntity
import com.caldenex.medical.entity.user.AddHealthReportEntity
import com.caldenex.medical.entity.user.ArchivesInfoEntity
import com.caldenex.medical.entity.user.BiochemicalIndicatorDetailsDataEntity
import com.caldenex.medical.entity.user.EndEventDetailsEntity
import com.caldenex.medical.entity.user.EndEventListEntity
import com.caldenex.medical.entity.user.ExerciseHabitsEntity
import com.caldenex.medical.entity.user.HealthConditionEntity
import com.caldenex.medical.entity.user.HealthReportEntity
import com.caldenex.medical.entity.user.IdentifyIndicator
import com.caldenex.medical.entity.user.IndicatorType
import com.caldenex.medical.entity.user.IotUserSurgeryVo
import com.caldenex.medical.entity.user.MedicalHistoryEntity
import com.caldenex.medical.entity.user.OriginInfoDetailsDataEntity
import com.caldenex.medical.entity.user.OriginInfoFirstEntity
import com.caldenex.medical.entity.user.RequestOriginInfoDetailsEntity
import com.caldenex.medical.entity.user.UserEatingHabitsEntity
import com.caldenex.medical.entity.user.UserHealthProfileEntity
import com.caldenex.medical.entity.user.UserInfoEntity
import com.caldenex.medical.entity.user.UserLifeHabitsEntity
import com.caldenex.medical.entity.user.UserMedicalHistoryEntity
import com.caldenex.medical.entity.user.UserPhysicalIndicatorsEntity
import com.caldenex.medical.entity.user.UserRecentPhotosEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 患者的档案与各类记录（分页参数 pageNum/pageSize，从 1 开始）
 */
interface MedicationApi {

    // 患者基本信息
    @GET("patient/info")
    fun getUserInfo(@Query("iotUserId") iotUserId: String): Call<Result<UserInfoEntity>>

    /**
     * Reads another view of the same patient from a different path. It is a separate Call from
     * getUserInfo, so a screen that needs both sends two requests and waits for both.
     */
    @GET("patient/profile")
    fun getUserHealthProfile(@Query("iotUserId") iotUserId: String): Call<Result<UserHealthProfileEntity>>

    /**
     * The reply is a list even though the path says latest, so callers must handle zero or several
     * entries.
     */
    @GET("patient/surgery/latest")
    fun querySurgeryLatestByUserId(@Query("iotUserId") iotUserId: String): Call<Result<List<IotUserSurgeryVo>>>

    // 健康档案（每位患者一份）
    @GET("doc/healthCondition")
    fun getHealthCondition(@Query("iotUserId") iotUserId: String): Call<Result<HealthConditionEntity>>

    /**
     * Posts to the path the GET above reads. The entity goes as the request body and no iotUserId
     * query is sent, so the patient can be identified only by fields inside the entity.
     */
    @POST("doc/healthCondition")
    fun createHealthCondition(@Body entity: HealthConditionEntity): Call<Result<Boolean>>

    /**
     * Every habit, history, indicator, photo and archive topic below repeats this pairing of a GET
     * and a POST on one path.
     */
    @GET("doc/exerciseHabits")
    fun getIotUserExerciseHabits(@Query("iotUserId") iotUserId: String): Call<Result<ExerciseHabitsEntity>>

    /**
     * Whether a writer is named update or save makes no difference to the request; each answers
     * only a Boolean, not the stored entity.
     */
    @POST("doc/exerciseHabits")
    fun updateUserExerciseHabits(@Body entity: ExerciseHabitsEntity): Call<Result<Boolean>>

    @GET("doc/dietHabits")
    fun getIotUserDietHabits(@Query("iotUserId") iotUserId: String): Call<Result<UserEatingHabitsEntity>>

    @POST("doc/dietHabits")
    fun updateUserDietHabits(@Body entity: UserEatingHabitsEntity): Call<Result<Boolean>>

    @GET("doc/lifeHabits")
    fun getUserLifeHabits(@Query("iotUserId") iotUserId: String): Call<Result<UserLifeHabitsEntity>>

    @POST("doc/lifeHabits")
    fun saveUserLifeHabits(@Body entity: UserLifeHabitsEntity): Call<Result<Boolean>>

    @GET("doc/medicalHistory")
    fun getIotUserMedicalHistory(@Query("iotUserId") iotUserId: String): Call<Result<UserMedicalHistoryEntity>>

    @POST("doc/medicalHistory")
    fun updateUserMedicalHistory(@Body entity: UserMedicalHistoryEntity): Call<Result<Boolean>>

    @GET("doc/physicalIndicators")
    fun getPhysicalIndicators(@Query("iotUserId") iotUserId: String): Call<Result<UserPhysicalIndicatorsEntity>>

    @POST("doc/physicalIndicators")
    fun updatePhysicalIndicators(@Body entity: UserPhysicalIndicatorsEntity): Call<Result<Boolean>>

    @GET("doc/recentPhotos")
    fun getRecentPhotos(@Query("iotUserId") iotUserId: String): Call<Result<UserRecentPhotosEntity>>

    @POST("doc/recentPhotos")
    fun saveRecentPhotos(@Body entity: UserRecentPhotosEntity): Call<Result<Boolean>>

    /**
     * This is the blood-pressure archive. The blood-sugar archive below has its own path and
     * entity type, so the two are not interchangeable.
     */
    @GET("doc/bpArchives")
    fun getArchivesInfo(@Query("iotUserId") iotUserId: String): Call<Result<ArchivesInfoEntity>>

    @POST("doc/bpArchives")
    fun saveArchivesInfo(@Body entity: ArchivesInfoEntity): Call<Result<Boolean>>

    @GET("doc/bsArchives")
    fun getBloodSugarArchivesInfo(@Query("iotUserId") iotUserId: String): Call<Result<BSArchivesInfoEntity>>

    @POST("doc/bsArchives")
    fun saveBloodSugarArchivesInfo(@Body entity: BSArchivesInfoEntity): Call<Result<Boolean>>

    // 血压
    @GET("bp/banStatus")
    fun getBpBanStatus(@Query("iotUserId") iotUserId: String): Call<Result<String>>

    /**
     * The data type comes back as a bare Int, while the ban status above comes back as a String;
     * neither is wrapped in an entity.
     */
    @GET("bp/dataType")
    fun getBloodPressureDataType(@Query("iotUserId") iotUserId: String): Call<Result<Int>>

    /**
     * All three values become query parameters, so getBloodPressureReportList("u1", 2, 10)
     * requests record/bpReport/page?iotUserId=u1&pageNum=2&pageSize=10 relative to the base URL.
     */
    @GET("record/bpReport/page")
    fun getBloodPressureReportList(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<BloodPressureReportEntity>>

    /**
     * Answers only a Boolean, not the stored record, so a list showing the new report has to be
     * fetched again after success.
     */
    @POST("record/bpReport")
    fun uploadBloodPressureReport(@Body entity: UploadBloodPressureReportEntity): Call<Result<Boolean>>

    /**
     * The table takes its range as two Strings, while the trend below takes Long times, so a range
     * kept for one call must be converted before it is used with the other.
     */
    @GET("bp/table")
    fun getBloodPressureTable(@Query("iotUserId") iotUserId: String, @Query("beginTime") beginTime: String, @Query("endTime") endTime: String): Call<Result<BloodPressureTableEntity>>

    /**
     * Longs are written as their decimal digits, so a startTime of 123 sends startTime=123;
     * timeType is passed through unchanged.
     */
    @GET("bp/trend")
    fun getBloodPressureTrend(@Query("iotUserId") iotUserId: String, @Query("startTime") startTime: Long, @Query("endTime") endTime: Long, @Query("timeType") timeType: Int): Call<Result<BloodPressureDataListEntity>>

    @GET("bp/level")
    fun getCardiovascularLevel(@Query("iotUserId") iotUserId: String): Call<Result<CardiovascularLevelEntity>>

    /**
     * measurePlace sits between the patient id and the paging pair. The three Ints are positional,
     * so swapping them still compiles but sends wrong values.
     */
    @GET("bp/page")
    fun getBloodPressureList(@Query("iotUserId") iotUserId: String, @Query("measurePlace") measurePlace: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<BloodPressureListEntity>>

    // 血糖
    @GET("record/bsReport/page")
    fun getBloodSugarReport(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<BloodSugarReportEntity>>

    @POST("record/bsReport")
    fun uploadBloodSugarReport(@Body entity: UploadBloodSugarReportEntity): Call<Result<Boolean>>

    /**
     * One month of table data is chosen by a single Long, not by a start and end pair.
     */
    @GET("bs/table")
    fun getBloodSugarTable(@Query("iotUserId") iotUserId: String, @Query("month") month: Long): Call<Result<BloodSugarTableEntity>>

    /**
     * The line and pie calls take the same four Strings in the same order and differ only in path
     * and element type, so one range and recordType can serve both.
     */
    @GET("bs/line")
    fun getBloodSugarLine(@Query("iotUserId") iotUserId: String, @Query("startTime") startTime: String, @Query("endTime") endTime: String, @Query("recordType") recordType: String): Call<Result<List<DayBsLine>>>

    @GET("bs/pie")
    fun getBloodSugarPie(@Query("iotUserId") iotUserId: String, @Query("startTime") startTime: String, @Query("endTime") endTime: String, @Query("recordType") recordType: String): Call<Result<List<BsPieVo>>>

    /**
     * Unlike the blood-pressure list, this page takes no place filter.
     */
    @GET("bs/page")
    fun getBloodSugarList(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<BSListDataEntity>>

    // 血脂、尿酸、体检
    @GET("record/lipid/page")
    fun getBloodLipidList(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<BloodLipidListEntity>>

    /**
     * The lipid, uric-acid and physical pages share one set of parameters; only the path and the
     * entity type differ.
     */
    @GET("record/uricAcid/page")
    fun getUricAcidList(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<UricAcidListEntity>>

    @GET("record/physical/page")
    fun getPhysicalList(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<PhysicalListEntity>>

    /**
     * Looks up one record by recId, the id of a page entry, rather than by patient.
     */
    @GET("record/physical/detail")
    fun getPhysicalDetail(@Query("recId") recId: String): Call<Result<PhysicalDetailEntity>>

    // 凝血四项、甲功七项、心肌酶、NT-proBNP（searchType 1..4）
    @POST("heart/page")
    fun queryIndicatorPageList(@Body entity: QueryIndicatorPageListEntity): Call<Result<QueryIndicatorListEntity>>

    // 健康报告
    @GET("record/healthReport/page")
    fun getHealthReportList(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<HealthReportEntity>>

    /**
     * Adds one report and answers only a Boolean, so the page above must be loaded again to show
     * it.
     */
    @POST("record/healthReport")
    fun addHealthReport(@Body entity: AddHealthReportEntity): Call<Result<Boolean>>

    // 病史
    @GET("record/history/page")
    fun getMedicalHistoryPage(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<MedicalHistoryEntity>>

    // 终点事件
    @GET("record/endEvent/page")
    fun getEndEventList(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<EndEventListEntity>>

    /**
     * Like the other detail calls, this one is keyed by recId rather than iotUserId.
     */
    @GET("record/endEvent/detail")
    fun getEndEventDetails(@Query("recId") recId: String): Call<Result<EndEventDetailsEntity>>

    @POST("record/endEvent")
    fun addEndEvent(@Body entity: EndEventEntiry): Call<Result<Boolean>>

    // 随访记录
    @GET("record/followUp/page")
    fun getFollowUpRecords(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Call<Result<FollowUpRecordEntity>>

    /**
     * This method and getFollowUpRecord below build identical requests with the same result type,
     * so either one may be called.
     */
    @GET("record/followUp/detail")
    fun getFollowUpRecordDetails(@Query("recId") recId: String): Call<Result<FollowUpRecordDetailsEntity>>

    /**
     * Same path, query and result as getFollowUpRecordDetails.
     */
    @GET("record/followUp/detail")
    fun getFollowUpRecord(@Query("recId") recId: String): Call<Result<FollowUpRecordDetailsEntity>>

    @POST("record/followUp")
    fun addFollowUpRecord(@Body entity: AddFollowUpRecord): Call<Result<Boolean>>

    /**
     * Edits go to their own path with their own entity type; addFollowUpRecord would need an
     * AddFollowUpRecord instead.
     */
    @POST("record/followUp/edit")
    fun editFollowUpRecord(@Body entity: EditFollowUpRecord): Call<Result<Boolean>>

    // 用药记录；type 0 = 正在服用，1 = 已停用
    @GET("record/medication/page")
    fun getType(@Query("iotUserId") iotUserId: String, @Query("pageNum") pageNum: Int, @Query("stopFlag") type: Int, @Query("pageSize") pageSize: Int): Call<Result<MedicationRecordsEntity>>

    /**
     * Takes the recId of an entry from the medication page above. On that call, the Kotlin
     * parameter named type is sent as stopFlag and sits between pageNum and pageSize.
     */
    @GET("record/medication/detail")
    fun getMedicationRecordsDetails(@Query("recId") recId: String): Call<Result<MedicationRecordsDetailsEntity>>

    /**
     * Adds a medication record; the answer is only a Boolean.
     */
    @POST("record/medication")
    fun addMedicationRecord(@Body entity: AddMedicationRecordsEntity): Call<Result<Boolean>>

    /** 自行停药 / 医嘱停药 */
    @POST("record/medication/stop")
    fun stopDrug(@Body entity: StopMedicationEntity): Call<Result<Boolean>>

    /** 增补 / 减量：停用原记录，以新剂量续一条 */
    @POST("record/medication/stopById")
    fun stopDrugById(@Body entity: StopMedicationEntity): Call<Result<Boolean>>

    /**
     * Here paging comes first and the name last, the reverse of the patient calls. Retrofit
     * URL-encodes the name, so spaces or Chinese characters can be passed as typed.
     */
    @GET("dict/drug")
    fun searchMedicalName(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("name") name: String): Call<Result<MedicalNameListEntity>>

    /**
     * The second-level types for one typeKey arrive as a bare list, not as a page.
     */
    @GET("dict/drugSecondType")
    fun getSecondTypes(@Query("typeKey") typeKey: String): Call<Result<List<MedicationSecondType>>>

    // 生化指标
    @GET("indicator/types")
    fun getIndicatorTypes(@Query("iotUserId") iotUserId: String): Call<Result<List<IndicatorType>>>

    /**
     * The order is code, then paging, then iotUserId, unlike the other page calls, which start
     * with the patient id; positional Kotlin calls must follow this order.
     */
    @GET("indicator/page")
    fun getIndicatorDetailsList(@Query("code") code: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("iotUserId") iotUserId: String): Call<Result<BiochemicalIndicatorDetailsDataEntity>>

    /**
     * Answers an Int instead of a Boolean, as do the add and save calls below.
     */
    @POST("indicator/update")
    fun updateBiochemicalIndicator(@Body entity: UpdateBiochemicalIndicatorEntity): Call<Result<Int>>

    /**
     * add and save post the same IdentifyIndicator entity to different paths, so the method a
     * caller picks decides which endpoint receives it.
     */
    @POST("indicator/add")
    fun addIdentifyIndicator(@Body entity: IdentifyIndicator): Call<Result<Int>>

    /** isSave = "1" 时化验单图片同时存入就诊信息（化验单） */
    @POST("indicator/save")
    fun saveIdentifyIndicator(@Body entity: IdentifyIndicator): Call<Result<Int>>

    // 识别：读取已上传文件中的 key=value 行
    @GET("identify/indicator")
    fun identifyIndicator(@Query("imgUrl") imgUrl: String): Call<Result<IdentifyIndicator>>

    /**
     * Builds the same request as identifyIndicator above, with the same path, query and result.
     */
    @GET("identify/indicator")
    fun getIdentifyIndicator(@Query("imgUrl") imgUrl: String): Call<Result<IdentifyIndicator>>

    /**
     * Returns patient fields read from an uploaded image as an AddNewPatientParam, the type
     * PatientApi.addPatient takes, so the result can be edited and passed straight to it.
     */
    @GET("identify/patient")
    fun identify(@Query("imgUrl") imgUrl: String): Call<Result<AddNewPatientParam>>

    // 就诊信息（图片 / PDF）
    @POST("medical/create")
    fun createMedicalHistory(@Body entity: CreateMedicalHistoryEntity): Call<Result<Boolean>>

    /** 每种资料类型最新的一张图片 */
    @GET("medical/first")
    fun getOriginInfoFirst(@Query("iotUserId") iotUserId: String): Call<Result<List<OriginInfoFirstEntity>>>

    /** date 为空取最新 5 天，否则取早于 date 的 5 天 */
    @POST("medical/details")
    fun getOriginInfoDetails(@Body entity: RequestOriginInfoDetailsEntity): Call<Result<List<OriginInfoDetailsDataEntity>>>
}
