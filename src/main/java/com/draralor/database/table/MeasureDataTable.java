/*
 * Maps one blood-pressure measurement record to a row of a SQLite table, and bundles the static
 * queries and single-column updates that read and change those rows through the CommonDatabase
 * singleton. Writes go through getContentValues, which flattens the fields into columns whose
 * names must match the CREATE statement in getTableCreateSql. Reads come back through mapRow,
 * which rebuilds a fresh instance from a cursor row. The static finders pass a new empty instance
 * to queryList, queryOne or queryPage and filter by pid, measurement type, device address, flags
 * or start time, mostly newest _id first. Every static update builds a small ContentValues and
 * matches rows by meaNumber, so all rows sharing a meaNumber change together.
 */
package com.draralor.database.table;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.draralor.database.CommonDatabase;
import com.draralor.database.bean.SQLiteDataBaseModel;
import com.tencent.wcdb.Cursor;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Each instance holds one record: the main readings sys, dia and hr, two further reading pairs,
 * start and stop times, calibration values, device details and status flags. It is Serializable as
 * a plain field holder, and its persistence methods come from SQLiteDataBaseModel.
 */
public class MeasureDataTable implements SQLiteDataBaseModel<MeasureDataTable>, Serializable {
    private static final String TAG = MeasureDataTable.class.getSimpleName();
    /**
     * The finders below treat 0 as single measurements and 3 as simple ones. No shown query
     * filters on 2.
     */
    private int meaType;// 用于区别是传递的单次测量还是动态测量数据：0，单次测量；2，多次测量；3，简易测量

    private String pid;// 用于区别是哪个用户的测量结果
    private String meaNumber;// 该次测量的唯一id号

    private int groupid;// 该用户属于哪个组（用户ID：用户所在组的组ID）

    private int sys;// 收缩压
    private int dia;// 舒张压
    private int hr;// 心率

    /**
     * Held in milliseconds since the epoch: setMeasueInvalidData hands it to
     * Calendar.setTimeInMillis, and setSyncDataStateAndStopTime adds seconds multiplied by 1000 to
     * it.
     */
    private long startTime;// 测量开始的时间
    private long stopTime;// 测量结束的时间

    private int caliSys;// 上次校准的收缩压
    private int caliDia;// 上次校准的舒张压
    private int caliPpt0;// 上次校准的相对时间差
    private String caliTag;// 记录上次校准的类型

    private int bptagNumber;// 记录测量过程中血压手环的tag
    private int posture;// 记录测量时的姿势
    /**
     * isUpload, isAlwaysSync, isAlwaysParse and isMeasureEnd are persisted as INTEGER columns
     * holding 1 for true and 0 for false.
     */
    private boolean isUpload;// 是否上传过
    private boolean isAlwaysSync;// 是否已经同步过

    private boolean isAlwaysParse;// 是否已经解析过
    private String meaFilePath;// 记录测量过程中本地文件的路径,用来同步数据和解析数据
    private boolean isMeasureEnd;// 是否已经测量结束

    private int contrastSys;
    private int contrastDia;//历史校准数据
    private int isManaged;// 该血压值是否参与急救,0或1
    private String ide;
    /**
     * Changed through updateValidData; setMeasueInvalidData clears it on the newest flagged row of
     * the same user, posture and local day.
     */
    private int isValidOfTodayOfLastPosture;//今天0:00到23:59:59这个时间段内该姿势最后一次测量数据  0，否；1，是
    private String label;

    private int isShow;//0显示  负数不显示
    private int sys1;
    private int dia1;//第一次测量血压值的收缩压\舒张压
    private int sys2;
    private int dia2;//第二次测量血压值的收缩压\舒张压

    private long cid;
    private long nid;//家庭和圈子
    private String nightStart;
    private String nightStop;
    private int dayInterval;
    private int nightInterval;
    private long hospitalid;
    private String macAddress;
    private String serialNumber;//血压计设备信息
    private String deviceVersion;
    private String deviceName;
    /**
     * Posture codes stored in the posture column and matched against the postrue argument of
     * setMeasueInvalidData.
     */
    public static final int MEASURE_SITTING_POSTURE = 0;
    public static final int MEASURE_STANDING_POSTURE = 1;
    public static final int MEASURE_PRONE_POSTURE = 2;

