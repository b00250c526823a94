/*
 * Parses one synced measurement file and stores its blood pressure rows for a measure number and
 * user, reporting start and end through SyncCallback. startSync runs one of two parsers on an io
 * thread: a binary reader of six-byte records, or a CSV reader with a named header. Both parsers
 * pass sys and dia through the native DynamicWaveFilterJni filter, then delete the stored rows for
 * the measure and insert the new ones. The static helpers validate, filter, downsample and save
 * row lists. The instance fields detailTables, timeOffset, measureNumber and isParseSuccess are
 * written during a parse and are not reset by any method here, so their state carries from one
 * startSync into the next.
 */
package com.draralor.bluetooth.vita.formula;

import com.draralor.bluetooth.utils.MeasureDataFormatUtil;
import com.draralor.bluetooth.vita.bean.DynamicDataBean;
import com.draralor.bluetooth.vita.bean.response.sync.SyncFileInfoBean;
import com.draralor.database.bean.ContinuousDynamicDetailDataImp;
import com.draralor.database.table.ContinuousMeasureTempDataTable;
import com.draralor.database.table.DynamicMeasureDetailDataTable;
import com.draralor.database.table.MeasureDataTable;
import com.draralor.jni.DynamicWaveFilterJni;
import com.draralor.utils.DateFormatUtil;
import com.draralor.utils.LOG;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压动态同步文件处理
 */
public class DynamicDataSync {
    private static final String logTag = DynamicDataSync.class.getSimpleName();
    private SyncFileInfoBean fileInfo;
    private String filePath;
    /**
     * Rows built by addDetailTable while parseDynamicFile runs, then saved in one batch at the end
     * of that parse; no method here clears it.
     */
    List<DynamicMeasureDetailDataTable> detailTables;
    /**
     * Whole-day shift in milliseconds added to every CSV row time; set once from the first data
     * row in parseDynamicFile and zero otherwise.
     */
    private long timeOffset = 0;
    private long lastTime;
    private SyncCallback callback;
    /**
     * Set from fileInfo at construction and again in the parsers, and passed to both callback
     * methods.
     */
    private String measureNumber;
    /**
     * Cleared by a parse that throws, so refreshUI reports the failure.
     */
    private boolean isParseSuccess = true;

    /**
     * fileInfo must be non-null, since its measure number is read right away.
     */
    public DynamicDataSync(String filePath, SyncFileInfoBean fileInfo, SyncCallback callback) {
        this.filePath = filePath;
        this.fileInfo = fileInfo;
        detailTables = new ArrayList<DynamicMeasureDetailDataTable>();
        this.callback = callback;
        measureNumber = fileInfo.getMeasureNum();
    }

    /**
     * Turns one CSV row into a detail row: it parses the time as yyyyMMddHHmmss, adds timeOffset,
     * and uses that one value for both time arguments. The mean arterial pressure comes from sys
     * and dia as passed, so callers pass the already filtered values when the filter succeeded.
     */
    private void addDetailTable(String time, int hr, int sys, int dia, int bcgRhythm, String dataFilePath) {
        // For example, with timeOffset at 86,400,000 ms (one day), a row stamped 08:00 on one day
        // is stored as 08:00 on the next day.
        long timeLong = DateFormatUtil.getLong(time, "yyyyMMddHHmmss") + timeOffset;

        String patientId = fileInfo.getUserId();
        String uuid = fileInfo.getMeasureNum();
        measureNumber = fileInfo.getMeasureNum();
        int map = PressureCalculator.calcMeanArterialPressure(sys, dia);// 工具计算获取平均动脉压
        DynamicMeasureDetailDataTable dynamicDetailDBTable = new DynamicMeasureDetailDataTable(patientId, uuid, timeLong,
                timeLong, sys, dia, hr, map, dataFilePath);
        dynamicDetailDBTable.setIsdeleted(1);
        detailTables.add(dynamicDetailDBTable);
    }

