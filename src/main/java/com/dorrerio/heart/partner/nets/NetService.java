/*
 * Wraps the app's REST API in one lazily created singleton. Each request method takes the
 * Observable from getApi(), sometimes reshapes or merges the results, and passes it through
 * addSchedulers. That way the request is subscribed on the io scheduler and results are delivered
 * on the Android main thread. File uploads are handed to NetUpload and AliUpload, both built in
 * the constructor around the same api. The class also supplies OSS clients to StorageUrlSignUtils,
 * caching one OSSClient per endpoint. Several methods zip parallel requests into one aggregate
 * entity for a screen, so that screen receives nothing until every request has emitted, and gets
 * an error if any of them fails.
 */
package com.dorrerio.heart.partner.nets;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.AdvertisionEntity;
import com.dorrerio.heart.partner.entities.AnalyzeEntity;
import com.dorrerio.heart.partner.entities.AppShareInfo;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.BloodPageEntity;
import com.dorrerio.heart.partner.entities.ChildListEntity;
import com.dorrerio.heart.partner.entities.DoctorLookEntity;
import com.dorrerio.heart.partner.entities.DynamicListEntity;
import com.dorrerio.heart.partner.entities.DynamicMeasureRealTimeEntity;
import com.dorrerio.heart.partner.entities.DynamicTestEntity;
import com.dorrerio.heart.partner.entities.DynamicValidateEntity;
import com.dorrerio.heart.partner.entities.GeneralreportEntity;
import com.dorrerio.heart.partner.entities.HardwareEntity;
import com.dorrerio.heart.partner.entities.HealthGoalsEntity;
import com.dorrerio.heart.partner.entities.HistoryDataEntity;
import com.dorrerio.heart.partner.entities.HomePageInfoEntity;
import com.dorrerio.heart.partner.entities.LoginResultEntity;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.entities.MeasurementListEntity;
import com.dorrerio.heart.partner.entities.MemberEntity;
import com.dorrerio.heart.partner.entities.MessageEntity;
import com.dorrerio.heart.partner.entities.ObjectIdEntity;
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
import com.dorrerio.heart.partner.entities.TaskHomeEntity;
import com.dorrerio.heart.partner.entities.TaskItemEntity;
import com.dorrerio.heart.partner.entities.TaskScheduleEntity;
import com.dorrerio.heart.partner.entities.TestAmount;
import com.dorrerio.heart.partner.entities.TestInfoEntity;
import com.dorrerio.heart.partner.entities.TestStatisticsEntity;
import com.dorrerio.heart.partner.entities.UnreadEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.entities.VersionEntity;
import com.dorrerio.heart.partner.entities.WeightPunchinEntity;
import com.dorrerio.heart.partner.entities.WeightStepEntity;
import com.dorrerio.heart.partner.entities.WinePunchinEntity;
import com.dorrerio.heart.partner.entities.YearEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.FileUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetService implements StorageUrlSignUtils.OssClientTokenProvider {
    /**
     * Created by the first getInstance call and returned on every later call.
     */
    private static NetService sInstance;
    private Net mNet;
    /**
     * One OSSClient per endpoint string. The concurrent map lets getOssClient read without a lock
     * while getOssClientDeal inserts under the instance lock.
     */
    private Map<String, OSSClient> mOssClients = new ConcurrentHashMap<>();
    private NetUpload netUpload;
    private AliUpload aliUpload;

    public static NetService getInstance() {
        // Lazy creation: the constructor, with its upload helpers and possible OSS client, only
        // runs when the service is first requested.
        if (sInstance == null)
            sInstance = new NetService();
        return sInstance;
    }

    /**
     * The order matters: mNet must be set before getApi() is used, because both upload helpers are
     * built from getApi(), which reads mNet.
     */
    private NetService() {
        mNet = Net.getInstance();
        netUpload = new NetUpload(getApi(), new UploadManager());
        aliUpload = new AliUpload(getApi());
        // When storage signing uses Aliyun OSS, a client for the Shanghai endpoint is created up
        // front, so the first lookup of that endpoint finds it in mOssClients.
        if (StorageUrlSignUtils.getInstance().beAliOss()) {
            getOssClient("oss-cn-shanghai.aliyuncs.com");
        }
    }

    /**
     * Asks Net for the api on every call instead of keeping a copy here, so every request and both
     * upload helpers go through whatever Net returns at that moment.
     */
    NetApi getApi() {
        return mNet.getApi();
    }

    /**
     * subscribeOn puts the upstream request on the io pool, and observeOn moves emissions to the
     * main thread. Operators chained after this call, such as the map steps in the measure-list
     * methods, therefore run on the main thread.
     */
    private <K> Observable<K> addSchedulers(Observable<K> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads raw bytes under a key chosen by the caller. The other uploadFile variants take a
     * File instead.
     */
    public void uploadFile(BaseActivity activity, byte[] byteData, String fileKey, final NetUpload.OnUploadCompletedListener listener) {
        netUpload.uploadFile(activity, byteData, fileKey, listener);
    }

    /**
     * Same as the four-argument overload with autoCheck fixed to true.
     */
    public void uploadFile(BaseActivity activity, File file, final NetUpload.OnUploadCompletedListener listener) {
        netUpload.uploadFile(activity, file, listener, true);
    }

    public void uploadFile(BaseActivity activity, File file, final NetUpload.OnUploadCompletedListener listener, boolean autoCheck) {
        // Logs the file size in readable form before delegating, which calls file.length() on the
        // caller's thread.
        Logger.i("upload File size:%s", FileUtil.convertFileSize(file.length()));
        netUpload.uploadFile(activity, file, listener, autoCheck);
    }

    /**
     * Multi-file upload with autoCheck fixed to true. Use the next overload to turn the check off.
     */
    public void uploadFiles(BaseActivity activity, List<File> files, final NetUpload.OnUploadCompletedListener listener) {
        netUpload.uploadFiles(activity, files, listener, true);
    }

    public void uploadFiles(BaseActivity activity, List<File> files, final NetUpload.OnUploadCompletedListener listener, boolean autoCheck) {
        netUpload.uploadFiles(activity, files, listener, autoCheck);
    }

    /**
     * Aliyun path. Unlike the NetUpload variants, neither Ali method offers an autoCheck
     * parameter, and both always pass true.
     */
    public void uploadFileByAli(BaseActivity activity, File file, final AliUpload.OnUploadCompletedListener listener) {
        aliUpload.uploadFile(activity, file, listener, true);
    }

    public void uploadFilesByAli(BaseActivity activity, List<File> files, final AliUpload.OnUploadCompletedListener listener) {
        aliUpload.uploadFiles(activity, files, listener, true);
    }

    /**
     * Joins uploaded urls into the single string format that NetUpload defines, for sending in
     * request fields such as the feedback images.
     */
    public String getUploadResultString(List<String> urls) {
        return netUpload.getUploadResultString(urls);
    }

    public Observable<UnreadEntity> unreadNumber() {
        return addSchedulers(getApi().unreadNumber());
    }

    public Observable<PageListEntity<MessageEntity>> messages(int page) {
        return addSchedulers(getApi().messages(page));
    }

    public Observable<String> messageRead(long id) {
        return addSchedulers(getApi().messageRead(id));
    }

    public Observable<String> bindPushId(String pushId) {
        // The platform is always sent as the constant "ANDROID", as in getLatestVersion, register
        // and feedback.
        return addSchedulers(getApi().bindPushId(pushId, "ANDROID"));
    }

    /**
     * Sends the platform and the installed version code as a string. doOnNext sits upstream of
     * observeOn, so the download url is replaced by its signed form before the entity reaches the
     * main-thread subscriber.
     */
    public Observable<VersionEntity> getLatestVersion(Context context) {
        return addSchedulers(getApi().getLatestVersion("ANDROID", String.valueOf(AFUtil.getVersionCode(context)))
                .doOnNext(new Consumer<VersionEntity>() {
                    @Override
                    public void accept(VersionEntity entity) throws Exception {
                        entity.setUrl(StorageUrlSignUtils.getInstance().signUrl(App.getContext(), entity.getUrl()));
                    }
                }));
    }

    public Observable<RichTextEntity> richText(String type) {
        return addSchedulers(getApi().richText(type));
    }

    public Observable<LoginResultEntity> login(Map<String, Object> search) {
        return addSchedulers(getApi().login(search));
    }

    public Observable<LoginResultEntity> register(String phone, String password, String verifyCode, String openId, String token,
                                                  String name, String sex, String avatar, String birthday) {
        // Each value goes to the field of its name; type, deviceId and deviceName have no value here and
        // are left out of the request, token, sex and birthday have no field.
        return addSchedulers(getApi().register(null, phone, password, openId, name, avatar, verifyCode, null, null, "ANDROID"));
    }

    public Observable<String> getVerifyCode(String phone, String type) {
        return addSchedulers(getApi().getVerifyCode(phone, type));
    }

    public Observable<String> bindOperate(boolean register, String openId, String token) {
        return addSchedulers(getApi().bindOperate(register, openId, token));
    }

    public Observable<JsonElement> feedback(String content, String contact, String images) {
        return addSchedulers(getApi().feedback(content, contact, images, "ANDROID"));
    }

    public Observable<UserEntity> profile() {
        return addSchedulers(getApi().profile());
    }

    public Observable<AppShareInfo> shareInfo(AppShareInfo info) {
        // A non-null info is emitted as is, with no network request. Only a null info triggers the
        // shareInfo call, which lets callers pass a cached value.
        return addSchedulers(info != null ? Observable.just(info) : getApi().shareInfo());
    }

    public Observable<UserEntity> modifyProfile(Map<String, Object> search) {
        return addSchedulers(getApi().modifyProfile(search));
    }

    public Observable<String> changePassword(String oldPassword, String newPassword) {
        return addSchedulers(getApi().changePassword(oldPassword, newPassword));
    }

    public Observable<String> resetPassword(String phone, String verifyCode, String newPassword) {
        return addSchedulers(getApi().resetPassword(phone, verifyCode, newPassword));
    }

    public Observable<String> bindMobile(String phone, String verifyCode) {
        return addSchedulers(getApi().bindMobile(phone, verifyCode));
    }

    public Observable<String> logout() {
        return addSchedulers(getApi().logout());
    }

    public void tryUrlSignInfo(Context context) {
        StorageUrlSignUtils.getInstance().tryUrlSignInfo(context);
    }

    /**
     * Fast path: a cached client is returned without locking. On a miss, the synchronized helper
     * checks again, so two threads asking for the same new endpoint still end up with a single
     * client.
     */
    @Override
    public OSSClient getOssClient(String endpoint) {
        OSSClient client = mOssClients.get(endpoint);
        if (client == null) {
            client = getOssClientDeal(endpoint);
        }
        return client;
    }

    /**
     * The second lookup is needed because another thread may have stored a client between the
     * unlocked miss and acquiring this lock. Without it, one client would be overwritten.
     */
    private synchronized OSSClient getOssClientDeal(String endpoint) {
        OSSClient client = mOssClients.get(endpoint);
        if (client == null) {
            // Each endpoint's client gets its own CustomOssAuthCredentialsProvider instance, so
            // credentials are obtained by that provider rather than held here.
            CustomOssAuthCredentialsProvider credentialProvider = new CustomOssAuthCredentialsProvider();
            client = new OSSClient(App.getContext(), endpoint, credentialProvider);
            mOssClients.put(endpoint, client);
        }
        return client;
    }

    //首页广告接口调用
    public Observable<AdvertisionEntity> advertising() {
        return addSchedulers(getApi().advertising());
    }

    //获取用户采集信息
    public Observable<UserProfileEntity> getProfile() {
        return addSchedulers(getApi().getProfile());
    }

    //首页问卷
    public Observable<QuestionnaireInfoEntity> questionnaireInfo(long id) {
        return addSchedulers(getApi().questionnaireInfo(id));
    }

    /**
     * Sends the profile and questionnaire requests together and combines their first results into
     * one HomePageInfoEntity. If either request fails, the zipped stream fails too.
     */
    public Observable<HomePageInfoEntity> gethomepageinfo(long id) {
        return addSchedulers(Observable.zip(getApi().getProfile(), getApi().questionnaireInfo(id),
                new BiFunction<UserProfileEntity, QuestionnaireInfoEntity, HomePageInfoEntity>() {
                    @Override
                    public HomePageInfoEntity apply(UserProfileEntity userProfileEntity, QuestionnaireInfoEntity questionnaireInfoEntity) throws Exception {
                        return new HomePageInfoEntity(userProfileEntity, questionnaireInfoEntity);
                    }
                })
        );
    }

    public Observable<HardwareEntity> hardwareinfo() {
        return addSchedulers(getApi().hardwareinfo());
    }

    public Observable<JsonElement> hardwareUnbind() {
        return addSchedulers(getApi().hardwareUnbind());
    }

    public Observable<HardwareEntity> hardwareBind(String code, String mac, String scene0, String scene1) {
        return addSchedulers(getApi().hardwareBind(code, mac, scene0, scene1));
    }

    public Observable<UserEntity> completeData(Map<String, Object> search) {
        return addSchedulers(getApi().completeData(search));
    }

    //运动打卡
    public Observable<SportPunchinEntity> sportPunchIn(long time) {
        return addSchedulers(getApi().sportPunchIn(time));
    }

    //戒烟打卡
    public Observable<SmokePunchinEntity> smokePunchIn(long time) {
        return addSchedulers(getApi().smokePunchIn(time));
    }

    //体重打卡
    public Observable<WeightPunchinEntity> weightPunchIn(long time) {
        return addSchedulers(getApi().weightPunchIn(time));
    }

    //限盐打卡
    public Observable<SaltPunchinEntity> saltPunchIn(long time) {
        return addSchedulers(getApi().saltPunchIn(time));
    }

    //限酒打卡
    public Observable<WinePunchinEntity> winePunchIn(long time) {
        return addSchedulers(getApi().winePunchIn(time));
    }

    //结束打卡
    public Observable<JsonElement> endPunchIn(String type) {
        // The second argument is always true, so callers can only choose which punch-in type to
        // end.
        return addSchedulers(getApi().endPunchIn(type, true));
    }

    //获取到多有打卡项目，根据time判断是否今日打卡完毕
    public Observable<List<TaskItemEntity>> getTaskList(long time) {
        return addSchedulers(getApi().getTaskList(time));
    }

    /**
     * @description 运动项目打卡
     */
    public Observable<JsonElement> submitSportPunchIn(String surId, int calorie, long steps) {
        return addSchedulers(getApi().submitMotionData(surId, calorie, steps));
    }

    /**
     * @description 戒烟项目打卡
     */
    public Observable<QuitSuccessEntity> submitSmokePunchIn(long days, long count) {
        return addSchedulers(getApi().submitSmokeData(days, count));
    }

    /**
     * @description 限酒项目打卡
     */
    public Observable<JsonElement> submitWinePunchin(String surId, int glass, long time) {
        return addSchedulers(getApi().submitWineData(surId, glass, time));
    }

    //体重打卡
    public Observable<JsonElement> submitWeightData(String taskId, int weight, long time) {
        return addSchedulers(getApi().submitWeightData(taskId, weight, time));
    }

    //限盐打卡
    public Observable<JsonElement> submitSaltPunchin(String taskId, String saltInfos, long time) {
        return addSchedulers(getApi().submitTaskData(taskId, saltInfos, time));
    }

    //运动打卡历史记录
    public Observable<PageListEntity<SportStepEntity>> getMotionList(int page) {
        // The punch-in history lists all request 30 items per page. The page number comes from the
        // caller.
        return addSchedulers(getApi().getMotionList(page, 30));
    }

    //戒烟打卡历史记录
    public Observable<PageListEntity<SportStepEntity>> getSmokeList(int page) {
        return addSchedulers(getApi().getSmokeList(page, 30));
    }

    //限盐打卡历史
    public Observable<PageListEntity<SaltItemEntity>> getSaltList(int page) {
        return addSchedulers(getApi().getSaltList(page, 30));
    }

    //限酒打卡历史
    public Observable<PageListEntity<SportStepEntity>> getWineList(int page) {
        return addSchedulers(getApi().getWineList(page, 30));
    }

    //获取问卷列表
    public Observable<QuestionnaireEntity> questionnaireList(int pageNo) {
        return addSchedulers(getApi().questionnaireList(pageNo, 30));
    }

    //当天或者历史测量记录
    public Observable<PageListEntity<MeasurementListEntity>> scenesTestList(String hardwareType, int time, int page) {
        // Paged variant, where the caller supplies the page. The overload below takes a range
        // string and a fixed size of 30 instead.
        return addSchedulers(getApi().scenesTestList(hardwareType, time, page));
    }

    public Observable<TestInfoEntity> getTestInfo(long measurementId, String type) {
        return addSchedulers(getApi().getTestInfo(measurementId, type));
    }

    //体重打卡历史
    public Observable<PageListEntity<WeightStepEntity>> getWeightList(int page) {
        return addSchedulers(getApi().getWeightList(page, 30));
    }

    //异常次数历史记录
    public Observable<PageListEntity<MeasureItemEntity>> getAbnormalList(int page) {
        // Requests the ABNORMAL list type by its enum name. The map then gives each item a
        // month-day label from createTime, and because it is chained after addSchedulers it
        // mutates the entities on the main thread.
        return addSchedulers(getApi().getMeasureList(Constants.MeasureRequestType.ABNORMAL.name(), page, 30)).map(new Function<PageListEntity<MeasureItemEntity>, PageListEntity<MeasureItemEntity>>() {
            @Override
            public PageListEntity<MeasureItemEntity> apply(PageListEntity<MeasureItemEntity> entities) throws Exception {
                for (MeasureItemEntity entity : entities.getContent()) {
                    entity.setYmStr(TimeUtil.getMdCh(entity.getCreateTime()));
                }
                return entities;
            }
        });


    }

    //所有数据历史记录
    public Observable<PageListEntity<MeasureItemEntity>> getHistoryList(int page) {
        // Same request as getAllMeasureList, but each item gets a year-month label from getYmCh
        // plus a separate day string from getDay, so a list can group items by month and show the
        // day on its own.
        return addSchedulers(getApi().getMeasureList(Constants.MeasureRequestType.ALL.name(), page, 30)).map(new Function<PageListEntity<MeasureItemEntity>, PageListEntity<MeasureItemEntity>>() {
            @Override
            public PageListEntity<MeasureItemEntity> apply(PageListEntity<MeasureItemEntity> entities) throws Exception {
                for (MeasureItemEntity entity : entities.getContent()) {
                    entity.setYmStr(TimeUtil.getYmCh(entity.getCreateTime()));
                    entity.setdStr(TimeUtil.getDay(entity.getCreateTime()));
                }
                return entities;
            }
        });
    }

    //获取最新的测量
    public Observable<MeasureItemEntity> getMeasureLatest() {
        return addSchedulers(getApi().getMeasureLatest());
    }

    public Observable<PageListEntity<MeasureItemEntity>> getAllMeasureList(int page) {
        // Same ALL request as getHistoryList, but only the month-day label from getMdCh is set,
        // matching getAbnormalList's format.
        return addSchedulers(getApi().getMeasureList(Constants.MeasureRequestType.ALL.name(), page, 30)).map(new Function<PageListEntity<MeasureItemEntity>, PageListEntity<MeasureItemEntity>>() {
            @Override
            public PageListEntity<MeasureItemEntity> apply(PageListEntity<MeasureItemEntity> entities) throws Exception {
                for (MeasureItemEntity entity : entities.getContent()) {
                    entity.setYmStr(TimeUtil.getMdCh(entity.getCreateTime()));
                }
                return entities;
            }
        });
    }

    //获取测量记录列表记录
    public Observable<List<MeasureItemEntity>> getMeasureList(long notScenes) {
        return addSchedulers(getApi().getMeasureList(notScenes));
    }

    //保存测量信息
    public Observable<ObjectIdEntity> submitTestInfo(Map<String, Object> search) {
        return addSchedulers(getApi().submitTestInfo(search));
    }

    public Observable<MeasureItemEntity> getFirstMeasureItem() {
        // Asks for page 1 with a page size of 1, so only the newest item of the ALL list is
        // fetched.
        return addSchedulers(getApi().getMeasureList(Constants.MeasureRequestType.ALL.name(), 1, 1))
                .map(new Function<PageListEntity<MeasureItemEntity>, MeasureItemEntity>() {
                    @Override
                    public MeasureItemEntity apply(PageListEntity<MeasureItemEntity> entities) throws Exception {
                        // When CommonUtil.isNotEmpty reports the content as empty, a blank
                        // MeasureItemEntity is emitted instead of an error. Subscribers therefore
                        // get exactly one item even for a user with no measurements.
                        return !CommonUtil.isNotEmpty(entities.getContent()) ? new MeasureItemEntity() : entities.getContent().get(0);
                    }
                });
    }

    //测量主页，所有数据
    public Observable<BloodPageEntity> getBloodPageData() {
        // Four requests run in parallel: blood test time, hardware info, the first item of the ALL
        // measure list (page 1, size 1) and the blood-measure flag. BloodPageEntity::new receives
        // their results in that argument order.
        return addSchedulers(Observable.zip(getApi().getBloodTestTime(), getApi().hardwareinfo(), getApi().getMeasureList(Constants.MeasureRequestType.ALL.name(), 1, 1),getApi().getHasBloodMeasure(),
                BloodPageEntity::new));
    }

    public Observable<JsonElement> modifyTestTime(long startTime, long endTime, long startTimeStamp, long endTimeStamp) {
        return addSchedulers(getApi().modifyTestTime(startTime, endTime, startTimeStamp, endTimeStamp));
    }

    public Observable<TestStatisticsEntity> testStatistics(long startTime, long endTime, String type) {
        return addSchedulers(getApi().testStatistics(startTime, endTime, type));
    }

    /**
     * @description 保存测量信息
     */
    public Observable<StatusEntity> submitMeasureResult(Map<String, Object> search) {
        return addSchedulers(getApi().submitMeasureResult(search));
    }

    /**
     * @description 保存测量信息
     */
    public Observable<JsonElement> submitDynamicTest(String search) {
        return addSchedulers(getApi().submitDynamicTest(search));
    }

    /**
     * @description 获取测量标签
     */
    public Observable<List<TagResultEntity>> getTestTags() {
        return addSchedulers(getApi().getTestTags());
    }

    /**
     * @description 获取血压时间段
     */
    public Observable<BloodMeasureTimeEntity> getBloodTestTime() {
        return addSchedulers(getApi().getBloodTestTime());
    }

    /**
     * @description 结束测量
     */
    public Observable<JsonElement> endTest(Long id) {
        return addSchedulers(getApi().endTest(id));
    }

    /**
     * @description 动态采集信息
     */
    public Observable<DynamicTestEntity> getDynamicTestInfo(Long id) {
        // Numbers the recorded items by list order after the response arrives. For example, three
        // items get positions 0, 1 and 2. This runs on the main thread, because the map follows
        // addSchedulers.
        return addSchedulers(getApi().getDynamicTestInfo(id)).map(new Function<DynamicTestEntity, DynamicTestEntity>() {
            @Override
            public DynamicTestEntity apply(DynamicTestEntity entity) throws Exception {
                int position = 0;
                for (MeasureItemEntity item : entity.getRecodData()) {
                    item.setPosition(position++);
                }
                return entity;
            }
        });
    }

    /**
     * @description 获取动态历史列表
     */
    public Observable<PageListEntity<DynamicListEntity>> getDynamicTestList(int pageNo) {
        return addSchedulers(getApi().getDynamicTestList(pageNo, 30));
    }

    /**
     * @description 提交动态检测信息
     */
    public Observable<JsonElement> submit(Map<String, Object> request) {
        return addSchedulers(getApi().submit(request));
    }

    /**
     * @description 动态验证后提示信息
     */
    public Observable<DynamicValidateEntity> dynamicValidate(long recordId) {
        return addSchedulers(getApi().dynamicValidate(recordId));
    }

    /**
     * @description 获取动态检测实时数据
     */
    public Observable<DynamicMeasureRealTimeEntity> getDynamicMeasureRealTime() {
        // Numbers items in descending order, starting at the list size. For three items the first
        // gets 3, the second 2 and the last 1, so the newest-last entry always ends at 1.
        return addSchedulers(getApi().getDynamicMeasureRealTime()).map(new Function<DynamicMeasureRealTimeEntity, DynamicMeasureRealTimeEntity>() {
            @Override
            public DynamicMeasureRealTimeEntity apply(DynamicMeasureRealTimeEntity entity) throws Exception {
                int position = entity.getDatas().size();
                for (MeasureItemEntity item : entity.getDatas()) {
                    item.setPositionS(position--);
                }
                return entity;
            }
        });
    }

    /**
     * @description 根据measmentid获取结束测量
     */
    public Observable<JsonElement> scenesendTest(Long id) {
        return addSchedulers(getApi().scenesendTest(id));
    }

    /**
     * @description 重新采集
     */
    public Observable<JsonElement> anewComplestData(Map<String, Object> search) {
        return addSchedulers(getApi().anewComplestData(search));
    }

    public Observable<MemberEntity> memberInfo(String memberId) {
        return addSchedulers(getApi().memberInfo(memberId));
    }

    /**
     * A null payInfo selects the two-argument endpoint. Otherwise the payment fields are sent as
     * well, through the three-argument overload.
     */
    public Observable<PayResultEntity> boughtVip(String memberId, long goodsId, Map<String, String> payInfo) {
        return payInfo == null ? addSchedulers(getApi().boughtVip(memberId, goodsId)) :
                addSchedulers(getApi().boughtVip(memberId, goodsId, payInfo));
    }

    public Observable<HealthGoalsEntity> healthGoals() {
        return addSchedulers(getApi().healthGoals());
    }

    public Observable<List<PunchInDatasEntity>> punchInDatas(long startTime, long endTime) {
        return addSchedulers(getApi().punchInDatas(startTime, endTime));
    }

    public Observable<JsonElement> calibration() {
        return addSchedulers(getApi().calibration());
    }

    public Observable<SingleListEntity> getSingleList(String singleByTime) {
        return addSchedulers(getApi().getSingleList(singleByTime));
    }

    public Observable<TaskScheduleEntity> taskSchedule(long date) {
        return addSchedulers(getApi().taskSchedule(date));
    }

    /**
     * Zips four parallel requests (profile, questionnaire, single list, task schedule) into one
     * HomePageInfoEntity. The page gets nothing until all four emit, and an error if any one
     * fails.
     */
    public Observable<HomePageInfoEntity> gethomepage(long id, String singleByTime, long date) {
        return addSchedulers(Observable.zip(getApi().getProfile(), getApi().questionnaireInfo(id),
                getApi().getSingleList(singleByTime), getApi().taskSchedule(date),
                new Function4<UserProfileEntity, QuestionnaireInfoEntity, SingleListEntity, TaskScheduleEntity,HomePageInfoEntity>() {
                    @Override
                    public HomePageInfoEntity apply(UserProfileEntity profileEntity, QuestionnaireInfoEntity questionnaireInfoEntity, SingleListEntity singleListEntity, TaskScheduleEntity taskScheduleEntity) throws Exception {
                        return new HomePageInfoEntity(profileEntity,questionnaireInfoEntity,singleListEntity,taskScheduleEntity);
                    }
                })
        );
    }

    public Observable<List<SingleByWeekEntity>> getSingleByWeek() {
        return addSchedulers(getApi().getSingleByWeek());
    }

    public Observable<TestAmount> TestAmount() {
        return addSchedulers(getApi().TestAmount());
    }

    public Observable<AnalyzeEntity> analyze(String time) {
        return addSchedulers(getApi().analyze(time));
    }

    public Observable<JsonElement> updateScenesData(Map<String, Object> search) {
        return addSchedulers(getApi().updateScenesData(search));
    }

    public Observable<JsonElement> addChild(String name, long birthday, String sex) {
        return addSchedulers(getApi().addChild(name, birthday, sex));
    }

    public Observable<PageListEntity<ChildListEntity>> childList(int page) {
        // The children list uses a page size of 20, while the other paged lists here use 30.
        return addSchedulers(getApi().childList(page,20));
    }

    public Observable<PageListEntity<MeasurementListEntity>> scenesTestList(String hardwareType, int time, String range) {
        // The page size is fixed at 30 and the range string narrows the query. The int overload
        // above sends a page number instead.
        return addSchedulers(getApi().scenesTestList(hardwareType, time,30, range));
    }

    public Observable<PdfUrlEntity> measurereport(long id) {
        return addSchedulers(getApi().measurereport(id));
    }

    public Observable<HistoryDataEntity> historydata() {
        return addSchedulers(getApi().historydata());
    }

    public Observable<StratificationEntity> stratification() {
        return addSchedulers(getApi().stratification());
    }

    public Observable<DoctorLookEntity> doctorLook() {
        return addSchedulers(getApi().doctorLook());
    }

    public Observable<TaskHomeEntity> taskehome(long id) {
        // The same id is used as the time for getTaskList and as the date for taskSchedule. Both
        // results are combined into one TaskHomeEntity.
        return addSchedulers(Observable.zip(getApi().getTaskList(id), getApi().taskSchedule(id),
                new BiFunction<List<TaskItemEntity>, TaskScheduleEntity, TaskHomeEntity>() {
                    @Override
                    public TaskHomeEntity apply(List<TaskItemEntity> taskItemEntities, TaskScheduleEntity taskScheduleEntity) throws Exception {
                        return new TaskHomeEntity(taskItemEntities, taskScheduleEntity);
                    }
                }));
    }

    public Observable<List<YearEntity>> getMonthList() {
        return addSchedulers(getApi().getMonthList());
    }

    public Observable<GeneralreportEntity> generalreport(long id) {
        // Uses the raw api call for dynamic test info, not this class's getDynamicTestInfo, so the
        // recodData positions set by that wrapper are not filled in here. The three results reach
        // GeneralreportEntity::new in the order listed.
        return addSchedulers(Observable.zip(getApi().getDynamicTestInfo(id),getApi().getDynamicData(id),getApi().getBloodTestTime(),
                GeneralreportEntity::new));
    }

    /**
     * Single-argument overload that looks a measurement up by id alone. The two-argument
     * getTestInfo also sends a type and returns a TestInfoEntity.
     */
    public Observable<MeasureItemEntity> getTestInfo(long id) {
        return addSchedulers(getApi().getTestInfo(id));
    }
}
