/*
 * Holds result and error codes as public static final ints rather than an enum, so callers compare
 * plain numbers against them and no instance is needed. The values fall into bands: low network
 * codes 1 to 5, server codes from 100 to 124 plus 300 and 1000, a 3110 to 3135 band whose comments
 * concern new versions, licences, serial ports and upgrades, a 3400 to 3496 band whose comments
 * concern Bluetooth, measurement, calibration, accounts and data sync, and 4100 on its own. Inside
 * the larger bands, entries are not declared in numeric order, so read the values rather than the
 * position when looking for a free number.
 */
package com.draralor.bean;

/**
 * 错误码
 */
public class BaseErrorCode {

	/**
	 * NET error code
	 */
	public static final int NET_ERROR_SYSTEM = 1;
	/**
	 * 2 and 3 tell an expired session apart from a single request that ran out of time; both stay
	 * below 100, away from the server band.
	 */
	public static final int NET_ERROR_SESSION_TIME_OUT = 2;
	public static final int NET_ERROR_REQUEST_TIME_OUT = 3;
	public static final int NET_ERROR_SEVICE = 5;

	/**
	 * NET ERROR
	 */
	public static final int SUCCESS = 100;
	public static final int NET_ERROR_APPKEY_TIME_OUT = 100;
	public static final int NET_ERROR_PARAMS = 101;
	public static final int NET_ERROR_ACCOUNT_OR_PASSWORD = 102;
	public static final int NET_ERROR_ACCOUNT_EXISTS = 103;
	public static final int NET_ERROR_OLD_PASSWORD = 104;
	/**
	 * The server band is not contiguous: 114 and 124 sit apart from the run 100 to 104, so a range
	 * check over 100 to 104 does not include them.
	 */
	public static final int NET_ERROR_PASSWORD = 124;
    public static final int NET_ERROR_ACCOUNT_IS_EXISTS = 114;
	// 不能重复校准
	public static final int NET_ERROR_CALIBRATE_DUPLICATE = 1000;
	// appKey 不正确
	public static final int NET_ERROR_APPKEY_INVALID = 300;

	// ///////////////////////// Bluetooth Error Start
	public static final int ERROR_PARAM = 101;
	/**
	 * From ERROR_PARAM to ERROR_RESULT_ILLEGAL the values run from 101 to 108 in steps of one, so
	 * 101 to 104 equal NET_ERROR_PARAMS through NET_ERROR_OLD_PASSWORD, and the same number reads
	 * differently depending on which set the caller checks against.
	 */
	public static final int ERROR_TIME_OUT = 102;
	public static final int ERROR_DEVICE_BUSY = 103;
	public static final int ERROR_DEVICE_DISCONNECT = 104;
	public static final int ERROR_INIT_ERROR = 105;
	public static final int ERROR_DATA_EMPTY = 106;
	public static final int ERROR_CMD_ILLEGAL = 107;
	public static final int ERROR_RESULT_ILLEGAL = 108;

	/**
	 * Opens the 3110 band; the next entries are declared as 3111, 3113, 3115, 3114, 3112, so the
	 * declaration order here does not follow the values.
	 */
	public static final int ERROR_NO_NETWORD = 3110;
	// 没有新版
	public static final int ERROR_NO_NEW_VERSION = 3111;
	// 请求服务失败
	public static final int ERROR_REQUEST_SERVICE_FAIL = 3113;
	// 获取应用板软件版本号或序列号失败
	public static final int ERROR_GET_HAREWARE_SOFT_VERSION_FAIL = 3115;
	// 获取授权信息失败
	public static final int ERROR_GET_LICENSE_FAIL = 3114;
	// 升级失败 返回码
	public static final int ERROR_DEVICE_UPDATE_FAIL = 3112;
	public static final int ERROR_DOWNLOAD_FILE_FAIL = 3116;
	// 无法打开指定的串口
	public static final int ERROR_OPEN_SERIAL_PORT_FAIL = 3117;
	public static final int ERROR_CMD_ERROR = 3118;
	/**
	 * 3118 and 3119 are a command error and a command time out within the 3110 band, separate from
	 * ERROR_TIME_OUT (102) and NET_ERROR_REQUEST_TIME_OUT (3).
	 */
	public static final int ERROR_CMD_TIME_OUT = 3119;
	// 不存在 bootloader，不能打开升级状态
	public static final int ERROR_DONT_BOOTLOAD_EXISTS = 3120;
	/**
	 * 3121 to 3123 are named after three stages: entering IAP, the IAP update itself, and entering
	 * the app after a successful update.
	 */
	public static final int ERROR_ENTER_IAP_FAIL = 3121;
	public static final int ERROR_UPDATE_IAP_FAIL = 3122;
	public static final int ERROR_UPDATE_SUCCESS_ENTER_APP_FAIL = 3123;


