/*
 * Turns a list of timed systolic, diastolic and heart-rate readings into the figures of one report
 * bean. calculateReport sets the times, drops null records and sets aside those with status 0,
 * parses the night period into minutes since midnight, then must call initAllData, initBar and
 * initNewValue in that order. initAllData splits the kept records into day and night and runs
 * calculateValues for night, day and the whole recording. Each run inserts its results at the
 * front of the shared lists allReportTables and allCalculateTables, so their fixed indices only
 * hold after all three runs. initBar turns the whole-recording readings into 15-band percentage
 * histograms. initNewValue copies the indexed statistics, loads, day-night figures and a two-hour
 * morning average into the bean, and the static getDuration formats the measuring time.
 */
package com.draralor.utils.report;

import android.text.TextUtils;

import com.draralor.database.table.DynamicMeasureDetailDataTable;
import com.draralor.utils.DateFormatUtil;
import com.draralor.utils.report.bean.DynamicReportNetDataBean;
import com.draralor.utils.report.bean.TmpBeforePrintData;
import com.draralor.utils.report.bean.TmpDynamicMeasureReportTable;
import com.draralor.utils.report.bean.TmpDynamicMeasureStatisticTable;
import com.draralor.utils.report.bean.TmpInfoModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 动态血压报告运算
 */
public class ReportCalculateUtils {
    /**
     * Records whose status is not 0, in input order. They are the source for the whole-recording
     * statistics, the morning average and listModels, and calculateReport only ever appends to
     * this list.
     */
    private List<DynamicMeasureDetailDataTable> dynamicMeasureTables = new ArrayList();
    /**
     * Records with status 0. Only the size of this list is read back, in initNewValue.
     */
    private List<DynamicMeasureDetailDataTable> deletedDynamicMeasureTables = new ArrayList();
    /**
     * Kept records whose minute of day falls in the day range derived from timeStart and timeStop;
     * see initAllData.
     */
    private List<DynamicMeasureDetailDataTable> dayMeasureTables = new ArrayList<DynamicMeasureDetailDataTable>();
    /**
     * Kept records outside that day range. This includes every record when timeStart equals
     * timeStop.
     */
    private List<DynamicMeasureDetailDataTable> nightMeasureTables = new ArrayList<DynamicMeasureDetailDataTable>();
    /**
     * Both are epoch milliseconds as passed to calculateReport. stopTime also decides whether the
     * default wake-up time and the morning window move to the next day's 07:00.
     */
    private long startTime; //开始时间
    private long stopTime;  //结束时间

    /**
     * The two HH:mm halves of the night period, split at the hyphen. They are used only to derive
     * timeStart and timeStop.
     */
    private String nightStart;  //开始时间
    private String nightStop;  //结束时间

    /**
     * Night start and end as minutes since midnight, so the default 22:00 and 07:00 become 1320
     * and 420. Each record's minute of day is compared against these.
     */
    private long timeStart;  //每天几点开始
    private long timeStop;  //每天几点结束


    /**
     * Each run adds four tables in the order systolic, diastolic, heart rate, mean arterial. After
     * the night, day and whole runs, indices 0-3 hold the whole recording, 4-7 the day and 8-11
     * the night, because each run inserts its block at the front.
     */
    private List<TmpDynamicMeasureStatisticTable> allCalculateTables = new ArrayList<>(); //各时间段的统计数据
    /**
     * Each calculateValues run inserts one table at the front. After all three runs, index 0 is
     * the whole recording, 1 the day and 2 the night.
     */
    private List<TmpDynamicMeasureReportTable> allReportTables = new ArrayList<>(); //各时间段的异常次数和负荷

    /**
     * Positive readings of the whole kept set. The type-0 run of calculateValues replaces them,
     * and initBar turns them into histograms.
     */
    private List<Integer> sysData = new ArrayList<>();
    private List<Integer> diaData = new ArrayList<>();
    private List<Integer> hrData = new ArrayList<>();

    /**
     * Fifteen-band histograms created by initBar. Each cell is the percentage of readings that
     * fall in that value band.
     */
    private float[] sysRate;
    private float[] diaRate;
    private float[] hrRate;
    /**
     * Epoch milliseconds. calculateReport replaces a zero argument with 07:00 on the start day or
     * on the following day.
     */
    private long getUpTime; //起床时间

    /**
     * Day-night gaps, reductions and max/min ratios built in initAllData. initNewValue reads the
     * reductions, so initAllData must run first.
     */
    private TmpBeforePrintData calData;     //计算后的数据
    /**
     * One entry per kept record, holding its three readings, its HH:mm:ss time and its raw
     * timestamp, added in initAllData.
     */
    private List<TmpInfoModel> listModels=new ArrayList<>();

    /**
     * Created anew at the start of each calculateReport call and returned at its end.
     */
    DynamicReportNetDataBean mDynamicReportNetDataBean;       //最后计算出来的数据

    /**
     * Averages systolic, diastolic and heart rate over a two-hour morning window of the kept
     * records. It returns three rounded integer strings, or null when no record in the window has
     * both pressures nonzero. initNewValue parses the strings back with Integer.parseInt.
     */
    private String[] averageBedTimeNibpAndHr(){
        long start = getUpTime;
        long end = getUpTime + 2 * 60 * 60 * 1000L;

        // nextMorning is 07:00 on the day after getUpTime's calendar day, in the default time
        // zone. With getUpTime at 06:30 on day 2 and stopTime at 08:00 on day 3, the window moves
        // from 06:30-08:30 on day 2 to 07:00-09:00 on day 3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getUpTime);
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND,0);
        long nextMorning = calendar.getTimeInMillis() + 24 * 60 * 60 * 1000L;

        //测量跨过第二天早上7点时，取第二天早上的两小时
        if (stopTime > nextMorning) {
            start = nextMorning;
            end = nextMorning + 2 * 60 * 60 * 1000L;
        }

        int a=0;
        int sysSum = 0;
        int diaSum = 0;
        int hrSum = 0;
        // Both ends of the window are inclusive, and timestamps are compared as epoch
        // milliseconds.
        for (DynamicMeasureDetailDataTable each : dynamicMeasureTables) {
            if (each.getSts() <= end && each.getSts() >= start) {
                // A record counts only when both pressures are nonzero. Its heart rate is then
                // added as is, so a 0 heart rate still counts toward the divisor a.
                if (each.getSys() != 0 && each.getDia() != 0) {
                    sysSum += each.getSys();
                    diaSum += each.getDia();
                    hrSum +=each.getHr();
                    a++;
                }
            }
        }