    /**
     * Persists the whole record through the CommonDatabase singleton. Nothing is checked here, so
     * a null record or one without meaNumber goes straight to save.
     */
    public static void insert(MeasureDataTable measureDataTable) {
        CommonDatabase.getInstance().save(measureDataTable);
    }

    /**
     * 查看该次测量是否存在于本地
     *
     * @param meaNumber
     * @return 不存在返回2,已同步返回1,未同步返回0
     */
    public static int isAlwaysSync(String meaNumber) {
        // An empty or null result means the measurement is not stored locally and gives 2; else
        // the first matching row's isAlwaysSync column gives 1 (synced) or 0.
        List<MeasureDataTable> list = CommonDatabase.getInstance().queryList(new MeasureDataTable(), "  meaNumber = ?   ",
                new String[]{meaNumber});
        if (list == null || list.size() < 1) {
            return 2;
        } else {
            return list.get(0).isAlwaysSync() ? 1 : 0;
        }
    }


    /**
     * 获得指定用户的所有单次测量
     *
     * @param pid
     * @return
     */
    public static List<MeasureDataTable> getAllSingleMeasureByAccount(String pid) {
        // Only single measurements (meaType 0) with sys, dia and hr all above zero are returned,
        // newest insert first. The bound values are text, but SQLite applies numeric affinity
        // against these INTEGER columns, so "0" compares as the number 0.
        return CommonDatabase.getInstance().queryList(new MeasureDataTable(),
                "  pid = ? and meaType = ? and sys > ? and dia > ? and hr > ? order by _id desc",
                new String[]{pid, "0", "0", "0", "0"});
    }

    /**
     * 根据meaNumber获取单条测量记录
     *
     * @return
     */
    public static MeasureDataTable findItemByMeasureNumber(String meaNumber) {
        // Uses no ORDER BY, so when several rows share this meaNumber, SQLite decides which one
        // queryOne receives first. findMeasureDataByMeasureNumber orders by startTime instead.
        return CommonDatabase.getInstance().queryOne(new MeasureDataTable(),
                "  meaNumber = ?    ",
                new String[]{meaNumber});
    }

    /**
     * 分页查找指定用户需要显示的数据
     *
     * @param pid
     * @param page
     * @param size
     * @return
     */
    public static List<MeasureDataTable> findItemDataOffsetByCountNoType(String pid, int page, int size) {
        // 转义pid,避免拼接SQL时被注入
        String pidArg = pid == null ? "null" : DatabaseUtils.sqlEscapeString(pid);
        // pid is spliced into the SQL text rather than bound. sqlEscapeString wraps it in single
        // quotes and doubles any inner quote, so ab'c becomes 'ab''c'. A null pid becomes the bare
        // word null, and pid = null is never true in SQL, so no rows come back. Only rows whose
        // isShow is exactly 0 are listed, newest _id first; queryPage turns page and size into the
        // window.
        return CommonDatabase.getInstance().queryPage(new MeasureDataTable(),
                "  pid = " + pidArg + "  and isShow=0   order by _id desc",
                page, size);
    }

    /**
     * 查询所有的单次测量数据
     */
    public static List<MeasureDataTable> findALLSingleData(String pid) {
        // Returns all single measurements of one user, newest first, whatever their isShow or
        // reading values.
        return CommonDatabase.getInstance().queryList(new MeasureDataTable(),
                "  pid = ?  and meaType=?   order by _id desc",
                new String[]{pid, "0"});

    }