	/**
	 * 3126 and 3127 are named for a check or an update that is already running when another one is
	 * asked for.
	 */
	public static final int ERROR_CHECK_UPDATE_ABLE_ING = 3126;
	public static final int ERROR_UPDATE_ING = 3127;
	public static final int ERROR_SN_EMPTY = 3128;

	/**
	 * 3128 to 3135 are named after checks on the serial number, the software version, the request
	 * rate and the download key.
	 */
	public static final int ERROR_SN_INVALID = 3129;
	public static final int ERROR_SOFT_VERSION_EMPTY = 3130;
	public static final int ERROR_SOFT_VERSION_IS_NEW = 3131;
	public static final int ERROR_SN_VALIDATE = 3132;
	public static final int ERROR_SOFT_VERSION_IS_NOT_EXISTS = 3133;
	public static final int ERROR_REQUEST_FAST = 3134;
	public static final int ERROR_DOWNLOAD_KEY_INVALID = 3135;

	// 校准数据缺失
	public static final int ERROR_CALIBRATE_NO_DATA = 3406;
	/**
	 * 3407 is the systolic counterpart of 3408, and 3409 covers the case where either of the two
	 * values is rejected.
	 */
	public static final int ERROR_SYS_INVALID = 3407;
	// 记录的最低血压不在合理范围内
	public static final int ERROR_DIA_INVALID = 3408;
	public static final int ERROR_SYS_OR_DIA_INVALID = 3409;
	// 校准信息为空
	public static final int ERROR_CALIBRATE_EMPTY = 3410;
	// 校准计算错误
	public static final int ERROR_COMPUTE_CALIBRATE = 3411;
	// 发送开始测量超时
	public static final int ERROR_SEND_START_MEASURE_TIME_OUT = 3413;
	public static final int ERROR_SEND_START_SINGLE_MEASURE_FAIL = 3413;
	/** 设备被其他用户占用 */
	public static final int ERROR_DEVICE_BUSY_OTHER_USER = 3415;
	/** 测量错误 */
	public static final int ERROR_MEASURE = 3416;
	/**
	 * 3417 to 3424 are named after time outs for enabling and scanning, a full device cache, a
	 * scan or connection already in progress, a failed scan, lost heartbeat packets and logout.
	 */
	public static final int ERROR_ENABLE_TIME_OUT = 3417;
	public static final int ERROR_SCAN_TIME_OUT = 3418;
	public static final int ERROR_BLUETOOTH_DEVICE_CACHE_FULL = 3419;
	public static final int ERROR_BLUETOOTH_SCANING = 3420;
	public static final int ERROR_BLUETOOTH_CONNECTING = 3421;
	public static final int ERROR_SCAN_BLUETOOTH_FAIL = 3422;
	public static final int ERROR_LOST_HEART_PACKAGE = 3423;
	public static final int ERROR_LOGIN_OUT = 3424;
	/** 蓝牙设备繁忙 - 单次测量中 */
	public static final int ERROR_DEVICE_BUSY_SINGLE_MEASURE = 3425;
	/** 蓝牙设备繁忙 - 有同步数据设备在同步数据 */
	public static final int ERROR_DEVICE_BUSY_SYNC_DATA = 3426;
	/** 蓝牙设备繁忙 - 动态测量繁忙 */
	public static final int ERROR_DEVICE_BUSY_DYNAMIC_MEASURE = 3427;
	/** 蓝牙设备繁忙 - 在充电测量中 无法测量 */
	public static final int ERROR_DEVICE_BUSY_CHARGING_MEASURE = 3428;
	/** 蓝牙设备繁忙 - 在动态或自动测量中 无法测量 */
	public static final int ERROR_DEVICE_BUSY_DYNAMIC_OR_AUTO_MEASURE = 3429;
	/** 蓝牙设备繁忙 - 单次测量，在停止状态，但测量还未出结果，请等待结果 */
	public static final int ERROR_STOP_SUCCESS_NO_RESULT = 3431;
	/** 蓝牙设备繁忙 -HRV 需要连接导联线才能测量 */
	public static final int ERROR_HRV_NEED_LEAD_LINE = 3432;