    /**
     * 对整体数据进行滤波处理
     *
     * @param entities 待处理集合
     */
    public static <T extends ContinuousDynamicDetailDataImp> void applyWaveFilter(List<T> entities) {
        if (entities == null)
            return;
        int len = entities.size();
        int[] hrIn = new int[len];
        int[] sysIn = new int[len];
        int[] diaIn = new int[len];
        int[] hourIn = new int[len];
        int[] sysOut = new int[len];
        int[] diaOut = new int[len];
        int result;
        if (entities.get(0) != null) {
            if (entities.get(0) instanceof DynamicMeasureDetailDataTable) {
                for (int i = 0; i < len; i++) {
                    hrIn[i] = ((DynamicMeasureDetailDataTable) entities.get(i)).getHr();
                    sysIn[i] = ((DynamicMeasureDetailDataTable) entities.get(i)).getSys();
                    diaIn[i] = ((DynamicMeasureDetailDataTable) entities.get(i)).getDia();
                    // The hour is the start time formatted as HH, so a row at 23:15 gives 23, in
                    // the range 0 to 23.
                    hourIn[i] = Integer.parseInt(DateFormatUtil.format(((DynamicMeasureDetailDataTable) entities.get(i)).getSts(), "HH"));
                }
                // The count is passed in explicitly, and both output arrays have exactly len
                // slots.
                result = DynamicWaveFilterJni.testFilter(hrIn, sysIn,
                        diaIn, hourIn, len, sysOut, diaOut);
                int version = DynamicWaveFilterJni.getVersion();
                LOG.i(logTag, "len = " + len + ",result = " + result + ",version = " + version);
                if (result == 0) {
                    for (int i = 0; i < len; i++) {
                        ((DynamicMeasureDetailDataTable) entities.get(i)).setSys(sysOut[i]);
                        ((DynamicMeasureDetailDataTable) entities.get(i)).setDia(diaOut[i]);
                    }
                }
            } else if (entities.get(0) instanceof ContinuousMeasureTempDataTable) {
                for (int i = 0; i < len; i++) {
                    hrIn[i] = ((ContinuousMeasureTempDataTable) entities.get(i)).getHr();
                    sysIn[i] = ((ContinuousMeasureTempDataTable) entities.get(i)).getSys();
                    diaIn[i] = ((ContinuousMeasureTempDataTable) entities.get(i)).getDia();
                    hourIn[i] = Integer.parseInt(DateFormatUtil.format(((ContinuousMeasureTempDataTable) entities.get(i)).getSts(), "HH"));
                }
                result = DynamicWaveFilterJni.testFilter(hrIn, sysIn,
                        diaIn, hourIn, len, sysOut, diaOut);
                int version = DynamicWaveFilterJni.getVersion();
                LOG.i(logTag, "len = " + len + ",result = " + result + ",version = " + version);
                if (result == 0) {
                    for (int i = 0; i < len; i++) {
                        ((ContinuousMeasureTempDataTable) entities.get(i)).setSys(sysOut[i]);
                        ((ContinuousMeasureTempDataTable) entities.get(i)).setDia(diaOut[i]);
                    }
                }
            }
        }
    }

