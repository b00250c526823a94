/*
 * Declares the app's backend HTTP contract as a Retrofit service interface: each abstract method
 * maps to one endpoint path and turns its arguments into form fields, a caller-built form map or
 * URL query parameters. Each method returns an RxJava Observable of the decoded response. Callers
 * get an implementation from a Retrofit instance and subscribe to run a request. The endpoints
 * cover accounts and login, messages, hardware binding, blood-pressure and dynamic measurements,
 * daily task punch-ins, questionnaires and child measurements. The interface keeps no state of its
 * own, and the string constants at the top hold the server addresses the networking setup can draw
 * on.
 */
package com.dorrerio.heart.partner.nets;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.entities.AdvertisionEntity;
import com.dorrerio.heart.partner.entities.AnalyzeEntity;
import com.dorrerio.heart.partner.entities.AppShareInfo;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.BloodMeasuredEntity;
import com.dorrerio.heart.partner.entities.ChildListEntity;
import com.dorrerio.heart.partner.entities.DoctorLookEntity;
import com.dorrerio.heart.partner.entities.DynamicDataEntity;
import com.dorrerio.heart.partner.entities.DynamicListEntity;
import com.dorrerio.heart.partner.entities.DynamicMeasureRealTimeEntity;
import com.dorrerio.heart.partner.entities.DynamicTestEntity;
import com.dorrerio.heart.partner.entities.DynamicValidateEntity;
import com.dorrerio.heart.partner.entities.HardwareEntity;
import com.dorrerio.heart.partner.entities.HealthGoalsEntity;
import com.dorrerio.heart.partner.entities.HistoryDataEntity;
import com.dorrerio.heart.partner.entities.LoginResultEntity;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.entities.MeasurementListEntity;
import com.dorrerio.heart.partner.entities.MemberEntity;
import com.dorrerio.heart.partner.entities.MessageEntity;
import com.dorrerio.heart.partner.entities.ObjectIdEntity;
import com.dorrerio.heart.partner.entities.OssUploadParams;
import com.dorrerio.heart.partner.entities.PdfUrlEntity;
import com.dorrerio.heart.partner.entities.PunchInDatasEntity;
import com.dorrerio.heart.partner.entities.QuestionnaireEntity;
import com.dorrerio.heart.partner.entities.QuestionnaireInfoEntity;
import com.dorrerio.heart.partner.entities.QuitSuccessEntity;
import com.dorrerio.heart.partner.entities.RichTextEntity;
import com.dorrerio.heart.partner.entities.SaltItemEntity;
import com.dorrerio.heart.partner.entities.SaltPunchinEntity;
import com.dorrerio.heart.partner.entities.SingleByWeekEntity;
import com.dorrerio.heart.partner.entities.SingleListEntity;
import com.dorrerio.heart.partner.entities.SmokePunchinEntity;
import com.dorrerio.heart.partner.entities.SportPunchinEntity;
import com.dorrerio.heart.partner.entities.SportStepEntity;
import com.dorrerio.heart.partner.entities.StatusEntity;
import com.dorrerio.heart.partner.entities.StratificationEntity;
import com.dorrerio.heart.partner.entities.TagResultEntity;
import com.dorrerio.heart.partner.entities.TaskItemEntity;
import com.dorrerio.heart.partner.entities.TaskScheduleEntity;
import com.dorrerio.heart.partner.entities.TestAmount;
import com.dorrerio.heart.partner.entities.TestInfoEntity;
import com.dorrerio.heart.partner.entities.TestStatisticsEntity;
import com.dorrerio.heart.partner.entities.UnreadEntity;
import com.dorrerio.heart.partner.entities.UploadParamsEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.entities.VersionEntity;
import com.dorrerio.heart.partner.entities.WeightPunchinEntity;
import com.dorrerio.heart.partner.entities.WeightStepEntity;
import com.dorrerio.heart.partner.entities.WinePunchinEntity;
import com.dorrerio.heart.partner.entities.YearEntity;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetApi {
    /**
     * A second base address with its own host and port, separate from baseUrl. Like every constant
     * declared in an interface it is implicitly public static final. It also ends in a slash, so
     * relative endpoint paths would resolve beneath its last path segment rather than replacing
     * it. Changing this value leaves baseUrl, domainName and aliOssApi untouched, because none of
     * them are built from it.
     */
    String rapUrl = "http://203.0.113.20:48080/app/mock/21/";
    /**
     * The trailing slash matters. Retrofit resolves each relative path against this base, so
     * app/restapi/ followed by user/login gives app/restapi/user/login. Without the final slash,
     * the restapi segment would be replaced and the request would go to app/user/login. None of
     * the paths in this interface starts with a slash. A leading slash would resolve from the host
     * root and drop app/restapi entirely, so new endpoints must follow the same form.
     */
    String baseUrl = "http://203.0.113.10:80/app/restapi/";
    /**
     * A compile-time constant equal to baseUrl, so both names hold the identical string. Java
     * inlines such constants into every class that reads them. After baseUrl changes, domainName
     * follows it only in classes that are recompiled together with this interface.
     */
    String domainName = baseUrl;
    String aliOssApi = baseUrl + "common/ossUploadParams";
    /**
     * A bare host name for the object-storage service, with no scheme, path or trailing slash.
     * Unlike the other constants here, it cannot be passed to Retrofit as a base URL as it stands.
     * A full URL with a scheme would have to be built from it first.
     */
    String endpoint = "oss-cn-shanghai.aliyuncs.com";

    /**
     * 广告接口
     *
     * @return
     */
    @POST("common/advertising")
    Observable<AdvertisionEntity> advertising();

    /**
     * 静态页面
     * <p>
     * 用户协议:useroragreement 隐私政策:privacypolicy 应用关于:aboutus 获取积分:getjf 积分兑换:exchangesc
     * 身体----幸福,轻松,工作,睡眠,压力,社交
     * 情绪:幸福,满足,就绪,放松,无,悲伤,忧虑,愤怒,无助,紧张,空虚
     */
    @FormUrlEncoded
    @POST("common/getStaticPage")
    Observable<RichTextEntity> richText(@Field("type")String type);

    /**
     * 获取手机验证码
     *
     * @param phone
     * @param type  0：注册 | 1：忘记密码
     * @return
     */
    @FormUrlEncoded
    @POST("user/getVerifyCode")
    Observable<String> getVerifyCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * 获取我的信息
     *
     * @return
     */
    @POST("user/getProfile")
    Observable<UserProfileEntity> getProfile();

    /**
     * 获取我的信息(用户实体)
     *
     * @return
     */
    @POST("user/getProfile")
    Observable<UserEntity> profile();

    /**
     * 微信帐号登录
     *
     * @param type     0:微信 | 1:手机号
     * @param bind     是否是绑定新帐号
     * @return
     */
    @FormUrlEncoded
    @POST("account/wechatOperate")
    Observable<String> bindOperate(@Field("bind") boolean bind, @Field("thirdId") String thirdId, @Field("type") String type);

    /**
     * 注册
     *
     * @param thirdId
     * @param mobile     绑定替换掉的新手机号
     * @param password   绑定替换掉的密码
     * @param nick
     * @param verifyCode 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("account/register")
    Observable<LoginResultEntity> register(@Field("type") String type, @Field("mobile") String mobile, @Field("password") String password, @Field("thirdId") String thirdId, @Field("nick") String nick,
                                           @Field("avatar") String avatar, @Field("code") String verifyCode, @Field("deviceId") String deviceId, @Field("deviceName") String deviceName, @Field("deviceType") String deviceType);

    /**
     * 注册后继续完善资料
     *
     * @param paramters
     * @return
     */
    @FormUrlEncoded
    @POST("user/completeData")
    Observable<UserEntity> completeData(@FieldMap Map<String, Object> paramters);

    /**
     * 重置密码(微信注册绑定时也可以用密码)
     *
     * @param phone
     * @param verifyCode
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("account/resetPassword")
    Observable<String> resetPassword(@Field("mobile") String phone, @Field("code") String verifyCode, @Field("newPassword") String password);

    @FormUrlEncoded
    @POST("account/bindMobile")
    Observable<String> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 更新最新推送id
     *
     * @param pushId
     * @param platform 平台android or ios
     * @return
     */
    @FormUrlEncoded
    @POST("common/bindPush")
    Observable<String> bindPushId(@Field("pushId") String pushId, @Field("platform") String platform);

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @return
     */
    @FormUrlEncoded
    @POST("account/changePassword")
    Observable<String> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 编辑个人信息
     *
     * @param paramters
     * @return
     */
    @FormUrlEncoded
    @POST("user/editProfile")
    Observable<UserEntity> modifyProfile(@FieldMap Map<String, Object> paramters);

    /**
     * 退出
     *
     * @return
     */
    @POST("account/logout")
    Observable<String> logout();

    /**
     * 反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<JsonElement> feedback(@Field("content") String content, @Field("images") String images, @Field("contactWay") String contactWay, @Field("platform") String platform);

    /**
     * 是否强制升级
     *
     * @param platform    平台: android
     * @param versionCode 版本号
     * @return
     */
    @POST("common/latestVersion")
    Observable<VersionEntity> getLatestVersion(@Query("platform") String platform, @Query("versionCode") String versionCode);

    @GET("common/qiniuToken")
    Observable<UploadParamsEntity> getUploadToken();

    /**
     * 登录
     *
     * @param paramters
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResultEntity> login(@FieldMap Map<String, Object> paramters);

    /**
     * 血压分析
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/analyze")
    Observable<AnalyzeEntity> analyze(@Field("type") String type);

    /**
     * 血压答案反馈
     *
     * @return
     */
    @POST("measure/doctorLook")
    Observable<DoctorLookEntity> doctorLook();

    /**
     * 获取上传图片配置数据
     *
     * @return
     */
    @POST("http://203.0.113.10:80/app/restapi/common/ossUploadParams")
    Observable<OssUploadParams> ossUploadParams();

    /**
     * 体测历史数据信息
     *
     * @return
     */
    @POST("user/historyData")
    Observable<HistoryDataEntity> historydata();

    /**
     * 绑定设备
     *
     * @param alias      //设备当前绑定用户的昵称
     * @param deviceName
     * @param deviceMAC
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("hardware/bind")
    Observable<HardwareEntity> hardwareBind(@Field("alias") String alias, @Field("deviceName") String deviceName, @Field("deviceMAC") String deviceMAC, @Field("deviceId") String deviceId);

    /**
     * 解除绑定
     *
     * @return
     */
    @POST("hardware/unBind")
    Observable<JsonElement> hardwareUnbind();

    @POST("hardware/calibration")
    Observable<JsonElement> calibration();
    /**
     * 设备信息
     *
     * @return
     */
    @POST("hardware/info")
    Observable<HardwareEntity> hardwareinfo();

    /**
     * 用户健康目标
     *
     * @return
     */
    @POST("user/healthGoals")
    Observable<HealthGoalsEntity> healthGoals();

    /**
     * 用户等级
     *
     * @return
     */
    @POST("user/stratification")
    Observable<StratificationEntity> stratification();

    /**
     * 用户会员情况
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/member")
    Observable<MemberEntity> memberInfo(@Field("type") String type);

    /**
     * 购买会员
     *
     * @param payment 0:微信支付 | 1:支付宝
     * @param mealId
     * @return
     */
    @FormUrlEncoded
    @POST("user/boughtVip")
    Observable<PayResultEntity> boughtVip(@Field("payment") String payment, @Field("mealId") long mealId);

    /**
     * Overload of boughtVip on the same path that merges the caller's map into the form body after
     * payment and mealId. Fields follow the order of the parameters, so payment "1", mealId 5 and
     * a map {k: v} produce payment=1&mealId=5&k=v. Retrofit rejects a null map, or a null key or
     * value inside it, with an IllegalArgumentException. Map keys are appended without checks
     * against the fixed fields, so a key named payment would send that field twice.
     */
    @FormUrlEncoded
    @POST("user/boughtVip")
    Observable<PayResultEntity> boughtVip(@Field("payment") String payment, @Field("mealId") long mealId, @FieldMap Map<String, String> platFormIds);

    /**
     * 未读消息数量
     *
     * @return
     */
    @POST("account/unreadNumber")
    Observable<UnreadEntity> unreadNumber();

    /**
     * 消息列表
     *
     * @param page
     * @return
     */
    @POST("account/messages")
    @FormUrlEncoded
    Observable<PageListEntity<MessageEntity>> messages(@Field("page") int page);

    /**
     * 消息的已读状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/messageRead")
    Observable<String> messageRead(@Field("messageId") long messageId);

    /**
     * 消息的详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/messageDetail")
    Observable<MessageEntity> messageDetails(@Field("messageId") long messageId);

    /*
       生成测量报告
     */
    @FormUrlEncoded
    @POST("measure/report")
    Observable<PdfUrlEntity> measurereport(@Field("objectId") long objectId);

    /**
     * 首页数据介绍
     */
    @POST("measure/measureLatest")
    Observable<MeasureItemEntity> getMeasureLatest();

    /**
     * 血压数据列表
     *
     * @param type
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("measure/getTestList")
    Observable<PageListEntity<MeasureItemEntity>> getMeasureList(@Field("type") String type, @Field("page") int page,
                                                                 @Field("size") int size);

    /**
     * 体测数据年份月份
     *
     * @return
     */
    @POST("measure/getMonthList")
    Observable<List<YearEntity>> getMonthList();

    /**
     * 按周获取单次测量数据
     *
     * @return
     */
    @POST("measure/getSingleByWeek")
    Observable<List<SingleByWeekEntity>> getSingleByWeek();

    /**
     * 单次测量数据列表
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("measure/getSingleList")
    Observable<SingleListEntity> getSingleList(@Field("type") String type);

    /**
     * 体测报告详情
     *
     * @param objectId
     * @return
     */
    @FormUrlEncoded
    @POST("measure/getTestInfo")
    Observable<MeasureItemEntity> getTestInfo(@Field("objectId") long objectId);

    /**
     * 获取每天的血压测试数据
     *
     * @param date
     * @return
     */
    @FormUrlEncoded
    @POST("measure/getTestList")
    Observable<List<MeasureItemEntity>> getMeasureList(@Field("date") long date);

    /**
     * 检查今天是否已测量血压
     *
     * @return
     */
    @POST("measure/today")
    Observable<BloodMeasuredEntity> getHasBloodMeasure();

    /**
     * 血压测量时段设置
     *
     * @param morningStart
     * @param morningEnd
     * @param nightStart
     * @param nightEnd
     * @return
     */
    @FormUrlEncoded
    @POST("measure/modifyTestTime")
    Observable<JsonElement> modifyTestTime(@Field("morningStart") long morningStart, @Field("morningEnd") long morningEnd,
                                           @Field("nightStart") long nightStart, @Field("nightEnd") long nightEnd);

    /**
     * 研究说明
     */
    @POST("measure/getTestTags")
    Observable<List<TagResultEntity>> getTestTags();

    /**
     * 测量开关检测
     * {
     * "morningEnabled":true,
     * "nightEnabled":true,
     * "startTime": 1516941948226,
     * "endsTime": 1568369629300
     * "hasChild":true         //是否有小孩
     * }
     */
    @POST("measure/getTestTime")
    Observable<BloodMeasureTimeEntity> getBloodTestTime();


    //-----------------------------------------饮食任务---------------------------------------------


    /**
     * 任务进度计划
     *
     * @param date
     * @return
     */
    @FormUrlEncoded
    @POST("task/taskSchedule")
    Observable<TaskScheduleEntity> taskSchedule(@Field("date") long date);

    /*
     * 当天任务列表
     * @param date
     * @return*/
    @FormUrlEncoded
    @POST("task/getTaskList")
    Observable<List<TaskItemEntity>> getTaskList(@Field("date") long date);

    /**
     * 运动详情
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("task/getMotionList")
    Observable<PageListEntity<SportStepEntity>> getMotionList(@Field("page") int page, @Field("size") int size);

    /**
     * 运动提交结束状态
     *
     * @param level
     * @param time
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("task/submitMotionData")
    Observable<JsonElement> submitMotionData(@Field("type") String type, @Field("step") int level, @Field("date") long time);

    /**
     * 运动打卡
     *
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("task/punchInSport")
    Observable<SportPunchinEntity> sportPunchIn(@Field("time") long time);

    /**
     * 盐摄入详情
     *
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("task/getSaltList")
    Observable<PageListEntity<SaltItemEntity>> getSaltList(@Field("page") int page, @Field("size") int size);

    /**
     * 盐摄入提交结束状态
     *
     * @param level
     * @param time
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("task/submitTaskData")
    Observable<JsonElement> submitTaskData(@Field("type") String type, @Field("level") String level, @Field("time") long time);

    /**
     * 盐摄入打卡
     *
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("task/punchInSalt")
    Observable<SaltPunchinEntity> saltPunchIn(@Field("time") long time);

    /**
     * 吸烟数据上传
     *
     * @param type
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("task/submitSmokeData")
    Observable<QuitSuccessEntity> submitSmokeData(@Field("data") long type, @Field("date") long time);

    /**
     * 吸烟详情
     *
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("task/getSmokeList")
    Observable<PageListEntity<SportStepEntity>> getSmokeList(@Field("page") int page, @Field("size") int size);

    /**
     * 戒烟打卡
     *
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("task/punchInSomke")
    Observable<SmokePunchinEntity> smokePunchIn(@Field("time") long time);

    /**
     * 白酒上传
     *
     * @param type
     * @param amount
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("task/submitWineData")
    Observable<JsonElement> submitWineData(@Field("type") String type, @Field("data") int amount, @Field("date") long time);

    /**
     * 白酒详情
     *
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("task/getWineList")
    Observable<PageListEntity<SportStepEntity>> getWineList(@Field("page") int page, @Field("size") int size);

    /**
     * 白酒打卡
     *
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("task/punchInWine")
    Observable<WinePunchinEntity> winePunchIn(@Field("time") long time);

    /**
     * 体重上传
     *
     * @param type   类型“星期、半月、月”
     * @param amount 标准和实际体重
     * @param time   标记有变化的时间
     * @return
     */
    @FormUrlEncoded
    @POST("task/submitWeightData")
    Observable<JsonElement> submitWeightData(@Field("type") String type, @Field("data") int amount, @Field("date") long time);

    /**
     * 体重详情
     *
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("task/getWeightList")
    Observable<PageListEntity<WeightStepEntity>> getWeightList(@Field("page") int page, @Field("size") int size);

    /**
     * 体重打卡
     *
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("task/punchInWeight")
    Observable<WeightPunchinEntity> weightPunchIn(@Field("time") long time);

    /**
     * 当天的数据打卡记录
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("task/punchInDatas")
    Observable<List<PunchInDatasEntity>> punchInDatas(@Field("startTime") long page, @Field("endTime") long intentions);

    /**
     * 结束打卡
     *
     * @return
     */
    @FormUrlEncoded
    @POST("task/endPunchIn")
    Observable<JsonElement> endPunchIn(@Field("type") String page, @Field("finish") boolean intentions);


    /**
     * 对已完善基本数据的用户已到这里完善按钮等其他页面
     * 全部为空才调用这接口
     *
     * @param paramters
     * @return
     */
    @FormUrlEncoded
    @POST("user/anewComplestData")
    Observable<JsonElement> anewComplestData(@FieldMap Map<String, Object> paramters);

    /**
     * 体测基本信息记录提交
     *
     * @param paramters
     * @return
     */
    @FormUrlEncoded
    @POST("questionnaire/submit")
    Observable<JsonElement> submit(@FieldMap Map<String, Object> paramters);

    /**
     * 问卷首页问卷点击方法   objectId是问卷id
     *
     * @param objectId
     * @return
     */
    @FormUrlEncoded
    @POST("questionnaire/info")
    Observable<QuestionnaireInfoEntity> questionnaireInfo(@Field("objectId") long objectId);

    /**
     * 问卷分页列表。
     *
     * @param page
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("questionnaire/list")
    Observable<QuestionnaireEntity> questionnaireList(@Field("page") int page, @Field("size") int size);

    /**
     * 开始测量
     *
     * @return
     */
    @POST("scenes/TestAmount")
    Observable<TestAmount> TestAmount();

    /**
     * 检测是否可以测量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/validate")
    Observable<DynamicValidateEntity> dynamicValidate(@Field("objectId") long objectId);

    /**
     * 动态检测列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/getDynamicTestList")
    Observable<PageListEntity<DynamicListEntity>> getDynamicTestList(@Field("page") int page, @Field("size") int size);

    /**
     * 动态检测
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/getDynamicData")
    Observable<DynamicDataEntity> getDynamicData(@Field("objectId") Long id);

    /**
     * 动态检测详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/getDynamicTestInfo")
    Observable<DynamicTestEntity> getDynamicTestInfo(@Field("objectId") Long objectId);

    /**
     * 动态检测数据提交
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/submitDynamicTest")
    Observable<JsonElement> submitDynamicTest(@Field("data") String result);

    /**
     * 动态检测实时数据获取
     *
     * @return
     */
    @POST("measure/getDynamicStatus")
    Observable<DynamicMeasureRealTimeEntity> getDynamicMeasureRealTime();

    /**
     * 结束动态检测
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/endTest")
    Observable<JsonElement> endTest(@Field("objectId") Long objectId);

    /**
     * 体征提交接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/submitTest")
    Observable<StatusEntity> submitMeasureResult(@FieldMap Map<String, Object> paramter);

    /**
     * 分享信息接口
     *
     * @return
     */
    @POST("account/shareInfo")
    Observable<AppShareInfo> shareInfo();

    /**
     * 检测统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("measure/getTestStatistics")
    Observable<TestStatisticsEntity> testStatistics(@Field("startTime") long startTime, @Field("endTime") long endTime
            , @Field("type") String type);


    // 以下是儿童体测需要的接口

    @FormUrlEncoded
    @POST("scenes/addChild")
    Observable<JsonElement> addChild(@Field("childName") String childName, @Field("bornDateTime") long bornDateTime
            , @Field("sex") String sex);

    /**
     * 获取儿童列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("scenes/childList")
    Observable<PageListEntity<ChildListEntity>> childList(@Field("page") int page, @Field("size") int size
    );


    /**
     * 儿童体测列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("scenes/getTestList")
    Observable<PageListEntity<MeasurementListEntity>> scenesTestList(@Field("type") String type, @Field("page") int page
            , @Field("size") int size);

    /**
     * 儿童体测列表
     *
     * @return   
     */
    @FormUrlEncoded
    @POST("scenes/getTestList")
    Observable<PageListEntity<MeasurementListEntity>> scenesTestList(@Field("type") String type, @Field("page") int page
            , @Field("size") int size,@Field("childName") String childName);

    /**
     * 儿童体测详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("scenes/getTestInfo")
    Observable<TestInfoEntity> getTestInfo(@Field("objectId") long objectId, @Field("type") String type);

    /**
     * 儿童体检信息提交
     */
    @FormUrlEncoded
    @POST("scenes/submitTestInfo")
    Observable<ObjectIdEntity> submitTestInfo(@FieldMap Map<String, Object> paramters);

    /**
     * 儿童体检信息更新
     */
    @FormUrlEncoded
    @POST("scenes/updateScenesData")
    Observable<JsonElement> updateScenesData(@FieldMap Map<String, Object> paramters);

    /**
     * 儿童体测结束体测
     *
     * @return
     */
    @FormUrlEncoded
    @POST("scenes/endTest")
    Observable<JsonElement> scenesendTest(@Field("objectId") Long objectId);
}