	// 设备处于校准过程中无法进行其它操作
	public static final int ERROR_DEVICE_BUSY_CALIBRATE_ING = 3433;
	/** 测量模式不允许进行该操作 */
	public static final int ERROR_DEVICE_BUSY_MEASUREMENT_MODE = 3434;

	/** 帐号为空或非法 */
    public static final int ERROR_ACCOUNT_IS_EMPTY_OR_ILLEGAL = 3435;
    /** 密码为空或非法 */
    public static final int ERROR_PASSWORD_IS_EMPTY_OR_ILLEGAL = 3436;
    /** 年龄非法 */
    public static final int ERROR_AGE_ILLEGAL = 3437;
    /** 体重非法 */
    public static final int ERROR_WEIGHT_ILLEGAL = 3438;
    /** 身高非法 */
    public static final int ERROR_HEIGHT_ILLEGAL = 3439;
    /** 性别非法 */
    public static final int ERROR_SEX_ILLEGAL = 3440;
    /** 网络通信公钥信息非法 */
    public static final int ERROR_NETWORK_PUBLIC_KEY_ILLEGAL = 3441;
    /** 登录名或者密码非法 */
    public static final int ERROR_LOGINNAME_OR_PASSWORD_ILLEGAL = 3442;
    /** 白天间隔非法 */
    public static final int ERROR_DYNAMIC_MODE_DAY_INTERVAL_IS_INVALID = 3443;
    /** 夜间间隔非法 */
    public static final int ERROR_DYNAMIC_MODE_NIGHT_INTERVAL_IS_INVALID = 3444;
    /** 没有需要同步的文件 */
    public static final int ERROR_SYNC_DONT_HAS_FILE_NEED_SYNC = 3445;
    /** 测量中，暂时不能同步数据 */
    public static final int ERROR_SYNC_DONT_SYNC_BY_MEASURING = 3446;
    /** 同步文件信息错误 */
    public static final int ERROR_SYNC_FILE_INFO_ERROR = 3447;
    /** 同步的文件不存在 */
    public static final int ERROR_SYNC_FILE_NOT_EXISTS = 3448;
    /** 同步的文件已经存在 */
    public static final int ERROR_SYNC_FILE_EXISTS_SYNC_FAIL = 3449;
    /** 同步的文件已经存在  - 可以继续测量*/
    public static final int ERROR_SYNC_FILE_EXISTS_SYNC_FAIL_CONTINUE_MEASURING = 3450;
    /** 同步的文件已经存在  - 解析中*/
    public static final int ERROR_SYNC_FILE_EXISTS_SYNC_PARSE_ING = 3451;
    /** 同步的文件已经存在  - 解析失败*/
    public static final int ERROR_SYNC_FILE_EXISTS_SYNC_FAIL_PARSE_FAIL = 3452;
    /** 同步的文件已经存在  - MD5失败*/
    public static final int ERROR_SYNC_FILE_EXISTS_SYNC_FAIL_MD5 = 3453;
    /** 测量次数错误 */
    public static final int ERROR_DEVICE_NEASURE_NUMBER_ERROR = 3455;
    /** 动态测量被其他手机占用 */
    public static final int ERROR_DEVICE_BUSY_DYNAMIC_OTHER_PHONE = 3454;
    /** 设备工作模式为非 CONTINUE */
    public static final int ERROR_DEVICE_WORK_STATE_IS_NO_CONTINUE = 3462;
    /** 设备工作模式为非 DYNAMIC */
    public static final int ERROR_DEVICE_WORK_STATE_IS_NO_DYNAMIC = 3461;
    /** 设备工作模式为非 CALIBRATE */
    public static final int ERROR_DEVICE_WORK_STATE_IS_NO_CALIBRATE= 3464;
    /** 设备工作模式为非 SINGLE */
    public static final int ERROR_DEVICE_WORK_STATE_IS_NO_SINGLE= 3463;
    /** 姓氏为空或非法 */
    public static final int ERROR_SURNAME_IS_EMPTY_OR_ILLEGAL = 3458;
    /** 名字为空或非法 */
    public static final int ERROR_FIRSTNAME_IS_EMPTY_OR_ILLEGAL = 3459;
    /** 频繁获取数据 */
    public static final int ERROR_FREQUENTLY_GET_DATA = 3460;
	/** 自动校准设备为空 */
	public static final int ERROR_AUTO_CALIBRATE_DEVICE_EMPTY = 3457;
	/** 自动校准设备未连接 */
    public static final int ERROR_AUTO_CALIBRATE_DEVICE_DISCONNECT = 3456;
	/** 设备串口打开失败 */
	public static final int ERROR_DEVICE_SERIAL_PORT_OPEN_FAIL = 3468;
	/** 串口读取线程关闭 */
	public static final int ERROR_DEVICE_SERIAL_PORT_READ_THREAD_STOP = 3466;
	/** 不支持数据同步 */
	public static final int ERROR_DEVICE_CANT_SUPPORT_SYNC_DATA = 3465;
    /** 设备串口已停止 */
    public static final int ERROR_DEVICE_SERIAL_PORT_STOP = 3467;
    /** 外部操作设备断开连接 */
    public static final int ERROR_OUT_ACTION_DEVICE_IS_DISCONNECT = 3470;
    /** 低功耗方式获取数据丢失 */
    public static final int ERROR_GET_DYNAMIC_HEART_AND_STEP_DATA_LOSS = 3471;
    /** 低功耗方式获取数据失败 */
    public static final int ERROR_GET_DYNAMIC_HEART_AND_STEP_DATA = 3472;
    /** 设备 MAC 为空 */
    public static final int ERROR_DEIVCE_MAC_EMPTY = 3401;
    /** 蓝牙未打开 */
    public static final int ERROR_BLUETOOTH_DISABLE = 3400;
    /** 无法扫描到设备 */
    public static final int ERROR_CANT_SCAN_DEVICE = 3403;
    /** 连接设备超时 */
    public static final int ERROR_CONNECT_DEVICE_TIME_OUT = 3402;
    /** 连接设备错误 */
    public static final int ERROR_CONNECT_DEVICE = 3404;
    /** 设备断开连接 - BLE异常 */
    public static final int ERROR_DEIVCE_GATT_ERROR = 3469;
    /** 设备断开连接 */
    public static final int ERROR_DEVICE_IS_DISCONNECT = 3405;
    /** 设备剩余存储空间不足 */
    public static final int ERROR_DEVICE_LEAVE_STORAGE_IS_LOW = 3491;
    /** 电量低 */
    public static final int ERROR_POWER_IS_LOW = 3490;
    /** 停止时间比开始时间早 */
    public static final int ERROR_STOP_TIME_EARLIER_THAN_START_TIME = 3492;
    /** 唤醒时间无效 */
    public static final int ERROR_WAKE_UP_TIME_IS_INVALID = 3493;
    /** 本地动态数据不存在 */
    public static final int ERROR_LOCAL_DYNAMIC_IS_NOT_EXISTS = 3495;
    /** 本地设备信息不存在 */
    public static final int ERROR_LOCAL_DEVICE_INFO_IS_NOT_EXISTS = 3496;
    /** 本地产品参数不存在 */
    public static final int ERROR_PRODUCT_DATA_IS_NULL = 3494;
    /**
     * 4100 is higher than every other code declared here, since the largest of the others is 3496.
     */
    public static final int ERROR_UNKNOW = 4100;
}