    /**
     * 获取用户没有同步结束的动态测量数据
     *
     * @return
     */
    public static MeasureDataTable findLastDynamicDataDontEnd(String macAddress, String pid) {
        // Filters only on pid, macAddress and isMeasureEnd = 0, so any meaType qualifies. Rows
        // whose isMeasureEnd is NULL do not match.
        List<MeasureDataTable> list = CommonDatabase.getInstance().queryList(new MeasureDataTable(),
                "  pid = ?  and  macAddress = ? and isMeasureEnd= 0 order by _id desc",
                new String[]{pid, macAddress});
        // The first element has the highest _id, i.e. the most recently inserted unfinished row.
        // The method returns null when the list is null or empty.
        if (null != list && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取用户最后一次简易测量数据
     *
     * @return
     */
    public static MeasureDataTable findLastItemMeasureData(String pid) {
        // 转义pid,避免拼接SQL时被注入
        String pidArg = pid == null ? "null" : DatabaseUtils.sqlEscapeString(pid);
        // Uses the same escaping and null-pid handling as findItemDataOffsetByCountNoType. The
        // null argument array matches a query with no placeholders. The newest simple measurement
        // (meaType 3) is picked by _id.
        return CommonDatabase.getInstance().queryOne(new MeasureDataTable(),
                "  pid = " + pidArg + "  and meaType=3   order by _id desc",
                null);
    }


    /**
     * 根据measureNumnber获取单条测量记录
     *
     * @param meaNumber
     * @return
     */
    public static MeasureDataTable findMeasureDataByMeasureNumber(String meaNumber) {
        // Ordering by startTime descending makes the latest-started row win when one meaNumber has
        // several rows.
        return CommonDatabase.getInstance().queryOne(new MeasureDataTable(),
                "  meaNumber = ? order by startTime desc",
                new String[]{meaNumber});
    }


    /**
     * 查找所有没有上传成功的单次测量数据
     */
    public static List<MeasureDataTable> findAllNotUploadedSingleDataFromDB() {
        // Not scoped to a user: returns single measurements of every pid whose isUpload is 0,
        // newest first. Rows with a NULL isUpload are skipped.
        return CommonDatabase.getInstance().queryList(new MeasureDataTable(),
                "  isUpload = 0  and meaType=0   order by _id desc",
                null);
    }

    /**
     * 获取指定时间段内的所有单次测量数据
     *
     * @param beginData 开始时间
     * @param endData   结束时间
     * @return
     */
    public static List<MeasureDataTable> findAllItemByDate(long beginData, long endData) {

        // Both bounds are inclusive. The bound strings follow the placeholder order, endData first
        // and then beginData, so for beginData 1000 and endData 2000, rows starting at 1000 and at
        // 2000 both qualify. There is no pid filter, and results are sorted by _id rather than by
        // time.
        return CommonDatabase.getInstance().queryList(new MeasureDataTable(),
                "  startTime<= ? and startTime>= ? and meaType=?   order by _id desc",
                new String[]{endData + "", beginData + "", "0"});
    }

    /**
     * 查询指定用户所有单次测量中标记为当日该姿势最后一次的有效数据
     *
     * @param pid
     * @return
     */
    public static List<MeasureDataTable> findAllValidDataByAccount(String pid) {

        // Returns only single measurements whose flag is 1, the value updateValidData sets and
        // setMeasueInvalidData clears, sorted by startTime newest first.
        return CommonDatabase.getInstance().queryList(new MeasureDataTable(),
                "  pid = ? and meaType = ? and isValidOfTodayOfLastPosture = ? order by startTime desc",
                new String[]{pid, "0", "1"});
    }


    /**
     * 将指定用户在startTime当天该姿势下的有效数据标记为无效(isValidOfTodayOfLastPosture=0)
     */
    public static void setMeasueInvalidData(String pid, int postrue, long startTime) {
        // A null or empty pid returns here without touching the database.
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        // Turns startTime into an inclusive millisecond range covering its calendar day in the
        // default time zone. For a startTime at 14:30 on some day, startTransposeTime becomes
        // 00:00:00.000 and endTransposeTime becomes 23:59:59.999 of that same day.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(startTime);
        today.set(Calendar.HOUR_OF_DAY, 0);// 早上零点零分零秒
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startTransposeTime = today.getTimeInMillis();
        // The calendar still holds the same date after midnight was taken, so moving its time
        // fields to the last millisecond yields that day's end without any date arithmetic.
        today.set(Calendar.HOUR_OF_DAY, 23);// 晚上23点59分59秒
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 999);
        long endTransposeTime = today.getTimeInMillis();
        // Looks for the newest (_id desc) single measurement of this user and posture within that
        // day that is still flagged 1. postrue is bound as text and compared numerically with
        // posture.
        MeasureDataTable measureDataTable = CommonDatabase.getInstance().queryOne(new MeasureDataTable(),
                "  pid = ? and posture = ? and startTime>= ? and startTime<= ? and meaType = ? and isValidOfTodayOfLastPosture = ? order by _id desc",
                new String[]{pid, "" + postrue, "" + startTransposeTime, "" + endTransposeTime, "0", "1"});

        // With no flagged row that day, there is nothing to clear.
        if (measureDataTable == null) {
            return;
        }
        // Clears the flag by meaNumber, so every row sharing that number changes, not only the one
        // found. Only one flagged row is looked up per call; older flagged rows of the same day
        // and posture keep 1.
        updateValidData(0, measureDataTable.getMeaNumber());

    }


    /**
     * 更新该次测量是否为当日该姿势最后一次的有效数据
     *
     * @param isValid   0，否；1，是
     * @param meaNumber
     */
    public static void updateValidData(int isValid, String meaNumber) {

        // Only this one column changes, and isValid is stored as given, so values other than 0 and
        // 1 are written unchanged.
        ContentValues contentValues = new ContentValues();
        contentValues.put("isValidOfTodayOfLastPosture", isValid);

        // getTableName is an instance method, so a throwaway instance supplies the table name. The
        // same pattern is used by every update helper below.
        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{meaNumber});
    }