    /**
     * Keeps the non-null rows whose sys and dia pass validation, filters them, then saves them. A
     * null or empty list, or a list with no valid rows, saves nothing and leaves the parse state
     * alone.
     */
    public static void filterAndSave(List<ContinuousMeasureTempDataTable> entities) {
        List<ContinuousMeasureTempDataTable> filterEnties = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (ContinuousMeasureTempDataTable entity : entities) {
                if (entity != null && MeasureDataFormatUtil.validateNibpSysDia(entity.getSys(), entity.getDia())) {
                    filterEnties.add(entity);
                }
            }
            if (!filterEnties.isEmpty()) {
                LOG.i("tomo", "filterAndSaveToDB  经过夜间算法");
                applyWaveFilter(filterEnties);

                LOG.i("tomo", "filterAndSaveToDB 开始  插入数据库");
                //批量插入到数据库
                String uuid = filterEnties.get(0).getUuid();
                String patientId = filterEnties.get(0).getPatientId();
                try {
                    ContinuousMeasureTempDataTable.insertOrUpdateContinuousMeasureTempDataTable(filterEnties, patientId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // This runs even if the insert above threw, because each database call has its
                    // own catch.
                    MeasureDataTable.updateParseDataState(uuid, true, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 对整体数据进行采样处理
     */
    public static <T extends ContinuousDynamicDetailDataImp> ArrayList<DynamicMeasureDetailDataTable> sampleAndSave(List<T> entities) {
        //过滤处理
        List<DynamicMeasureDetailDataTable> dynamicMeasureDetailVos = new ArrayList<>();
        // The list that is returned: either every valid row or the sampled rows.
        ArrayList<DynamicMeasureDetailDataTable> detailDataTableUploadPollings = new ArrayList<DynamicMeasureDetailDataTable>();

        //区分来源
        //是否需要插入到数据库
        boolean mustSaveToDB = false;
        if (entities != null && !entities.isEmpty()) {
            if (entities.get(0) instanceof DynamicMeasureDetailDataTable) {
                mustSaveToDB = false;
                // The list is cast to ArrayList here, so callers must pass an ArrayList.
                for (DynamicMeasureDetailDataTable entity : (ArrayList<DynamicMeasureDetailDataTable>) entities) {
                    if (entity != null && MeasureDataFormatUtil.validateNibpSysDia(entity.getSys(), entity.getDia())) {
                        dynamicMeasureDetailVos.add(entity);
                    }
                }
            } else if (entities.get(0) instanceof ContinuousMeasureTempDataTable) {
                mustSaveToDB = true;
                for (ContinuousMeasureTempDataTable entity : (ArrayList<ContinuousMeasureTempDataTable>) entities) {
                    if (entity != null && MeasureDataFormatUtil.validateNibpSysDia(entity.getSys(), entity.getDia())) {
                        dynamicMeasureDetailVos.add(DynamicMeasureDetailDataTable.createFromTempTable(entity));
                    }
                }
            }
            //输出调试明细
            LOG.i("tomo", "过滤后，采样前 size:" + dynamicMeasureDetailVos.size());

            List<Integer> selectMax = new ArrayList<Integer>();//下标0为收缩压最高点，下标1为收缩压最低点，下标2为舒张压最高点，下标3为舒张压最低点

            int len = dynamicMeasureDetailVos.size();
            detailDataTableUploadPollings.clear();

            // Every one of the 125 buckets adds exactly four entries, so the result has 500
            // entries. With 1000 points, interval is 8 and decimal is 0, giving buckets 0 to 7, 8
            // to 15, and so on up to 992 to 999. With 600 points, integer is 4 and decimal is 0.8,
            // giving bucket 1 as 0 to 3 and bucket 2 as 4 to 8.
            if (len > 500) {//大于标准点，抽数据
                float interval = (float) dynamicMeasureDetailVos.size() / 125.0f;
                int integer = (int) interval;
                float decimal = (dynamicMeasureDetailVos.size() % 125.0f) / 125.0f;

                for (int i = 1; i <= 125; i++) {
                    int index_begin = integer * (i - 1) + (int) Math.floor(decimal * (i - 1));
                    int index_end = integer * i - 1 + (int) Math.floor(decimal * i);
                    // A bucket of exactly four points is kept whole, as in bucket 1 of the
                    // 600-point case.
                    if ((index_end - index_begin + 1) == 4) {//正好4个点的，全部都要接收
                        for (int index = index_begin; index <= index_end; index++) {
                            detailDataTableUploadPollings.add(dynamicMeasureDetailVos.get(index));
                        }
                        continue;
                    }
                    // Since len is above 500, integer is at least 4, so begin and begin + 1 are
                    // both inside the bucket. The sys extremes start there; the dia slots stay at
                    // -1 until the next loop sets them.
                    selectMax.clear();
                    selectMax.add(index_begin);
                    selectMax.add(index_begin + 1);
                    selectMax.add(-1);//舒张压最高点
                    selectMax.add(-1);//舒张压最低点

                    // The strict comparisons keep the earliest index when values tie.
                    for (int index = index_begin; index <= index_end; index++) {
                        if (dynamicMeasureDetailVos.get(selectMax.get(0)).getSys() < dynamicMeasureDetailVos.get(index).getSys()) {//收缩压最高点
                            selectMax.set(0, index);
                        }
                        if (dynamicMeasureDetailVos.get(selectMax.get(1)).getSys() > dynamicMeasureDetailVos.get(index).getSys()) {//收缩压最低点
                            selectMax.set(1, index);
                        }
                    }

                    // Dia extremes are looked for only among indices that are not already the sys
                    // extremes.
                    for (int index = index_begin; index <= index_end; index++) {
                        if ((index == selectMax.get(0)) || (index == selectMax.get(1))) {
                            continue;
                        }
                        if (-1 == selectMax.get(2)) {
                            selectMax.set(2, index);
                        }
                        // The dia-low slot starts at the first index in the bucket that is none of
                        // the three already chosen.
                        if (-1 == selectMax.get(3)) {
                            for (int index2 = index_begin; index2 <= index_end; index2++) {
                                if ((index2 == selectMax.get(0)) || (index2 == selectMax.get(1)) || (index2 == selectMax.get(2))) {
                                    continue;
                                }
                                selectMax.set(3, index2);
                                break;
                            }

                        }

                        if (dynamicMeasureDetailVos.get(selectMax.get(2)).getDia() < dynamicMeasureDetailVos.get(index).getDia()) {//舒张压最高点
                            selectMax.set(2, index);
                        }

                        if (dynamicMeasureDetailVos.get(selectMax.get(3)).getDia() > dynamicMeasureDetailVos.get(index).getDia()) {//舒张压最低点
                            selectMax.set(3, index);
                        }
                    }

                    // Sorting the indices puts the four kept rows back in time order within the
                    // bucket.
                    Collections.sort(selectMax);

                    for (int index = 0; index < 4; index++) {
                        detailDataTableUploadPollings.add(dynamicMeasureDetailVos.get(selectMax.get(index)));
                    }
                }
            } else {//不超过500个点，不抽，全部增加进列表
                // At most 500 valid points are kept as they are, with no sampling.
                detailDataTableUploadPollings.addAll(dynamicMeasureDetailVos);
            }

            //保存到数据库
            if (mustSaveToDB) {
                //保存到数据库前，进行夜间滤波。
                applyWaveFilter(detailDataTableUploadPollings);
                //保存到数据库数据为采样点
                LOG.i("tomo", "getMaxUploadCountContent  修改数据库");
                try {
                    // The pid of the first sampled row is passed as the second argument of the
                    // insert.
                    String patientName = detailDataTableUploadPollings.get(0).getPid();
                    DynamicMeasureDetailDataTable.insertOrUpdateDynamicMeasureTable(detailDataTableUploadPollings, patientName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return detailDataTableUploadPollings;
    }

    public void startSync() {
        // startSyncRefreshUI is called on the caller's thread before parsing starts. Parsing runs
        // on an io thread. refreshUI is called on the main thread, only from onComplete. Both
        // parse methods catch their own exceptions, so a failed parse still completes, and
        // refreshUI then gets false.
        if (callback != null) {
            LOG.i(logTag, "2");
            callback.startSyncRefreshUI(measureNumber);
        }
        // Measure type 7 uses the binary continuous parser; any other type uses the CSV parser.
        // The emitter sends one value and then completes.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                // Read on the io thread before either parser deletes rows for this measure.
                lastTime = DynamicMeasureDetailDataTable.getLastTime(fileInfo.getMeasureNum(), fileInfo.getUserId());
                if (fileInfo.getMeasureType() == 7) {
                    parseContinuousFile(filePath);
                } else {
                    parseDynamicFile(filePath);
                }
                emitter.onNext(1);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer resultDown) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LOG.i(logTag, "1");
                        if (callback != null) {
                            LOG.i(logTag, "2");
                            callback.refreshUI(measureNumber, isParseSuccess);
                        }
                    }
                });
    }

    /**
     * 解析数据
     */
    public void parseContinuousFile(String filePath) {
        // Reads a four-byte start time in seconds, then six-byte records. Every decoded record
        // goes into a _parse.txt CSV next to the source file. Valid records go into buffers chosen
        // by the connect-state bit. After the whole file is read, the stored rows are deleted and
        // one buffer is saved through filterAndSave.
        long timeBase = 0;// 文件开始时间戳
        long timeLogical = 0;// 时间戳
        long addTime = 0;// 系列点增加的时间
        FileInputStream fileInputStream = null;
        FileOutputStream fosTXT = null;
        try {
            LOG.i(logTag, "读取连续文件开始");
            fileInputStream = new FileInputStream(new File(filePath));
            // 解析txt存储路径
            File txtFile = null;
            // For example, /a/b.txt gives /a/b_parse.txt and /a/b.bin gives /a/b.bin_parse.txt. An
            // existing output file is replaced.
            if (filePath.contains(".txt")) {
                txtFile = new File(filePath.substring(0, filePath.length() - 4) + "_parse.txt");
            } else {
                txtFile = new File(filePath + "_parse.txt");
            }
            if (txtFile.exists()) {
                txtFile.delete();
            }
            fosTXT = new FileOutputStream(txtFile);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("时间,sys,dia,hr,导联状态" + "\r\n");
            fosTXT.write(stringBuffer.toString().getBytes());

            byte[] startTime = new byte[4];
            fileInputStream.read(startTime, 0, 4);
            // The start time is little-endian, so bytes 10 00 00 00 in hex give 16 seconds; it is
            // multiplied by 1000 below.
            timeBase = ((long) ((startTime[3] & 0xFF) << 24) + ((startTime[2] & 0xFF) << 16) + ((startTime[1] & 0xFF) << 8) + (startTime[0] & 0xFF));

            byte[] data = new byte[6];
            // The buffers are as follows. measureDataTableList is the main run of rows. _2 holds
            // up to the last 10 main rows taken out at a zero connect state. _3 holds rows read
            // during the 10-record count that follows. _1 is scratch space.
            List<ContinuousMeasureTempDataTable> measureDataTableList_1 = new ArrayList<>();
            List<ContinuousMeasureTempDataTable> measureDataTableList_2 = new ArrayList<>();
            List<ContinuousMeasureTempDataTable> measureDataTableList_3 = new ArrayList<>();
            List<ContinuousMeasureTempDataTable> measureDataTableList = new ArrayList<>();
            String patientId = fileInfo.getUserId();
            String uuid = fileInfo.getMeasureNum();
            measureNumber = fileInfo.getMeasureNum();
            int noFilterCount = 0;
            while (true) {
                int readSize = fileInputStream.read(data, 0, data.length);
                if (readSize == -1) {
                    break;
                }
                // The seconds offset has 17 bits: bits 6 and 7 of byte 0 are the lowest two, byte
                // 1 is the next eight, and the low 7 bits of byte 2 are the top seven. For
                // example, bytes 40 01 00 in hex give 1 + (1 << 2) = 5, so the record is 5000 ms
                // after the base. The largest offset is 131,071 s.
                long m1_1 = (((long) (data[2] & 0X7F)) << 10) + (((long) (data[1] & 0XFF)) << 2) + ((((long) (data[0] & 0XC0)) >> 6));
                addTime = m1_1 * 1000;
                timeLogical = timeBase * 1000 + addTime;
                int xiShuMa = (data[4]) & 0XFF;
                int dia = (data[5]) & 0XFF;
                // hr has 9 bits: byte 3 shifted left by one, plus the top bit of byte 2. Byte 3 at
                // 60 with that bit set gives 121.
                int hr = ((data[2] >> 7) & 0X01) + (((data[3] & 0XFF) << 1));
                // The mean pressure is computed from the 8-bit values, before the ninth bits below
                // are added.
                int map = PressureCalculator.calcMeanArterialPressure(xiShuMa, dia);// 工具计算获取平均动脉压
                // Only when the low three bits of byte 0 are all zero do bits 3 and 4 add 256 to
                // xiShuMa and dia. For example, a stored 44 with bit 3 set becomes 300.
                boolean isUploadPoint = (byte) (data[0] & (byte) 0x07) != (byte) 0x00;
                if (!isUploadPoint) {
                    xiShuMa = xiShuMa + (((data[0] & (byte) 0x08) >> 3) << 8);//高位9
                    dia = dia + (((data[0] & (byte) 0x10) >> 4) << 8);//高位9
                }
                byte connectState = (byte) ((data[0] & (byte) 0x20) >> 5);//导联状态

                // Each record is written to the text file, whether or not it is valid or kept.
                stringBuffer.delete(0, stringBuffer.length());
                stringBuffer.append(DateFormatUtil.format(timeLogical, "yyyyMMddHHmmss") + "," + xiShuMa + "," + dia + "," + hr + "," + connectState + "\r\n");

                fosTXT.write(stringBuffer.toString().getBytes());
                // Normal mode. A nonzero connect state adds the row to the main list if it is
                // valid. A zero state moves the last 10 main rows into _2, then falls through to
                // start the 10-record count.
                if (noFilterCount == 0) {
                    if (connectState != 0) {
                        if (MeasureDataFormatUtil.validateNibpSysDiaHr(xiShuMa, dia, hr)) {
                            measureDataTableList.add(new ContinuousMeasureTempDataTable(patientId, uuid, timeLogical, timeLogical, xiShuMa, dia, hr, map, txtFile.getAbsolutePath(), 1));
                        }
                        continue;
                    }
                    if (measureDataTableList.size() > 10) {//取出最后10个放缓存2
                        measureDataTableList_1.clear();
                        measureDataTableList_1.addAll(measureDataTableList.subList(0, measureDataTableList.size() - 10));
                        measureDataTableList_2.clear();
                        measureDataTableList_2.addAll(measureDataTableList.subList(measureDataTableList.size() - 10, measureDataTableList.size()));
                        measureDataTableList.clear();
                        measureDataTableList.addAll(measureDataTableList_1);
                    } else {
                        measureDataTableList_2.clear();
                        measureDataTableList_2.addAll(measureDataTableList);
                        measureDataTableList.clear();
                    }
                } else {
                    if (noFilterCount <= 0) {
                        if (MeasureDataFormatUtil.validateNibpSysDiaHr(xiShuMa, dia, hr)) {
                            measureDataTableList.add(new ContinuousMeasureTempDataTable(patientId, uuid, timeLogical, timeLogical, xiShuMa, dia, hr, map, txtFile.getAbsolutePath(), 1));
                        }
                        noFilterCount = 0;
                        continue;
                    }
                    // During the count, each nonzero connect state uses up one step and its valid
                    // row goes into _3; those rows never return to the main list. A zero state
                    // clears _3 and restarts the count at 10.
                    if (connectState != 0) {
                        noFilterCount--;
                        if (MeasureDataFormatUtil.validateNibpSysDiaHr(xiShuMa, dia, hr)) {
                            measureDataTableList_3.add(new ContinuousMeasureTempDataTable(patientId, uuid, timeLogical, timeLogical, xiShuMa, dia, hr, map, txtFile.getAbsolutePath(), 1));
                        }
                        continue;
                    }
                    measureDataTableList_3.clear();
                }
                noFilterCount = 10;
            }

            LOG.i(logTag, "读取连续文件结束");
            // Existing rows for this measure number and user are removed once the whole file has
            // been read, so a re-sync replaces them and a read that throws keeps them.
            ContinuousMeasureTempDataTable.deleteAllTable(fileInfo.getMeasureNum(), fileInfo.getUserId());
            // The detail rows for the measure are cleared too; this parser writes only temp rows.
            DynamicMeasureDetailDataTable.deleteAllTable(fileInfo.getMeasureNum(), fileInfo.getUserId());
            measureDataTableList_1.clear();
            // Every row in the main list was validated on add, so this check amounts to asking
            // whether the main list is non-empty.
            for (ContinuousMeasureTempDataTable continuousMeasureTempDataTable : measureDataTableList) {
                if (continuousMeasureTempDataTable != null && MeasureDataFormatUtil.validateNibpSysDiaHr(continuousMeasureTempDataTable.getSys(), continuousMeasureTempDataTable.getDia(), continuousMeasureTempDataTable.getHr())) {
                    measureDataTableList_1.add(continuousMeasureTempDataTable);
                }
            }
            // The main list is saved if it has rows, otherwise _2, otherwise _3. An empty _3 saves
            // nothing and leaves the parse state alone.
            if (measureDataTableList_1.size() > 0) {
                filterAndSave(measureDataTableList);
            } else {
                measureDataTableList_1.clear();
                for (ContinuousMeasureTempDataTable continuousMeasureTempDataTable : measureDataTableList_2) {
                    if (continuousMeasureTempDataTable != null && MeasureDataFormatUtil.validateNibpSysDiaHr(continuousMeasureTempDataTable.getSys(), continuousMeasureTempDataTable.getDia(), continuousMeasureTempDataTable.getHr())) {
                        measureDataTableList_1.add(continuousMeasureTempDataTable);
                    }
                }
                if (measureDataTableList_1.size() > 0) {
                    filterAndSave(measureDataTableList_2);
                } else {
                    filterAndSave(measureDataTableList_3);
                }
            }


        } catch (Exception e) {
            // Any failure ends the parse here and is reported to refreshUI.
            isParseSuccess = false;
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own catch, and the text file is flushed before it is
            // closed, so the rows written before a failure stay in it.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fosTXT != null) {
                    fosTXT.flush();
                    fosTXT.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 解析数据
     */
    public void parseDynamicFile(String filePath) {
        // Reads a CSV whose header names the columns, using time, hr, sys, dia, rhythm and
        // filename. If the file is missing, it returns with isParseSuccess still true and nothing
        // deleted or saved.
        File file = new File(filePath);
        if (!file.exists()) {
            System.out.println("EcgDataFile读取文件不存在");
            return;
        }
        BufferedReader bw = null;
        try {
            LOG.i(logTag, "读取文件开始");
            List<DynamicDataBean> dynamicDataBeans = new ArrayList<DynamicDataBean>();
            bw = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String title = bw.readLine();
            // An empty file also returns with nothing deleted.
            if (title == null) {
                return;
            }

            String[] keys = title.split(",");
            Map<String, String> map = new HashMap<>();
            String lineStr;
            // The first 13 characters of the measure number are read as a millisecond timestamp.
            // If they are missing or not numeric, the parse stops here, and nothing is deleted or
            // saved.
            long fileTime = Long.parseLong(fileInfo.getMeasureNum().substring(0, 13));
            boolean isFirst = true;
            while ((lineStr = bw.readLine()) != null) {
                String[] values = lineStr.split(",");
                // Values are matched to header keys by position. A row with a different field
                // count is skipped; String.split drops trailing empty fields, so a row that ends
                // in commas counts fewer.
                if (values == null || keys == null || values.length != keys.length) {
                    continue;
                }

                for (int i = 0; i < keys.length; i++) {
                    map.put(keys[i], values[i]);
                }
                String time = map.get("time");
                String hr = map.get("hr");
                String sys = map.get("sys");
                String dia = map.get("dia");
                String bcgRhythm = map.get("rhythm");
                String dataFilePath = map.get("filename");

                // For the first row only, a gap of more than 2 hours between the file time and the
                // row time becomes a whole-day offset. The gap is divided by 23 hours, truncating
                // toward zero. For example, a 47-hour gap gives 169,200,000 / 82,800,000 = 2, so
                // the offset is two days. A 22-hour gap gives 0, and a negative gap gives a
                // negative offset.
                if (isFirst) {
                    long timeDiff = fileTime - DateFormatUtil.getLong(time, "yyyyMMddHHmmss");
                    if (Math.abs(timeDiff) > 1000 * 60 * 60 * 2) {
                        long step = 24 * 60 * 60 * 1000;
                        timeDiff = timeDiff / (step - step / 24);
                        timeOffset = timeDiff * 24 * 60 * 60 * 1000;
                    }
                    isFirst = false;
                }
                // A missing or non-numeric hr, sys, dia or rhythm value throws here. The catch
                // then ends the parse, and nothing is deleted or saved.
                DynamicDataBean dynamicDataBean = new DynamicDataBean(Integer.valueOf(hr), Integer.valueOf(sys), Integer.valueOf(dia), time,
                        Integer.valueOf(bcgRhythm), dataFilePath);
                dynamicDataBeans.add(dynamicDataBean);
            }

            //滤波处理
            int len = dynamicDataBeans.size();
            int[] hrIn = new int[len];
            int[] sysIn = new int[len];
            int[] diaIn = new int[len];
            int[] hourIn = new int[len];
            int[] sysOut = new int[len];
            int[] diaOut = new int[len];
            int result;
            for (int i = 0; i < len; i++) {
                hrIn[i] = dynamicDataBeans.get(i).getHr();
                sysIn[i] = dynamicDataBeans.get(i).getSys();
                diaIn[i] = dynamicDataBeans.get(i).getDia();
                // The hour is taken from characters 8 and 9 of the raw time string, without
                // timeOffset; since the offset is a whole number of days, the hour is the same
                // either way.
                hourIn[i] = Integer.valueOf(dynamicDataBeans.get(i).getTime().substring(8, 10));
            }
            result = DynamicWaveFilterJni.testFilter(hrIn, sysIn,
                    diaIn, hourIn, len, sysOut, diaOut);
            int version = DynamicWaveFilterJni.getVersion();
            LOG.i(logTag, "len = " + len + ",result = " + result + ",version = " + version);
            // A result of 0 stores the filtered sys and dia; any other result stores the raw
            // values. hr is raw in both cases.
            if (result == 0) {
                for (int i = 0; i < len; i++) {
                    addDetailTable(dynamicDataBeans.get(i).getTime(), hrIn[i], sysOut[i], diaOut[i], dynamicDataBeans.get(i).getRhythm(),
                            dynamicDataBeans.get(i).getFilename());
                }
            } else {
                for (int i = 0; i < len; i++) {
                    addDetailTable(dynamicDataBeans.get(i).getTime(), hrIn[i], sysIn[i], diaIn[i], dynamicDataBeans.get(i).getRhythm(),
                            dynamicDataBeans.get(i).getFilename());
                }
            }

            //保存
            DynamicMeasureDetailDataTable.deleteAllTable(fileInfo.getMeasureNum(), fileInfo.getUserId());
            DynamicMeasureDetailDataTable.insertOrUpdateDynamicMeasureTable(detailTables, fileInfo.getUserId() + "");
        } catch (Exception e) {
            // 解析失败时直接结束
            isParseSuccess = false;
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the caller of startSync. Both methods receive the measure number from
     * fileInfo. isSuccess is false only when a parser's catch block ran.
     */
    public interface SyncCallback {
        /**
         * 刷新UI
         */
        void refreshUI(String measureNumber, boolean isSuccess);

        /**
         * 开始同步，刷新UI
         */
        void startSyncRefreshUI(String measureNumber);
    }
}
