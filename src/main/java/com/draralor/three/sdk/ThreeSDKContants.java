/*
 * Integer codes shared across the SDK, with no behaviour of their own. One group is the
 * business-type codes that callbacks such as DraraLorListener.onError and onSuccess receive to say
 * which operation a result belongs to; the account manager imports four of them (register, login,
 * password change and register-and-login). The other group is the measurement-type codes, which
 * run from 0 to 7 plus 999.
 */
package com.draralor.three.sdk;

/**
 * Every member is a public static final int, so these values are copied into calling code at
 * compile time. Changing one requires rebuilding every class that uses it, and the server and
 * listeners must agree on the numbers.
 */
public class ThreeSDKContants {

    /**
     * 注册
     */
    public static final int THREE_SDK_BUSINESS_TYPE_REGITSTER=10000;

    /**
     * 成功登录
     */
    public static final int THREE_SDK_BUSINESS_TYPE_LOGIN=10001;

    /**
     * 成功修改密码
     */
    public static final int THREE_SDK_BUSINESS_TYPE_MODIFY_PASSWORD=10002;

    /**
     * 成功开启蓝牙
     */
    public static final int THREE_SDK_BUSINESS_TYPE_ENABLE_BLUETOOTH=10003;

    /**
     * 成功扫描到设备
     */
    public static final int THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH=10004;

    /**
     * 成功连接上设备
     */
    public static final int THREE_SDK_BUSINESS_TYPE_CONNECT_BLUETOOTH_DEVICE=10005;

    /**
     * 成功启动校准
     */
    public static final int THREE_SDK_BUSINESS_TYPE_START_CALIBRATE=10006;

    /**
     * 获取校准后，校准系数，血压，脉率等数据
     */
    public static final int THREE_SDK_BUSINESS_TYPE_COMPUTE_CALIBRATE=10007;

    /**
     * 成功启动测量
     */
    public static final int THREE_SDK_BUSINESS_TYPE_START_MEASURE=10008;

    /**
     * 成功断开蓝牙
     */
    public static final int THREE_SDK_BUSINESS_TYPE_DISCONNECT_BLUETOOTH_DEVICE=10009;

    /**
     * 添加蓝牙监听
     */
    public static final int THREE_SDK_BUSINESS_TYPE_ADD_BLUETOOTH_LISTENER=10010;

    /**
     * 重置密码
     */
    public static final int THREE_SDK_BUSINESS_TYPE_RESET_PASSWORD=10112;


    /**
     * 注册的同时，自动登录返回
     */
    public static final int THREE_SDK_BUSINESS_TYPE_AUTO_REGITSTER_LOGIN=10017;

    /**
     * 启用连续监测
     */
    public static final int THREE_SDK_BUSINESS_TYPE_START_CONINTUE_MEASURE=10111;

    /**
     * 停止连续监测测量
     */
    public static final int THREE_SDK_BUSINESS_TYPE_STOP_MEASURE=10113;

    /**
     * 上次校准信息返回
     */
    public static final int THREE_SDK_BUSINESS_TYPE_GET_LAST_CALIBRATE_INFO = 10112;

    /**
     * 启动动态监测
     */
    public static final int THREE_SDK_BUSINESS_TYPE_START_DYNAMIC_MEASURE = 10114;

    /**
     * 动态监测上报数据
     */
    public static final int THREE_SDK_BUSINESS_TYPE_GET_DYNAMIC_OR_CONTINUE_MEASURE_DATA=10115;

    /**
     * 校准PPG与自动血压一起返回,包括用户信息,多用户信息,自动血压数据,PPG校准系数等
     */
    public static final int THREE_SDK_BUSINESS_TYPE_AUTO_COMPUTE_CALIBRATE=10116;


    /**
     * 自动血压或者PPG数据上传,包括动态监测和连续监测
     */
    public static final int THREE_SDK_BUSINESS_TYPE_PRODUCT_DYNAMIC_OR_CONTINUE_REPORT=10117;

    /**
     * 根据各种报文生成结果数据
     */
    public static final int THREE_SDK_BUSINESS_TYPE_ADD_DYANMIC_VALUE=10118;

    /**
     * 获取设备的工作状态
     */
    public static final int THREE_SDK_BUSINESS_TYPE_GET_DEVICE_WORK_STATE=10119;



    /**
     * 单次监测
     */
    public static final int BLUETOOTH_MEASURE_TYPE_SINGLE = 0;


    /**
     * 连续监测
     */
    public static final int BLUETOOTH_MEASURE_TYPE_MONITOR = 1;


    /**
     * 连续未完成
     */
    public static final int BLUETOOTH_MEASURE_TYPE_CONITUE_MONITOR = 2;


    /**
     * 动态监测
     */
    public static final int BLUETOOTH_MEASURE_TYPE_DYNAMIC = 3;


    /**
     * 校准
     */
    public static final int BLUETOOTH_MEASURE_TYPE_CALIBRATE = 4;

    /**
     * 间接计算血压
     */
    public static final int BLUETOOTH_MEASURE_TYPE_COMPUTE = 5;


    /**
     * 自动校准
     */
    public static final int BLUETOOTH_MEASURE_TYPE_AUTO = 6;

    /**
     * 连续测量
     */
    public static final int BLUETOOTH_MEASURE_TYPE_CONTIUE = 7;



    /**
     * 自动校准PPG
     */
    public static final int BLUETOOTH_MEASURE_TYPE_AUTO_CALIBRATE = 999;

}