    /**
     * 查询所有的动态数据
     */
    public static List<MeasureDataTable> findALLDynamicData(String pid) {
        // Filters by pid alone, so rows of every meaType for the user come back, newest first.
        return CommonDatabase.getInstance().queryList(new MeasureDataTable(),
                "  pid = ? order by _id desc",
                new String[]{pid});

    }

    /**
     * 更新该血压值是否参与急救
     *
     * @param meaNumber
     * @param isManaged
     */
    public static void updateIsManaged(String meaNumber, int isManaged) {
        // The value is written as passed, without checking it against the 0 or 1 the field comment
        // lists.
        ContentValues contentValues = new ContentValues();
        contentValues.put("isManaged", isManaged);

        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{meaNumber});
    }

    /**
     * @param meaNumber
     * @param isShow    0：显示     负数：不显示
     */
    public static void updateIsShow(String meaNumber, int isShow) {
        // findItemDataOffsetByCountNoType requires isShow = 0, so any other value, negative or
        // positive, keeps the row out of that paged list.
        ContentValues contentValues = new ContentValues();
        contentValues.put("isShow", isShow);

        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{meaNumber});
    }

    /**
     * @param meaNumber
     * @param state     是否上传过血压值
     */
    public static void updateIsUploadState(String meaNumber, int state) {
        // A state of 0 puts matching single measurements back into the results of
        // findAllNotUploadedSingleDataFromDB; any other value keeps them out.
        ContentValues contentValues = new ContentValues();
        contentValues.put("isUpload", state);

        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{meaNumber});
    }

    /**
     * 设置是否已经解析过
     *
     * @param meaNumber
     * @param isAlwaysParse
     */
    public static void setParseDataState(String meaNumber, boolean isAlwaysParse) {

        // The boolean is stored as 1 or 0, the same encoding getContentValues uses; mapRow reads
        // any non-zero value back as true.
        int state = isAlwaysParse ? 1 : 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put("isAlwaysParse", state);

        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{meaNumber});
    }

    /**
     * 更新测量状态
     *
     * @param measureNumber
     * @param isMeasureEnd
     * @param stopTime
     */
    public static void updateMeasureState(String measureNumber, int isMeasureEnd, long stopTime) {
        // isMeasureEnd is written as given. mapRow treats only 1 as ended, and
        // findLastDynamicDataDontEnd only picks 0, so other values fall into neither group.
        ContentValues contentValues = new ContentValues();
        contentValues.put("isMeasureEnd", isMeasureEnd);
        contentValues.put("stopTime", stopTime);

        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{measureNumber});
    }

    /**
     * 设置是否为是否已经同步过数据
     *
     * @param meaNumber
     * @param isAlwaysSync
     */
    public static void setSyncDataState(String meaNumber, boolean isAlwaysSync) {

        // Stores 1 or 0, which isAlwaysSync(String) then reports back as 1 or 0 for an existing
        // row.
        int state = isAlwaysSync ? 1 : 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put("isAlwaysSync", state);

        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{meaNumber});
    }

    /**
     * 设置是否为是否已经同步过数据,并以开始时间加上time秒作为结束时间
     *
     * @param meaNumber
     * @param isAlwaysSync
     */
    public static void setSyncDataStateAndStopTime(String meaNumber, boolean isAlwaysSync, long time, boolean isEnd, String meaFilePath) {

        int isAlwaySync = isAlwaysSync ? 1 : 0;
        // stopTime stays 0 when no row with this meaNumber is found, and 0 is what gets written
        // then.
        long stopTime = 0;
        // The existing row is read first because the new stopTime is derived from its stored
        // startTime. With several rows for the number, the newest _id supplies it.
        MeasureDataTable measureDataByMeasureNumber = CommonDatabase.getInstance().queryOne(new MeasureDataTable(),
                " meaNumber = ?    order by _id desc  ",
                new String[]{meaNumber});
        if (measureDataByMeasureNumber != null) {
            // time is in seconds and startTime in milliseconds: a startTime of 1,700,000,000,000
            // with a time of 90 gives 1,700,000,090,000. time is a long, so the product is
            // computed in long arithmetic.
            stopTime = measureDataByMeasureNumber.getStartTime() + time * 1000;
        }
        // All four columns change in one update while the rest of the row keeps its values. A null
        // meaFilePath stores NULL.
        ContentValues contentValues = new ContentValues();
        contentValues.put("isAlwaysSync", isAlwaySync);
        contentValues.put("stopTime", stopTime);
        contentValues.put("isMeasureEnd", isEnd ? 1 : 0);
        contentValues.put("meaFilePath", meaFilePath);

        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{meaNumber});
    }

    /**
     * 根据meaNumber更新解析状态和测量结果
     *
     * @param meaNumber
     * @param isAlwaysParse
     */
    public static void updateParseDataState(String meaNumber, boolean isAlwaysParse, int sys, int dia, int hr) {

        // The parse flag and the parsed sys, dia and hr go into a single UPDATE, so readers see
        // them change together.
        int state = isAlwaysParse ? 1 : 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put("isAlwaysParse", state);
        contentValues.put("sys", sys);
        contentValues.put("dia", dia);
        contentValues.put("hr", hr);

        CommonDatabase.getInstance().update(new MeasureDataTable().getTableName(), contentValues, " meaNumber = ?",
                new String[]{meaNumber});
    }

    public int getBptagNumber() {
        return bptagNumber;
    }

    public int getCaliDia() {
        return caliDia;
    }

    public int getCaliPpt0() {
        return caliPpt0;
    }

    public int getCaliSys() {
        return caliSys;
    }

    public String getCaliTag() {
        return caliTag;
    }

    /**
     * Puts every field except TAG under its column name; _id is left out so SQLite assigns it.
     * Column names here must stay in step with getTableCreateSql and mapRow, and the four boolean
     * flags become 1 or 0.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("meaType", meaType);
        contentValues.put("pid", pid);
        contentValues.put("meaNumber", meaNumber);
        contentValues.put("groupid", groupid);
        contentValues.put("sys", sys);
        contentValues.put("dia", dia);
        contentValues.put("hr", hr);
        contentValues.put("startTime", startTime);
        contentValues.put("stopTime", stopTime);
        contentValues.put("caliSys", caliSys);
        contentValues.put("caliDia", caliDia);
        contentValues.put("caliPpt0", caliPpt0);
        contentValues.put("caliTag", caliTag);
        contentValues.put("bptagNumber", bptagNumber);
        contentValues.put("posture", posture);
        contentValues.put("isUpload", isUpload ? 1 : 0);
        contentValues.put("isAlwaysSync", isAlwaysSync ? 1 : 0);
        contentValues.put("isAlwaysParse", isAlwaysParse ? 1 : 0);
        contentValues.put("meaFilePath", meaFilePath);
        contentValues.put("isMeasureEnd", isMeasureEnd ? 1 : 0);
        contentValues.put("contrastSys", contrastSys);
        contentValues.put("contrastDia", contrastDia);
        contentValues.put("isManaged", isManaged);
        contentValues.put("ide", ide);
        contentValues.put("isValidOfTodayOfLastPosture", isValidOfTodayOfLastPosture);
        contentValues.put("label", label);
        contentValues.put("isShow", isShow);
        contentValues.put("sys1", sys1);
        contentValues.put("dia1", dia1);
        contentValues.put("sys2", sys2);
        contentValues.put("dia2", dia2);
        contentValues.put("cid", cid);
        contentValues.put("nid", nid);
        contentValues.put("hospitalid", hospitalid);
        contentValues.put("macAddress", macAddress);
        contentValues.put("serialNumber", serialNumber);
        contentValues.put("deviceVersion", deviceVersion);
        contentValues.put("deviceName", deviceName);
        contentValues.put("nightStart", nightStart);
        contentValues.put("nightStop", nightStop);
        contentValues.put("dayInterval", dayInterval);
        contentValues.put("nightInterval", nightInterval);
        return contentValues;
    }

    public int getContrastDia() {
        return contrastDia;
    }

    public int getContrastSys() {
        return contrastSys;
    }

    public int getGroupid() {
        return groupid;
    }

    public String getIde() {
        return ide;
    }

    public int getIsManaged() {
        return isManaged;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getIsValidOfTodayOfLastPosture() {
        return isValidOfTodayOfLastPosture;
    }

    public String getLabel() {
        return label;
    }

    public String getMeaFilePath() {
        return meaFilePath;
    }

    public String getMeaNumber() {
        return meaNumber;
    }

    public int getMeaType() {
        return meaType;
    }

    public String getPid() {
        return pid;
    }

    public int getPosture() {
        return posture;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    /**
     * IF NOT EXISTS leaves an existing table with its old columns, whatever this string lists. _id
     * is an autoincrementing integer key, and meaNumber carries no UNIQUE constraint, so nothing
     * stops two rows sharing one number.
     */
    @Override
    public String getTableCreateSql() {
        return "CREATE TABLE IF NOT EXISTS  " + getTableName() + " (" +
                " _id  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "  meaType INTEGER, " +
                "  pid TEXT, " +
                "  meaNumber TEXT, " +
                "  groupid INTEGER, " +
                "  sys INTEGER, " +
                "  dia INTEGER, " +
                "  hr INTEGER, " +
                "  startTime INTEGER, " +
                "  stopTime INTEGER, " +
                "  caliSys INTEGER, " +
                "  caliDia INTEGER, " +
                "  caliPpt0 INTEGER, " +
                "  caliTag TEXT, " +
                "  bptagNumber TEXT, " +
                "  posture INTEGER, " +
                "  isUpload INTEGER, " +
                "  isAlwaysSync INTEGER, " +
                "  isAlwaysParse INTEGER, " +
                "  meaFilePath TEXT, " +
                "  isMeasureEnd INTEGER, " +
                "  contrastSys INTEGER, " +
                "  contrastDia INTEGER, " +
                "  isManaged INTEGER, " +
                "  ide TEXT, " +
                "  isValidOfTodayOfLastPosture INTEGER, " +
                "  label TEXT, " +
                "  isShow INTEGER, " +
                "  sys1 INTEGER, " +
                "  dia1 INTEGER, " +
                "  sys2 INTEGER, " +
                "  dia2 INTEGER, " +
                "  cid INTEGER, " +
                "  nid INTEGER, " +
                "  macAddress TEXT, " +
                "  serialNumber TEXT, " +
                "  deviceVersion TEXT, " +
                "  deviceName TEXT, " +
                "  nightStart TEXT, " +
                "  nightStop TEXT, " +
                "  dayInterval INTEGER, " +
                "  nightInterval INTEGER, " +
                "  hospitalid INTEGER)";
    }

    /**
     * Returns null, so this model supplies no index statement of its own.
     */
    @Override
    public String getTableIndexSql() {
        return null;
    }

    /**
     * Names meaNumber as the key column; the static update helpers in this class likewise match
     * rows on meaNumber.
     */
    @Override
    public String getTableKey() {
        return "meaNumber";
    }

    @Override
    public String getTableKeyValue() {
        return meaNumber;
    }

    /**
     * The table is named after the class itself, so renaming the class changes the table that
     * every query and the CREATE statement use.
     */
    @Override
    public String getTableName() {
        return MeasureDataTable.class.getSimpleName();
    }

    public boolean isAlwaysParse() {
        return isAlwaysParse;
    }

    public boolean isAlwaysSync() {
        return isAlwaysSync;
    }

    public boolean isMeasureEnd() {
        return isMeasureEnd;
    }

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * Builds a new instance from the cursor's current row without moving the cursor; _id is not
     * read. Each column name must exist in getTableCreateSql.
     */
    @Override
    public MeasureDataTable mapRow(Cursor cursor) {
        final MeasureDataTable item = new MeasureDataTable();
        item.setMeaType(cursor.getInt(cursor.getColumnIndex("meaType")));
        item.setPid(cursor.getString(cursor.getColumnIndex("pid")));
        item.setMeaNumber(cursor.getString(cursor.getColumnIndex("meaNumber")));
        item.setGroupid(cursor.getInt(cursor.getColumnIndex("groupid")));
        item.setSys(cursor.getInt(cursor.getColumnIndex("sys")));
        item.setDia(cursor.getInt(cursor.getColumnIndex("dia")));
        item.setHr(cursor.getInt(cursor.getColumnIndex("hr")));
        item.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        item.setStopTime(cursor.getLong(cursor.getColumnIndex("stopTime")));
        item.setCaliSys(cursor.getInt(cursor.getColumnIndex("caliSys")));
        item.setCaliDia(cursor.getInt(cursor.getColumnIndex("caliDia")));
        item.setCaliPpt0(cursor.getInt(cursor.getColumnIndex("caliPpt0")));
        item.setCaliTag(cursor.getString(cursor.getColumnIndex("caliTag")));
        item.setBptagNumber(cursor.getInt(cursor.getColumnIndex("bptagNumber")));
        item.setPosture(cursor.getInt(cursor.getColumnIndex("posture")));
        // For these three flags, any non-zero value reads as true.
        item.setIsUpload(cursor.getInt(cursor.getColumnIndex("isUpload")) != 0);
        item.setIsAlwaysSync(cursor.getInt(cursor.getColumnIndex("isAlwaysSync")) != 0);
        item.setIsAlwaysParse(cursor.getInt(cursor.getColumnIndex("isAlwaysParse")) != 0);
        item.setMeaFilePath(cursor.getString(cursor.getColumnIndex("meaFilePath")));
        // isMeasureEnd is true only for exactly 1, a stricter test than the flags above use.
        item.setIsMeasureEnd(cursor.getInt(cursor.getColumnIndex("isMeasureEnd")) == 1 ? true : false);
        item.setContrastSys(cursor.getInt(cursor.getColumnIndex("contrastSys")));
        item.setContrastDia(cursor.getInt(cursor.getColumnIndex("contrastDia")));
        item.setIsManaged(cursor.getInt(cursor.getColumnIndex("isManaged")));
        item.setIde(cursor.getString(cursor.getColumnIndex("ide")));
        item.setIsValidOfTodayOfLastPosture(cursor.getInt(cursor.getColumnIndex("isValidOfTodayOfLastPosture")));
        item.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        item.setIsShow(cursor.getInt(cursor.getColumnIndex("isShow")));
        item.setSys1(cursor.getInt(cursor.getColumnIndex("sys1")));
        item.setDia1(cursor.getInt(cursor.getColumnIndex("dia1")));
        item.setSys2(cursor.getInt(cursor.getColumnIndex("sys2")));
        item.setDia2(cursor.getInt(cursor.getColumnIndex("dia2")));
        // cid, nid and hospitalid are read as long to match their long fields.
        item.setCid(cursor.getLong(cursor.getColumnIndex("cid")));
        item.setNid(cursor.getLong(cursor.getColumnIndex("nid")));
        item.setHospitalid(cursor.getLong(cursor.getColumnIndex("hospitalid")));
        item.setMacAddress(cursor.getString(cursor.getColumnIndex("macAddress")));
        item.setSerialNumber(cursor.getString(cursor.getColumnIndex("serialNumber")));
        item.setDeviceVersion(cursor.getString(cursor.getColumnIndex("deviceVersion")));
        item.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
        item.setNightStart(cursor.getString(cursor.getColumnIndex("nightStart")));
        item.setNightStop(cursor.getString(cursor.getColumnIndex("nightStop")));
        item.setDayInterval(cursor.getInt(cursor.getColumnIndex("dayInterval")));
        item.setNightInterval(cursor.getInt(cursor.getColumnIndex("nightInterval")));

        return item;
    }

    /**
     * Writes the same field as setIsAlwaysParse; either setter can be used.
     */
    public void setAlwaysParse(boolean isAlwaysParse) {
        this.isAlwaysParse = isAlwaysParse;
    }

    /**
     * Writes the same field as setIsAlwaysSync, which mapRow uses.
     */
    public void setAlwaysSync(boolean isAlwaysSync) {
        this.isAlwaysSync = isAlwaysSync;
    }

    public void setBptagNumber(int bptagNumber) {
        this.bptagNumber = bptagNumber;
    }

    public void setCaliDia(int caliDia) {
        this.caliDia = caliDia;
    }

    public void setCaliPpt0(int caliPpt0) {
        this.caliPpt0 = caliPpt0;
    }

    public void setCaliSys(int caliSys) {
        this.caliSys = caliSys;
    }

    public void setCaliTag(String caliTag) {
        this.caliTag = caliTag;
    }

    public void setContrastDia(int contrastDia) {
        this.contrastDia = contrastDia;
    }

    public void setContrastSys(int contrastSys) {
        this.contrastSys = contrastSys;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public void setIde(String ide) {
        this.ide = ide;
    }

    public void setIsAlwaysParse(boolean isAlwaysParse) {
        this.isAlwaysParse = isAlwaysParse;
    }

    public void setIsAlwaysSync(boolean isAlwaysSync) {
        this.isAlwaysSync = isAlwaysSync;
    }

    public void setIsManaged(int isManaged) {
        this.isManaged = isManaged;
    }

    public void setIsMeasureEnd(boolean isMeasureEnd) {
        this.isMeasureEnd = isMeasureEnd;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public void setIsValidOfTodayOfLastPosture(int isValidOfTodayOfLastPosture) {
        this.isValidOfTodayOfLastPosture = isValidOfTodayOfLastPosture;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMeaFilePath(String meaFilePath) {
        this.meaFilePath = meaFilePath;
    }

    public void setMeaNumber(String meaNumber) {
        this.meaNumber = meaNumber;
    }

    public void setMeaType(int meaType) {
        this.meaType = meaType;
    }

    /**
     * Writes the same field as setIsMeasureEnd, which mapRow uses.
     */
    public void setMeasureEnd(boolean isMeasureEnd) {
        this.isMeasureEnd = isMeasureEnd;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPosture(int posture) {
        this.posture = posture;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getSys1() {
        return sys1;
    }

    public void setSys1(int sys1) {
        this.sys1 = sys1;
    }

    public int getDia1() {
        return dia1;
    }

    public void setDia1(int dia1) {
        this.dia1 = dia1;
    }

    public int getSys2() {
        return sys2;
    }

    public void setSys2(int sys2) {
        this.sys2 = sys2;
    }

    public int getDia2() {
        return dia2;
    }

    public void setDia2(int dia2) {
        this.dia2 = dia2;
    }

    /**
     * Writes the same field as setIsUpload, which mapRow uses.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public String getNightStart() {
        return nightStart;
    }

    public void setNightStart(String nightStart) {
        this.nightStart = nightStart;
    }

    public String getNightStop() {
        return nightStop;
    }

    public void setNightStop(String nightStop) {
        this.nightStop = nightStop;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }

    public int getNightInterval() {
        return nightInterval;
    }

    public void setNightInterval(int nightInterval) {
        this.nightInterval = nightInterval;
    }

    public long getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(long hospitalid) {
        this.hospitalid = hospitalid;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Lists every persisted field, readings, user pid and device identifiers included, in
     * declaration-like order for logging or debugging.
     */
    @Override
    public String toString() {
        return "MeasureDataTable{" +
                "meaType=" + meaType +
                ", pid='" + pid + '\'' +
                ", meaNumber='" + meaNumber + '\'' +
                ", groupid=" + groupid +
                ", sys=" + sys +
                ", dia=" + dia +
                ", hr=" + hr +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", caliSys=" + caliSys +
                ", caliDia=" + caliDia +
                ", caliPpt0=" + caliPpt0 +
                ", caliTag='" + caliTag + '\'' +
                ", bptagNumber=" + bptagNumber +
                ", posture=" + posture +
                ", isUpload=" + isUpload +
                ", isAlwaysSync=" + isAlwaysSync +
                ", isAlwaysParse=" + isAlwaysParse +
                ", meaFilePath='" + meaFilePath + '\'' +
                ", isMeasureEnd=" + isMeasureEnd +
                ", contrastSys=" + contrastSys +
                ", contrastDia=" + contrastDia +
                ", isManaged=" + isManaged +
                ", ide='" + ide + '\'' +
                ", isValidOfTodayOfLastPosture=" + isValidOfTodayOfLastPosture +
                ", label='" + label + '\'' +
                ", isShow=" + isShow +
                ", sys1=" + sys1 +
                ", dia1=" + dia1 +
                ", sys2=" + sys2 +
                ", dia2=" + dia2 +
                ", cid=" + cid +
                ", nid=" + nid +
                ", hospitalid=" + hospitalid +
                ", nightStart='" + nightStart + '\'' +
                ", nightStop='" + nightStop + '\'' +
                ", dayInterval=" + dayInterval +
                ", nightInterval=" + nightInterval +
                ", macAddress='" + macAddress + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
