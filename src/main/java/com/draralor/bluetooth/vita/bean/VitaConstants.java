/*
 * Collects shared integer codes for file sync, backup choice, sync results, sync request state and
 * measure state, plus two millisecond time limits. The limits are computed in int arithmetic: 4 *
 * 3600 * 1000 * 6 gives 86,400,000 and 16 * 3600 * 1000 gives 57,600,000, both within int range
 * before widening to long. Several names share one value, so code comparing against them cannot
 * tell those names apart.
 */
package com.draralor.bluetooth.vita.bean;

public class VitaConstants {

    /**
     * 一天的毫秒数
     */
    public static final long DYNAMIC_MEASURE_MAX_TIME = 4 * 3600 * 1000 * 6;

    /**
     * 16小时
     */
    public static final long CONTINUE_MEASURE_MAX_TIME = 16 * 3600 * 1000;

    /**
     * 备份文件
     */
    public static final int SYNC_FILE = 0;

    /**
     * Same value as SYNC_FILE_OK.
     */
    public static final int SYNC_FILE_SUCCESS = 1;

    public static final int SYNC_FILE_OK = 1;

    public static final int SYNC_FILE_FIAL = 2;

    /**
     * 备份文件类型，文件过程，文件结果，或者都备份
     */
    public static final int SYNC_FILE_TYPE_PROCESS = 0;

    public static final int SYNC_FILE_TYPE_RESULT = 1;

    public static final int SYNC_FILE_TYPE_PROCESS_AND_RESULT = 2;

    /**
     * 备份 把备份后的文件删除掉
     */
    public static final int SYNC_DELETE_FILE = 0;

    /**
     * 不把备份后的文件删除
     */
    public static final int SYNC_DONT_DELETE_FILE = 1;

    /**
     * 不需要备份文件
     */
    public static final int SYNC_FILE_DONT_NEED = 2;

    /**
     * 同步状态
     */
    public static final int SYNC_RESULT_DONT_SYNC = 0;

    public static final int SYNC_RESULT_SYNC_SUCCESS = 1;

    /**
     * 数据库中不存在此数据
     */
    public static final int SYNC_RESULT_NOT_EXISTS_DATABASE = 2;

    /**
     * 同步请求状态码
     * <p>
     * 2 正在测量中，不能同步
     * <p>
     * 0 没有需要同步的数据
     * <p>
     * 1 有需要同步的数据
     */

    public static final int SYNC_STATE_IS_ALL_BEGIN = 0;

    /**
     * SYNC_STATE_IS_ALL_BEGIN, this and SYNC_STATE_NOT_HAS_FILE_NEED_SYNC are all 0, so a match on
     * one matches the others.
     */
    public static final int SYNC_STATE_IS_ALL_END = 0;

    public static final int SYNC_STATE_CANNT_SYNC_BY_MEASURING = 2;

    public static final int SYNC_STATE_NOT_HAS_FILE_NEED_SYNC = 0;

    public static final int SYNC_STATE_HAS_FILE_NEED_SYNC = 1;

    /**
     * 测量状态 1 测量中 2 测量结束
     */
    public static final int TYPE_MEASURE_ING = 1;

    public static final int TYPE_MEASURE_END = 2;

}