        // When no record qualifies the method returns null, and initNewValue then stores 0 for all
        // three morning values.
        if (a == 0) {
            return null;
        }

        String averageValue[] = new String[3];
        // The sum is divided as a float and then rounded with Math.round, so a systolic sum of 251
        // over 2 records gives 125.5 and becomes "126".
        averageValue[0] = String.valueOf(Math.round((float) sysSum / a));
        averageValue[1] = String.valueOf(Math.round((float) diaSum / a));
        averageValue[2] = String.valueOf(Math.round((float) hrSum / a));

        return averageValue;
    }




    /**
     * Computes one period's statistics from list, where type 2 is night, 1 is day and 0 is the
     * whole recording. It inserts one report table at the front of allReportTables and four
     * statistic tables at the front of allCalculateTables. Callers must therefore run it in the
     * order night, day, whole for the fixed indices read later to hold.
     */
    private void calculateValues(List<DynamicMeasureDetailDataTable> list, int type) {
        List<Integer> MBPList = new ArrayList<>();
        List<Integer> TSysList = new ArrayList<>();
        List<Integer> TDiaList = new ArrayList<>();
        List<Integer> THrList = new ArrayList<>();

        List<Long> TSysTimeList = new ArrayList<>();
        List<Long> TDiaTimeList = new ArrayList<>();
        List<Long> THrTimeList = new ArrayList<>();
        List<Long> MBPTimeList = new ArrayList<>();

        // A reading is kept only when it is positive, and each metric has its own value and time
        // lists. Index i of TSysList pairs with index i of TSysTimeList, but not with index i of
        // TDiaList once any record has a zero systolic value.
        for (DynamicMeasureDetailDataTable eachMeasureData : list) {
            if (eachMeasureData.getSys() > 0) {
                TSysList.add(eachMeasureData.getSys());
                TSysTimeList.add(eachMeasureData.getSts());
            }
            if (eachMeasureData.getDia() > 0) {
                TDiaList.add(eachMeasureData.getDia());
                TDiaTimeList.add(eachMeasureData.getSts());
            }
            if (eachMeasureData.getHr() > 0) {
                THrList.add(eachMeasureData.getHr());
                THrTimeList.add(eachMeasureData.getSts());
            }
            // Mean arterial pressure is derived per record from its systolic and diastolic values
            // by the helper, and is kept only when positive.
            int mbp = DynamicNibpReportCalculateUtils.meanArterialPressure(eachMeasureData.getSys(), eachMeasureData.getDia());
            if (mbp > 0) {
                MBPList.add(mbp);
                MBPTimeList.add(eachMeasureData.getSts());
            }

        }
        // Only the whole-recording run refreshes the histogram inputs; the day and night runs
        // leave them unchanged.
        if (type == 0) {
            sysData.clear();
            diaData.clear();
            hrData.clear();

            sysData.addAll(TSysList);
            diaData.addAll(TDiaList);
            hrData.addAll(THrList);
        }

        //保存各时间段的异常次数和负荷
        TmpDynamicMeasureReportTable mDynamicMeasureReportTable = new TmpDynamicMeasureReportTable();
        int sysAlertCount = 0;
        int diaAlertCount = 0;
        int hrAlertCount =0;
        // The whole-recording alert counts are not recounted. By now the night and day runs have
        // inserted their tables, so index 0 is day and index 1 is night, and the counts are their
        // sums. If type 0 ran first, these get calls would find no tables to read.
        if (type == 0) {
            sysAlertCount = allReportTables.get(0).getSysAbnormalCount() + allReportTables.get(1).getSysAbnormalCount();
            diaAlertCount = allReportTables.get(0).getDiaAbnormalCount() + allReportTables.get(1).getDiaAbnormalCount();
            hrAlertCount =allReportTables.get(0).getHrAbnormalCount() +allReportTables.get(1).getHrAbnormalCount();
        } else if (type == 1) {
            // Day lists use these helpers and night lists the Night variants below. Any type other
            // than 0, 1 or 2 leaves all three counts at 0.
            sysAlertCount = DynamicNibpReportCalculateUtils.calculateSysAblert(TSysList);
            diaAlertCount = DynamicNibpReportCalculateUtils.calculateDiaAblert(TDiaList);
            hrAlertCount=DynamicNibpReportCalculateUtils.calculateHrAblert(THrList);
        } else if (type == 2) {
            sysAlertCount = DynamicNibpReportCalculateUtils.calculateSysAblertNight(TSysList);
            diaAlertCount = DynamicNibpReportCalculateUtils.calculateDiaAblertNight(TDiaList);
            hrAlertCount =DynamicNibpReportCalculateUtils.calculateHrAblertNight(THrList);
        }
        mDynamicMeasureReportTable.setSysAbnormalCount(sysAlertCount);
        mDynamicMeasureReportTable.setDiaAbnormalCount(diaAlertCount);
        mDynamicMeasureReportTable.setHrAbnormalCount(hrAlertCount);

        // Load is alerts divided by positive readings, kept as a fraction: 6 systolic alerts among
        // 24 readings give 0.25. An empty list stores 0 rather than dividing by zero. Heart rate
        // gets an alert count but no load.
        float sysLoad = 0f;
        if (TSysList.size() <= 0) {
            mDynamicMeasureReportTable.setSysLoad(sysLoad);
        } else {
            sysLoad = ((float) (sysAlertCount)) / ((float) (TSysList.size()));
            mDynamicMeasureReportTable.setSysLoad(sysLoad);

        }
        float diaLoad = 0f;
        if (TDiaList.size() <= 0) {
            mDynamicMeasureReportTable.setDiaLoad(diaLoad);
        } else {
            diaLoad = ((float) (diaAlertCount)) / ((float) (TDiaList.size()));
            mDynamicMeasureReportTable.setDiaLoad(diaLoad);
        }

        mDynamicMeasureReportTable.setTimeType(type);
        // The measure count is the number of positive systolic readings, not the number of
        // records. initNewValue reports the whole-recording value as the valid count.
        mDynamicMeasureReportTable.setMeausreCount(TSysList.size());
        allReportTables.add(0, mDynamicMeasureReportTable);

        // With no positive systolic reading, four zeroed tables are stored and the method returns,
        // even if diastolic or heart-rate readings exist. Times are "0" here, unlike the "" used
        // below for an empty diastolic, heart-rate or mean arterial list. All four tables are still
        // inserted so the fixed indices stay aligned.
        if (TSysList.size() == 0) {     //没有数据   直接设置为0
            TmpDynamicMeasureStatisticTable tmpDynamicMeasureStatisticTable = new TmpDynamicMeasureStatisticTable();
            tmpDynamicMeasureStatisticTable.setMaxValue(0);
            tmpDynamicMeasureStatisticTable.setMinValue(0);
            tmpDynamicMeasureStatisticTable.setMaxTime("0");
            tmpDynamicMeasureStatisticTable.setMinTime("0");
            tmpDynamicMeasureStatisticTable.setAveValue(0);
            tmpDynamicMeasureStatisticTable.setStandardDeviationValue(0);
            tmpDynamicMeasureStatisticTable.setValueType(0);

            TmpDynamicMeasureStatisticTable tmpDynamicMeasureStatisticTable1 = new TmpDynamicMeasureStatisticTable();
            tmpDynamicMeasureStatisticTable1.setMaxValue(0);
            tmpDynamicMeasureStatisticTable1.setMinValue(0);
            tmpDynamicMeasureStatisticTable1.setMaxTime("0");
            tmpDynamicMeasureStatisticTable1.setMinTime("0");
            tmpDynamicMeasureStatisticTable1.setAveValue(0);
            tmpDynamicMeasureStatisticTable1.setStandardDeviationValue(0);
            tmpDynamicMeasureStatisticTable1.setValueType(1);

            TmpDynamicMeasureStatisticTable tmpDynamicMeasureStatisticTable2 = new TmpDynamicMeasureStatisticTable();
            tmpDynamicMeasureStatisticTable2.setMaxValue(0);
            tmpDynamicMeasureStatisticTable2.setMinValue(0);
            tmpDynamicMeasureStatisticTable2.setMaxTime("0");
            tmpDynamicMeasureStatisticTable2.setMinTime("0");
            tmpDynamicMeasureStatisticTable2.setAveValue(0);
            tmpDynamicMeasureStatisticTable2.setStandardDeviationValue(0);
            tmpDynamicMeasureStatisticTable2.setValueType(2);

            TmpDynamicMeasureStatisticTable tmpDynamicMeasureStatisticTable3 = new TmpDynamicMeasureStatisticTable();
            tmpDynamicMeasureStatisticTable3.setMaxValue(0);
            tmpDynamicMeasureStatisticTable3.setMinValue(0);
            tmpDynamicMeasureStatisticTable3.setMaxTime("0");
            tmpDynamicMeasureStatisticTable3.setMinTime("0");
            tmpDynamicMeasureStatisticTable3.setAveValue(0);
            tmpDynamicMeasureStatisticTable3.setStandardDeviationValue(0);
            tmpDynamicMeasureStatisticTable3.setValueType(3);

            //从小到大的顺序
            allCalculateTables.add(0, tmpDynamicMeasureStatisticTable3);    //平均动脉压
            allCalculateTables.add(0, tmpDynamicMeasureStatisticTable2);    //心率
            allCalculateTables.add(0, tmpDynamicMeasureStatisticTable1);    //舒张压
            allCalculateTables.add(0, tmpDynamicMeasureStatisticTable);     //收缩压

            return;
        }

        // From here on TSysList holds at least one value, so the systolic lookups need no
        // emptiness check.
        TmpDynamicMeasureStatisticTable tmpDynamicMeasureStatisticTable = new TmpDynamicMeasureStatisticTable();
        // The helpers return positions, which index both TSysList and TSysTimeList to fetch a
        // value and its time.
        int maxSysIndex = DynamicNibpReportCalculateUtils.calculateMax(TSysList);
        int minSysIndex = DynamicNibpReportCalculateUtils.calculateMin(TSysList);
        if (TSysList.get(maxSysIndex) > 0) {
            tmpDynamicMeasureStatisticTable.setMaxValue(TSysList.get(maxSysIndex));
            tmpDynamicMeasureStatisticTable.setMaxTime(DateFormatUtil.format(TSysTimeList.get(maxSysIndex), "yyyy/MM/dd HH:mm"));
        } else {
            tmpDynamicMeasureStatisticTable.setMaxTime(DateFormatUtil.format(TSysTimeList.get(maxSysIndex), "yyyy/MM/dd HH:mm"));
            tmpDynamicMeasureStatisticTable.setMaxValue(0);
        }

        if (TSysList.get(minSysIndex) > 0) {
            tmpDynamicMeasureStatisticTable.setMinValue(TSysList.get(minSysIndex));
            tmpDynamicMeasureStatisticTable.setMinTime(DateFormatUtil.format(TSysTimeList.get(minSysIndex), "yyyy/MM/dd HH:mm"));
        } else {
            tmpDynamicMeasureStatisticTable.setMinTime(DateFormatUtil.format(TSysTimeList.get(minSysIndex), "yyyy/MM/dd HH:mm"));
            tmpDynamicMeasureStatisticTable.setMinValue(0);
        }
        // The standard deviation is taken around the integer average returned here, not around an
        // unrounded mean.
        int aveSysValue = DynamicNibpReportCalculateUtils.aveValueGreaterThanZero(TSysList);
        tmpDynamicMeasureStatisticTable.setAveValue(aveSysValue);
        float sysStandardDeviationValue = DynamicNibpReportCalculateUtils.standardDeviationGreaterThanZero(TSysList, aveSysValue);
        tmpDynamicMeasureStatisticTable.setStandardDeviationValue(sysStandardDeviationValue);
        tmpDynamicMeasureStatisticTable.setValueType(0);


        TmpDynamicMeasureStatisticTable tmpDynamicMeasureStatisticTable1 = new TmpDynamicMeasureStatisticTable();
        int maxDiaIndex = DynamicNibpReportCalculateUtils.calculateMax(TDiaList);
        int minDiaIndex = DynamicNibpReportCalculateUtils.calculateMin(TDiaList);
        // The diastolic list can be empty even when systolic readings exist. The isEmpty checks
        // keep get from being called, leaving both values at 0 and both times as "".
        if (!TDiaList.isEmpty() && TDiaList.get(maxDiaIndex) > 0) {
            tmpDynamicMeasureStatisticTable1.setMaxValue(TDiaList.get(maxDiaIndex));
            tmpDynamicMeasureStatisticTable1.setMaxTime(DateFormatUtil.format(TDiaTimeList.get(maxDiaIndex), "yyyy/MM/dd HH:mm"));
        } else {
            tmpDynamicMeasureStatisticTable1.setMaxTime(TDiaTimeList.isEmpty() ? "" : DateFormatUtil.format(TDiaTimeList.get(maxDiaIndex), "yyyy/MM/dd HH:mm"));
            tmpDynamicMeasureStatisticTable1.setMaxValue(0);
        }

        if (!TDiaList.isEmpty() && TDiaList.get(minDiaIndex) > 0) {
            tmpDynamicMeasureStatisticTable1.setMinValue(TDiaList.get(minDiaIndex));
            tmpDynamicMeasureStatisticTable1.setMinTime(DateFormatUtil.format(TDiaTimeList.get(minDiaIndex), "yyyy/MM/dd HH:mm"));
        } else {
            tmpDynamicMeasureStatisticTable1.setMinTime(TDiaTimeList.isEmpty() ? "" : DateFormatUtil.format(TDiaTimeList.get(minDiaIndex), "yyyy/MM/dd HH:mm"));
            tmpDynamicMeasureStatisticTable1.setMinValue(0);
        }

        int aveDiaValue = DynamicNibpReportCalculateUtils.aveValueGreaterThanZero(TDiaList);
        tmpDynamicMeasureStatisticTable1.setAveValue(aveDiaValue);
        float diaStandardDeviationValue = DynamicNibpReportCalculateUtils.standardDeviationGreaterThanZero(TDiaList, aveDiaValue);
        tmpDynamicMeasureStatisticTable1.setStandardDeviationValue(diaStandardDeviationValue);
        tmpDynamicMeasureStatisticTable1.setValueType(1);


        // Heart rate follows the same steps and the same empty-list handling as diastolic.
        TmpDynamicMeasureStatisticTable tmpDynamicMeasureStatisticTable2 = new TmpDynamicMeasureStatisticTable();
        int maxHrIndex = DynamicNibpReportCalculateUtils.calculateMax(THrList);
        int minHrIndex = DynamicNibpReportCalculateUtils.calculateMin(THrList);
        if (!THrList.isEmpty() && THrList.get(maxHrIndex) > 0) {
            tmpDynamicMeasureStatisticTable2.setMaxValue(THrList.get(maxHrIndex));
            tmpDynamicMeasureStatisticTable2.setMaxTime(DateFormatUtil.format(THrTimeList.get(maxHrIndex), "yyyy/MM/dd HH:mm"));
        } else {
            tmpDynamicMeasureStatisticTable2.setMaxTime(THrTimeList.isEmpty() ? "" : DateFormatUtil.format(THrTimeList.get(maxHrIndex), "yyyy/MM/dd HH:mm"));
            tmpDynamicMeasureStatisticTable2.setMaxValue(0);
        }

        if (!THrList.isEmpty() && THrList.get(minHrIndex) > 0) {
            tmpDynamicMeasureStatisticTable2.setMinValue(THrList.get(minHrIndex));
            tmpDynamicMeasureStatisticTable2.setMinTime(DateFormatUtil.format(THrTimeList.get(minHrIndex), "yyyy/MM/dd HH:mm"));
        } else {
            tmpDynamicMeasureStatisticTable2.setMinTime(THrTimeList.isEmpty() ? "" : DateFormatUtil.format(THrTimeList.get(minHrIndex), "yyyy/MM/dd HH:mm"));
            tmpDynamicMeasureStatisticTable2.setMinValue(0);
        }

        int aveHrValue = DynamicNibpReportCalculateUtils.aveValueGreaterThanZero(THrList);
        tmpDynamicMeasureStatisticTable2.setAveValue(aveHrValue);
        float hrStandardDeviationValue = DynamicNibpReportCalculateUtils.standardDeviationGreaterThanZero(THrList, aveHrValue);
        tmpDynamicMeasureStatisticTable2.setStandardDeviationValue(hrStandardDeviationValue);
        tmpDynamicMeasureStatisticTable2.setValueType(2);


        // Mean arterial pressure uses the same steps, but checks for an empty list once with a
        // size test.
        TmpDynamicMeasureStatisticTable tmpDynamicMeasureStatisticTable3 = new TmpDynamicMeasureStatisticTable();
        int maxMBPIndex = DynamicNibpReportCalculateUtils.calculateMax(MBPList);
        int minMBPIndex = DynamicNibpReportCalculateUtils.calculateMin(MBPList);
        // With an empty list the times become "" and max/min stay unset.
        if (MBPList.size() > 0) {
            if (MBPList.get(maxMBPIndex) > 0) {
                tmpDynamicMeasureStatisticTable3.setMaxValue(MBPList.get(maxMBPIndex));
                tmpDynamicMeasureStatisticTable3.setMaxTime(DateFormatUtil.format(MBPTimeList.get(maxMBPIndex), "yyyy/MM/dd HH:mm"));
            } else {
                tmpDynamicMeasureStatisticTable3.setMaxTime(DateFormatUtil.format(MBPTimeList.get(maxMBPIndex), "yyyy/MM/dd HH:mm"));
                tmpDynamicMeasureStatisticTable3.setMaxValue(0);
            }

            if (MBPList.get(minMBPIndex) > 0) {
                tmpDynamicMeasureStatisticTable3.setMinValue(MBPList.get(minMBPIndex));
                tmpDynamicMeasureStatisticTable3.setMinTime(DateFormatUtil.format(MBPTimeList.get(minMBPIndex), "yyyy/MM/dd HH:mm"));
            } else {
                tmpDynamicMeasureStatisticTable3.setMinTime(DateFormatUtil.format(MBPTimeList.get(minMBPIndex), "yyyy/MM/dd HH:mm"));
                tmpDynamicMeasureStatisticTable3.setMinValue(0);
            }
        } else {
            tmpDynamicMeasureStatisticTable3.setMaxTime("");
            tmpDynamicMeasureStatisticTable3.setMinTime("");
        }

        int aveMBPValue = DynamicNibpReportCalculateUtils.aveValueGreaterThanZero(MBPList);
        tmpDynamicMeasureStatisticTable3.setAveValue(aveMBPValue);
        float meanPules_stand = DynamicNibpReportCalculateUtils.standardDeviationGreaterThanZero(MBPList, aveMBPValue);
        tmpDynamicMeasureStatisticTable3.setStandardDeviationValue(meanPules_stand);
        tmpDynamicMeasureStatisticTable3.setValueType(3);

        //从小到大的顺序
        allCalculateTables.add(0, tmpDynamicMeasureStatisticTable3);
        // Inserting in reverse order leaves the block reading systolic, diastolic, heart rate,
        // mean arterial from the front.
        allCalculateTables.add(0, tmpDynamicMeasureStatisticTable2);
        allCalculateTables.add(0, tmpDynamicMeasureStatisticTable1);
        allCalculateTables.add(0, tmpDynamicMeasureStatisticTable);
    }


    /**
     * 初始化所需要的全部数据
     */
    private void initAllData() {    //初始化所有数据
        // Registers each kept record in listModels and splits the kept records into day and night
        // by minute of day. It then runs the three statistics passes and derives day-night
        // comparisons from the systolic and diastolic day and night tables.
        for (DynamicMeasureDetailDataTable each : dynamicMeasureTables) {
            listModels.add(new TmpInfoModel(each.getSys(),each.getDia(),each.getHr(),DateFormatUtil.format(each.getSts(), "HH:mm:ss"),each.getSts()));

            // Only hour and minute are compared. A record at 06:59:59 becomes minute 419 and
            // counts as night under the default 22:00-07:00 period.
            String time = DateFormatUtil.format(each.getSts(), "HH:mm");
            boolean isDayTime=false;
            // Times are minutes since midnight. When timeStop is not greater than timeStart, day
            // is [timeStop, timeStart). With the default 22:00-07:00 (1320 and 420), 07:00 is day
            // and 22:00 is night. When timeStop is greater, minutes at or after timeStop or
            // before timeStart count as day. Equal values give an empty day range, so every record is night.
            if(timeStop>timeStart){
                if(changeTimeToLong(time)>=timeStop||changeTimeToLong(time)<timeStart){
                    isDayTime=true;
                }else {
                    isDayTime=false;
                }

            }else {
                if(changeTimeToLong(time)>=timeStop&&changeTimeToLong(time)<timeStart){
                    isDayTime=true;
                }else {
                    isDayTime=false;
                }
            }
            if(isDayTime){
                dayMeasureTables.add(each);
            }else {
                nightMeasureTables.add(each);
            }
        }

        // The order matters: night, then day, then the whole recording. This lets the type-0 run
        // sum the day and night alert counts, and leaves the indices as 0-3 whole, 4-7 day, 8-11
        // night.
        calculateValues(nightMeasureTables, 2);
        calculateValues(dayMeasureTables, 1);
        calculateValues(dynamicMeasureTables, 0);

        //收缩压
        TmpDynamicMeasureStatisticTable dayMeasureStatisticTableSys = allCalculateTables.get(4);
        // Indices 4 and 8 are the day and night systolic tables; 5 and 9 below are the diastolic
        // ones.
        TmpDynamicMeasureStatisticTable nightMeasureStatisticTableSys = allCalculateTables.get(8);
        //舒张压
        TmpDynamicMeasureStatisticTable dayMeasureStatisticTableDai = allCalculateTables.get(5);
        TmpDynamicMeasureStatisticTable nightMeasureStatisticTableDai = allCalculateTables.get(9);

        calData = new TmpBeforePrintData();
        // Gap and reduction come from the day and night averages, and the ratios below from the
        // maxima and minima. Their formulas are in DynamicNibpReportCalculateUtils.
        calData.setSysGap(DynamicNibpReportCalculateUtils.dayNightDeviation(dayMeasureStatisticTableSys.getAveValue(), nightMeasureStatisticTableSys.getAveValue()));
        calData.setDiaGap(DynamicNibpReportCalculateUtils.dayNightDeviation(dayMeasureStatisticTableDai.getAveValue(), nightMeasureStatisticTableDai.getAveValue()));
        calData.setSysDec(DynamicNibpReportCalculateUtils.dayNightReductions(dayMeasureStatisticTableSys.getAveValue(), nightMeasureStatisticTableSys.getAveValue()));
        calData.setDiaDec(DynamicNibpReportCalculateUtils.dayNightReductions(dayMeasureStatisticTableDai.getAveValue(), nightMeasureStatisticTableDai.getAveValue()));

        calData.setMaxSysRatio(DynamicNibpReportCalculateUtils.dayNightMaxRatio(dayMeasureStatisticTableSys.getMaxValue(), nightMeasureStatisticTableSys.getMaxValue()));
        calData.setMaxDiaRatio(DynamicNibpReportCalculateUtils.dayNightMaxRatio(dayMeasureStatisticTableDai.getMaxValue(), nightMeasureStatisticTableDai.getMaxValue()));

        calData.setMinSysRatio(DynamicNibpReportCalculateUtils.dayNightMinRatio(dayMeasureStatisticTableSys.getMinValue(), nightMeasureStatisticTableSys.getMinValue()));
        calData.setMinDiaRatio(DynamicNibpReportCalculateUtils.dayNightMinRatio(dayMeasureStatisticTableDai.getMinValue(), nightMeasureStatisticTableDai.getMinValue()));
    }

    /**
     * 画bar图所需要的数据
     */
    private void initBar() {
        // Builds percentage histograms of the whole-recording positive readings. An empty list
        // leaves all fifteen cells at 0, and because cells are float sums their total may differ
        // slightly from 100.
        sysRate = new float[15];
        diaRate = new float[15];
        hrRate=new float[15];

        if (sysData != null && sysData.size() > 0) {
            int sysSize = sysData.size();

            // Systolic band 0 is up to 80, band k from 1 to 13 covers (70+10k, 80+10k], and band
            // 14 is above 210. Each reading adds 100/size percent: for 115, 118, 135 and 212,
            // bands 4, 6 and 14 end at 50, 25 and 25.
            for (int i : sysData) {
                if (i <= 80) {
                    sysRate[0] = sysRate[0] + 100f / sysSize;
                } else if (i > 80 && i <= 90) {
                    sysRate[1] = sysRate[1] + 100f / sysSize;
                } else if (i > 90 && i <= 100) {
                    sysRate[2] = sysRate[2] + 100f / sysSize;
                } else if (i > 100 && i <= 110) {
                    sysRate[3] = sysRate[3] + 100f / sysSize;
                } else if (i > 110 && i <= 120) {
                    sysRate[4] = sysRate[4] + 100f / sysSize;
                } else if (i > 120 && i <= 130) {
                    sysRate[5] = sysRate[5] + 100f / sysSize;
                } else if (i > 130 && i <= 140) {
                    sysRate[6] = sysRate[6] + 100f / sysSize;
                } else if (i > 140 && i <= 150) {
                    sysRate[7] = sysRate[7] + 100f / sysSize;
                } else if (i > 150 && i <= 160) {
                    sysRate[8] = sysRate[8] + 100f / sysSize;
                } else if (i > 160 && i <= 170) {
                    sysRate[9] = sysRate[9] + 100f / sysSize;
                } else if (i > 170 && i <= 180) {
                    sysRate[10] = sysRate[10] + 100f / sysSize;
                } else if (i > 180 && i <= 190) {
                    sysRate[11] = sysRate[11] + 100f / sysSize;
                } else if (i > 190 && i <= 200) {
                    sysRate[12] = sysRate[12] + 100f / sysSize;
                } else if (i > 200 && i <= 210) {
                    sysRate[13] = sysRate[13] + 100f / sysSize;
                } else if (i > 210) {
                    sysRate[14] = sysRate[14] + 100f / sysSize;
                }
            }
        }

        if (diaData != null && diaData.size() > 0) {
            // sysSize here holds the diastolic count. Diastolic band 0 is up to 50, band k from 1
            // to 13 covers (40+10k, 50+10k], and band 14 is above 180.
            int sysSize = diaData.size();

            for (int i : diaData) {
                if (i <= 50) {
                    diaRate[0] = diaRate[0] + 100f / sysSize;
                } else if (i > 50 && i <= 60) {
                    diaRate[1] = diaRate[1] + 100f / sysSize;
                } else if (i > 60 && i <= 70) {
                    diaRate[2] = diaRate[2] + 100f / sysSize;
                } else if (i > 70 && i <= 80) {
                    diaRate[3] = diaRate[3] + 100f / sysSize;
                } else if (i > 80 && i <= 90) {
                    diaRate[4] = diaRate[4] + 100f / sysSize;
                } else if (i > 90&& i <= 100) {
                    diaRate[5] = diaRate[5] + 100f / sysSize;
                } else if (i > 100&& i <= 110) {
                    diaRate[6] = diaRate[6] + 100f / sysSize;
                } else if (i > 110 && i <= 120) {
                    diaRate[7] = diaRate[7] + 100f / sysSize;
                } else if (i > 120 && i <= 130) {
                    diaRate[8] = diaRate[8] + 100f / sysSize;
                } else if (i > 130 && i <= 140) {
                    diaRate[9] = diaRate[9] + 100f / sysSize;
                } else if (i > 140 && i <= 150) {
                    diaRate[10] = diaRate[10] + 100f / sysSize;
                } else if (i > 150 && i <= 160) {
                    diaRate[11] = diaRate[11] + 100f / sysSize;
                } else if (i > 160 && i <= 170) {
                    diaRate[12] = diaRate[12] + 100f / sysSize;
                } else if (i > 170 && i <= 180) {
                    diaRate[13] = diaRate[13] + 100f / sysSize;
                } else if (i > 180) {
                    diaRate[14] = diaRate[14] + 100f / sysSize;
                }
            }
        }

        // Heart rate uses the same bands as diastolic.
        if (hrData != null && hrData.size() > 0) {
            int sysSize = hrData.size();

            for (int i : hrData) {
                if (i <= 50) {
                    hrRate[0] = hrRate[0] + 100f / sysSize;
                } else if (i > 50 && i <= 60) {
                    hrRate[1] = hrRate[1] + 100f / sysSize;
                } else if (i > 60 && i <= 70) {
                    hrRate[2] = hrRate[2] + 100f / sysSize;
                } else if (i > 70 && i <= 80) {
                    hrRate[3] = hrRate[3] + 100f / sysSize;
                } else if (i > 80 && i <= 90) {
                    hrRate[4] = hrRate[4] + 100f / sysSize;
                } else if (i > 90&& i <= 100) {
                    hrRate[5] = hrRate[5] + 100f / sysSize;
                } else if (i > 100&& i <= 110) {
                    hrRate[6] = hrRate[6] + 100f / sysSize;
                } else if (i > 110 && i <= 120) {
                    hrRate[7] = hrRate[7] + 100f / sysSize;
                } else if (i > 120 && i <= 130) {
                    hrRate[8] = hrRate[8] + 100f / sysSize;
                } else if (i > 130 && i <= 140) {
                    hrRate[9] = hrRate[9] + 100f / sysSize;
                } else if (i > 140 && i <= 150) {
                    hrRate[10] = hrRate[10] + 100f / sysSize;
                } else if (i > 150 && i <= 160) {
                    hrRate[11] = hrRate[11] + 100f / sysSize;
                } else if (i > 160 && i <= 170) {
                    hrRate[12] = hrRate[12] + 100f / sysSize;
                } else if (i > 170 && i <= 180) {
                    hrRate[13] = hrRate[13] + 100f / sysSize;
                } else if (i > 180) {
                    hrRate[14] = hrRate[14] + 100f / sysSize;
                }
            }
        }
    }

    /**
     * Converts an H:mm or HH:mm string to minutes since midnight, so "07:00" gives 7 × 60 + 0 =
     * 420. Any third colon-separated part is ignored. Text without a colon, or with non-numeric
     * parts, throws.
     */
    private long changeTimeToLong(String time){
        long resTime=0;
        String[] str=time.split(":");
        resTime=Long.parseLong(str[0])*60+Long.parseLong(str[1]);
        return resTime;
    }


    /**
     * 设置最终数据
     */
    private void initNewValue() {
        // Copies the indexed results into the bean, relying on the layouts left by initAllData:
        // allCalculateTables 0-2 whole, 4-6 day, 8-10 night, and allReportTables 0 whole, 1 day, 2
        // night.
        int rejectCount = deletedDynamicMeasureTables.size();
        int socialCount = dynamicMeasureTables.size();
        // The valid count is the whole-recording number of positive systolic readings, e.g. 28
        // when 2 of 30 kept records have systolic 0.
        int validCount = allReportTables.get(0).getMeausreCount();
        mDynamicReportNetDataBean.setValidCount(validCount);    //设置有效值个数
        mDynamicReportNetDataBean.setAveSys(allCalculateTables.get(0).getAveValue());     //24小时收缩压平均值
        mDynamicReportNetDataBean.setAveDia(allCalculateTables.get(1).getAveValue());      //舒张压平均值
        mDynamicReportNetDataBean.setAveHr(allCalculateTables.get(2).getAveValue());    //心率

        // Start and end carry seconds, while the statistic times set above carry only minutes.
        mDynamicReportNetDataBean.setMsts(DateFormatUtil.format(startTime, "yyyy/MM/dd HH:mm:ss"));    //开始时间
        mDynamicReportNetDataBean.setMets(DateFormatUtil.format(stopTime, "yyyy/MM/dd HH:mm:ss"));     //结束时间

        //24小时内最髙血压
        mDynamicReportNetDataBean.setSysHighest(allCalculateTables.get(0).getMaxValue());
        mDynamicReportNetDataBean.setSysHighestTime(allCalculateTables.get(0).getMaxTime());
        //24小时内最低血压
        mDynamicReportNetDataBean.setSysLowest(allCalculateTables.get(0).getMinValue());
        mDynamicReportNetDataBean.setSysLowestTime(allCalculateTables.get(0).getMinTime());
        //舒张压数据
        mDynamicReportNetDataBean.setDiaHighest(allCalculateTables.get(1).getMaxValue());
        mDynamicReportNetDataBean.setDiaHighestTime(allCalculateTables.get(1).getMaxTime());
        mDynamicReportNetDataBean.setDiaLowest(allCalculateTables.get(1).getMinValue());
        mDynamicReportNetDataBean.setDiaLowestTime(allCalculateTables.get(1).getMinTime());
        //白天数据
        mDynamicReportNetDataBean.setSysDayTime(allCalculateTables.get(4).getAveValue());   //白天收缩压
        mDynamicReportNetDataBean.setDiaDayTime(allCalculateTables.get(5).getAveValue());   //白天舒张压
        mDynamicReportNetDataBean.setHrDayTime(allCalculateTables.get(6).getAveValue());   //白天心率

        mDynamicReportNetDataBean.setSysLoadDayTime(DynamicNibpReportCalculateUtils.float2Percent(allReportTables.get(1).getSysLoad(), 2));  //白天收缩压负荷
        mDynamicReportNetDataBean.setDiaLoadDayTime(DynamicNibpReportCalculateUtils.float2Percent(allReportTables.get(1).getDiaLoad(), 2));  //白天舒张压负荷

        mDynamicReportNetDataBean.setSysNight(allCalculateTables.get(8).getAveValue());  //夜间收缩压
        mDynamicReportNetDataBean.setDiaNight(allCalculateTables.get(9).getAveValue());  //夜间舒张压
        mDynamicReportNetDataBean.setHrNight(allCalculateTables.get(10).getAveValue());  //夜间心率

        mDynamicReportNetDataBean.setSysLoadNight(DynamicNibpReportCalculateUtils.float2Percent(allReportTables.get(2).getSysLoad(), 2));  //夜间收缩压负荷
        mDynamicReportNetDataBean.setDiaLoadNight(DynamicNibpReportCalculateUtils.float2Percent(allReportTables.get(2).getDiaLoad(), 2));  //夜间舒张压负荷
        //下降率

        if (calData.getSysDec() == 0.0f || calData.getSysDec() == 1.0f) {
            // A reduction of exactly 0.0 or 1.0, compared as floats, is written as the fixed text
            // "0%". Any other value is formatted by float2Percent.
            mDynamicReportNetDataBean.setDayNightRateSys("0%");
        } else {
            mDynamicReportNetDataBean.setDayNightRateSys(DynamicNibpReportCalculateUtils.float2Percent(calData.getSysDec(), 2));
        }

        if (calData.getDiaDec() == 0.0f || calData.getDiaDec() == 1.0f) {
            mDynamicReportNetDataBean.setDayNightRateDia("0%");
        } else {
            mDynamicReportNetDataBean.setDayNightRateDia(DynamicNibpReportCalculateUtils.float2Percent(calData.getDiaDec(), 2));
        }

        //设置离散率
        mDynamicReportNetDataBean.setSys24HoursRate(DynamicNibpReportCalculateUtils.float2Percent(DynamicNibpReportCalculateUtils.calculateYichang(allCalculateTables.get(0).getStandardDeviationValue(), allCalculateTables.get(0).getAveValue()), 2));
        // For each period, the rate is computed by calculateYichang from the deviation and the
        // average, and the raw deviation is stored as float text, e.g. 8.5f becomes "8.5".
        mDynamicReportNetDataBean.setSys24HoursSd(allCalculateTables.get(0).getStandardDeviationValue() + "");
        mDynamicReportNetDataBean.setDia24HoursRate(DynamicNibpReportCalculateUtils.float2Percent(DynamicNibpReportCalculateUtils.calculateYichang(allCalculateTables.get(1).getStandardDeviationValue(), allCalculateTables.get(1).getAveValue()), 2));
        mDynamicReportNetDataBean.setDia24HoursSd(allCalculateTables.get(1).getStandardDeviationValue() + "");
        mDynamicReportNetDataBean.setSysDayTimeRate(DynamicNibpReportCalculateUtils.float2Percent(DynamicNibpReportCalculateUtils.calculateYichang(allCalculateTables.get(4).getStandardDeviationValue(), allCalculateTables.get(4).getAveValue()), 2));
        mDynamicReportNetDataBean.setSysDayTimeSd(allCalculateTables.get(4).getStandardDeviationValue() + "");
        mDynamicReportNetDataBean.setDiaDayTimeRate(DynamicNibpReportCalculateUtils.float2Percent(DynamicNibpReportCalculateUtils.calculateYichang(allCalculateTables.get(5).getStandardDeviationValue(), allCalculateTables.get(5).getAveValue()), 2));
        mDynamicReportNetDataBean.setDiaDayTimeSd(allCalculateTables.get(5).getStandardDeviationValue() + "");
        mDynamicReportNetDataBean.setSysNightRate(DynamicNibpReportCalculateUtils.float2Percent(DynamicNibpReportCalculateUtils.calculateYichang(allCalculateTables.get(8).getStandardDeviationValue(), allCalculateTables.get(8).getAveValue()), 2));
        mDynamicReportNetDataBean.setSysNightSd(allCalculateTables.get(8).getStandardDeviationValue() + "");
        mDynamicReportNetDataBean.setDiaNightRate(DynamicNibpReportCalculateUtils.float2Percent(DynamicNibpReportCalculateUtils.calculateYichang(allCalculateTables.get(9).getStandardDeviationValue(), allCalculateTables.get(9).getAveValue()), 2));
        mDynamicReportNetDataBean.setDiaNightSd(allCalculateTables.get(9).getStandardDeviationValue() + "");

        // Heart-rate figures come from indices 2, 6 and 10: the whole recording, the day and the
        // night.
        mDynamicReportNetDataBean.setAveHrAll(allCalculateTables.get(2).getAveValue());
        mDynamicReportNetDataBean.setMaxHrAll(allCalculateTables.get(2).getMaxValue());
        mDynamicReportNetDataBean.setMinHrAll(allCalculateTables.get(2).getMinValue());

        mDynamicReportNetDataBean.setAveHrDayTime(allCalculateTables.get(6).getAveValue());
        mDynamicReportNetDataBean.setMaxHrDayTime(allCalculateTables.get(6).getMaxValue());
        mDynamicReportNetDataBean.setMinHrDayTime(allCalculateTables.get(6).getMinValue());

        mDynamicReportNetDataBean.setAveHrNight(allCalculateTables.get(10).getAveValue());
        mDynamicReportNetDataBean.setMaxHrNight(allCalculateTables.get(10).getMaxValue());
        mDynamicReportNetDataBean.setMinHrNight(allCalculateTables.get(10).getMinValue());

        // This checks the field after calculateReport, which may have replaced a zero argument
        // with a 07:00 default, so a defaulted time is shown as well.
        if(getUpTime!=0){
            mDynamicReportNetDataBean.setWakeupTime(DateFormatUtil.format(getUpTime,"HH:mm"));
        }else {
            mDynamicReportNetDataBean.setWakeupTime("--");
        }

        //早间血压
        String[] averageSYSAndDIA = averageBedTimeNibpAndHr();

        // The morning average uses the kept records and the window chosen in
        // averageBedTimeNibpAndHr. A null result means no record qualified, and all three values
        // become 0.
        if (averageSYSAndDIA == null) {
            mDynamicReportNetDataBean.setSysMorning(0);
            mDynamicReportNetDataBean.setDiaMorning(0);
            mDynamicReportNetDataBean.setHrMorning(0);
        } else {
            mDynamicReportNetDataBean.setSysMorning(Integer.parseInt(averageSYSAndDIA[0]));
            mDynamicReportNetDataBean.setDiaMorning(Integer.parseInt(averageSYSAndDIA[1]));
            mDynamicReportNetDataBean.setHrMorning(Integer.parseInt(averageSYSAndDIA[2]));
        }
    }


    /**
     * Formats the absolute distance between two epoch-millisecond times as whole hours and
     * minutes. Any leftover seconds round up to the next minute.
     */
    public static String getDuration(long startTime, long stopTime) {
        int time = (int) (Math.abs(stopTime - startTime));

        // For example, 5,430,000 ms gives hour 1, remain 1,830,000, minute 30 and remainMillis
        // 30,000, so the minute becomes 31.
        int hour = time / 3600000;
        int remain = time - 3600000 * hour;
        int remainMillis = remain % 60000;
        int minute = remain / 60000;

        //不足一分钟的部分按一分钟计
        if (remainMillis != 0 && 60 == ++minute) {
            // Because of &&, minute is incremented only when seconds remain. If that makes it 60,
            // it carries over: 7,170,000 ms is 1 h 59 min 30 s, so minute goes from 59 to 60, is
            // reset to 0, and hour becomes 2.
            minute = 0;
            hour++;
        }

        // The text is the hour, a space, the first unit suffix, a space, the minute, a space and
        // the second unit suffix, as in "2 " + suffix + " 0 " + suffix.
        return String.valueOf(hour + " ").concat("\u5c0f\u65f6").concat(String.valueOf(" " + minute + " ").concat("\u5206"));
    }

    /**
     * 计算所有数据
     *
     * @param startTime                    开始时间
     * @param stopTime                     结束时间
     * @param getUpTime                    起床时间
     * @param nightPeriod                  夜间时间段
     * @param dynamicMeasureDetailDataList 测量数据
     */
    public DynamicReportNetDataBean calculateReport(long startTime, long stopTime, long getUpTime, String nightPeriod, List<DynamicMeasureDetailDataTable> dynamicMeasureDetailDataList) {
        // Sets the instance fields, then runs initAllData, initBar and initNewValue on them. Only
        // the bean is recreated here; the record and table lists are instance fields that this
        // call appends to.
        mDynamicReportNetDataBean = new DynamicReportNetDataBean();
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.getUpTime = getUpTime;

        // A zero wake-up time becomes 07:00 on the start day in the default time zone, or 07:00
        // the next day when stopTime is later than that. With start at 09:30 on day 1 and stop at
        // 09:00 on day 2, 07:00 on day 2 is before stopTime, so getUpTime becomes 07:00 on day 2.
        if (0 == this.getUpTime) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.startTime);
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            this.getUpTime = calendar.getTimeInMillis();

            long mornintTime = calendar.getTimeInMillis() + 24 * 60 * 60 * 1000L;
            if (this.stopTime > mornintTime) {
                this.getUpTime = mornintTime;
            }
        }

        // Null entries are skipped. Status 0 marks a record as deleted, and any other status keeps
        // it.
        for (DynamicMeasureDetailDataTable eachTable : dynamicMeasureDetailDataList) {  //去掉被删除的数据
            if (eachTable != null) {
                if (eachTable.getStatus() == 0) {
                    deletedDynamicMeasureTables.add(eachTable);
                } else {
                    dynamicMeasureTables.add(eachTable);
                }
            }
        }

        String nightTime = nightPeriod;
        // A null or empty period falls back to 22:00-07:00.
        if (TextUtils.isEmpty(nightPeriod)) {
            nightTime = "22:00-07:00";
        }
        // The period must be two H:mm times joined by one hyphen. Without a hyphen, timeStrings[1]
        // throws, and non-numeric parts make changeTimeToLong throw.
        String[] timeStrings = nightTime.split("-");
        nightStart = timeStrings[0];
        nightStop = timeStrings[1];
        timeStart=changeTimeToLong(nightStart);
        timeStop=changeTimeToLong(nightStop);

        // The duration comes from the two arguments rather than from record timestamps, so deleted
        // records do not change it.
        mDynamicReportNetDataBean.setMeasureDuration(getDuration(startTime, stopTime));      //测量时间

        // The order is required: initBar reads sysData, diaData and hrData filled by initAllData,
        // and initNewValue reads the tables and calData that initAllData leaves.
        initAllData();  //数据计算    统计表格数据
        initBar();  //计算画图数据
        initNewValue();     //初始化其它所需数据数据

        return mDynamicReportNetDataBean;
    }

}
