/*
 * Maps one row of a per-patient SQLite table, named after the class, in which rows are grouped by
 * meaNumber, and provides static helpers to insert, query, update and delete them.
 * createFromTempTable turns a ContinuousMeasureTempDataTable row into one of these, copying
 * patientId into pid and uuid into meaNumber. Every helper takes its NamedDatabase from
 * DraraLorBase.getInstance().getUserWCDBManager by a patient id and works through ContentValues or
 * selections with ? placeholders. The isdeleted accessors share the status field:
 * findItemDataByCount keeps rows at 1, recoveryDeletedData turns 0 back into 1, and
 * updateContinuosData sets it on rows matched by meaNumber and ets. SortComparator orders beans by
 * sts in memory.
 */
package com.draralor.database.table;

import android.content.ContentValues;

import com.draralor.database.NamedDatabase;
import com.draralor.database.bean.ContinuousDynamicDetailDataImp;
import com.draralor.database.bean.SQLiteDataBaseModel;
import com.draralor.sdk.DraraLorBase;
import com.tencent.wcdb.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 *  动态测量的详细数据表
 */
public class DynamicMeasureDetailDataTable implements ContinuousDynamicDetailDataImp, SQLiteDataBaseModel<DynamicMeasureDetailDataTable>,Serializable{
    
    private static final long serialVersionUID = 1L;
    /**
     * Patient id, filled from the temp table's patientId; the single-bean insert uses it to pick
     * the database, and findItemDataByCount and findAllDynamicDetailFromDB filter on it.
     */
    private String pid;
    /** 测量的id */
    private long   mid;
    /**
     * Groups the rows of one measurement and is filled from the temp table's uuid; most deletes,
     * finders and updates here select by it.
     */
    private String meaNumber;
    /** 开始时间 */
    private long   sts;
    /** 结束时间 */
    private long   ets;
    private int    sys;
    private int    dia;
    private int    hr;
    private int    map;
    private String describe;
    /**
     * Also read and written by getIsdeleted and setIsdeleted. No constructor sets it, so new beans
     * hold 0 until setStatus, setIsdeleted or createFromTempTable fills it.
     */
    private int    status;

    private String filename;
    
    private String ssn;
    

    
    /**
     * Besides building beans, the static helpers create throwaway instances of this form just for
     * getTableName or to hand queryList a mapRow.
     */
    public DynamicMeasureDetailDataTable() {
        super();
    }
    
    public DynamicMeasureDetailDataTable(int sys, int dia, int hr) {
        super();
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
    }
    
    
    /**
     * Leaves mid, status, filename and describe at their defaults.
     */
    public DynamicMeasureDetailDataTable(String pid, String meaNumber, long sts, long ets, int sys, int dia, int hr, int map) {
        super();
        this.pid = pid;
        this.meaNumber = meaNumber;
        this.sts = sts;
        this.ets = ets;
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
        this.map = map;
    }
    
    public DynamicMeasureDetailDataTable(String pid, String meaNumber, long sts, long ets, int sys, int dia, int hr, int map, String filename) {
        super();
        this.pid = pid;
        this.meaNumber = meaNumber;
        this.sts = sts;
        this.ets = ets;
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
        this.map = map;
        this.filename = filename;
    }
    
    /**
     * Copies the temp row into a new bean: patientId goes to pid, uuid to meaNumber, and status
     * through the isdeleted accessors. describe, isLeadOff and the temp _id are not copied, and
     * the result is not saved here.
     */
    public static DynamicMeasureDetailDataTable createFromTempTable(ContinuousMeasureTempDataTable table) {
        DynamicMeasureDetailDataTable item = new DynamicMeasureDetailDataTable();
        // A null argument yields an empty bean with default fields, not null.
        if (table == null) {
            return item;
        }
        item.setPid(table.getPatientId()); // PatientId
        item.setMeaNumber(table.getUuid()); // meaNumber
        item.setSts(table.getSts());
        item.setEts(table.getEts());
        item.setSys(table.getSys());
        item.setDia(table.getDia());
        item.setHr(table.getHr());
        item.setMap(table.getMap());
        item.setMid(table.getMid());
        item.setIsdeleted(table.getIsdeleted());
        item.setFilename(table.getFilename());
        item.setSsn(table.getSsn());
        return item;
    }
    
    /** 按 mid 删除数据 */
    public static void deleteAllTable(long mid,  String namedid) {
               // Deletes by mid; the long is bound as its decimal text, so 42 is bound as "42",
               // and it matches because mid has INTEGER affinity. namedid only chooses the
               // database, so rows of any pid are removed.
               DraraLorBase.getInstance().getUserWCDBManager(namedid).delete(new DynamicMeasureDetailDataTable().getTableName()," mid = ?   ", new String[] { mid+"" });
    }
    
    /** 按 meaNumber 删除数据 */
    public static void deleteAllTable(String meaNumber,  String namedid) {
               // Chosen when the first argument is a String: deletes every row with this meaNumber
               // in namedid's database, whatever its pid.
               DraraLorBase.getInstance().getUserWCDBManager(namedid).delete(new DynamicMeasureDetailDataTable().getTableName()," meaNumber = ?   ", new String[] { meaNumber});
    }
    
    /** 插入表新增数据 */
    public static void insertOrUpdateDynamicMeasureTable(DynamicMeasureDetailDataTable items) {
        // A null bean does nothing; otherwise the row goes to the database named by its own pid,
        // with _id left for SQLite to assign.
        if (items != null) {
            DraraLorBase.getInstance().getUserWCDBManager(items.getPid()).insert(items.getTableName(), items.getContentValues());
        }
    }

    /** 插入表新增数据 */
    public static void insertOrUpdateDynamicMeasureTable(List<DynamicMeasureDetailDataTable> items,  String patientId) {
        // Batch-inserts into patientId's database whatever pid each bean carries; a null list does
        // nothing.
        if (items != null) {
            // An interface-typed copy is needed since an ArrayList of this class is not an
            // ArrayList<SQLiteDataBaseModel>.
            ArrayList<SQLiteDataBaseModel> list = new ArrayList<SQLiteDataBaseModel>();
            list.addAll(items);
            DraraLorBase.getInstance().getUserWCDBManager(patientId).batchInsert(list);
        }
    }
    /**
     * Loads all rows of meaNumber with the largest sts first and returns that first sts, without
     * filtering on pid or status; for example, stored sts 100, 300 and 200 give 300.
     */
    public static long getLastTime( String meaNumber,  String patientId) {
        List<DynamicMeasureDetailDataTable> items = DraraLorBase.getInstance().getUserWCDBManager(patientId).queryList(new DynamicMeasureDetailDataTable(), "      meaNumber = ? order by  sts  desc  ", new String[] {  meaNumber});
        if (items != null && items.size() > 0) {
            DynamicMeasureDetailDataTable model = items.get(0);
            return model.getSts(); // 返回当前连续测量的 最新一条动态数据的时间。
        }
        return 0; // 没有数据，则返回0 时间
    }
    
    /**
     * Returns rows of meaNumber with the highest _id first, so the last inserted row comes first;
     * the list from queryList is returned without a null or empty check, unlike
     * findAllDynamicDetailFromDB.
     */
    public static List<DynamicMeasureDetailDataTable> findItemAllData(String meaNumber,String patientId) {
        List<DynamicMeasureDetailDataTable> items = DraraLorBase.getInstance().getUserWCDBManager(patientId).queryList(new DynamicMeasureDetailDataTable(),
                "     meaNumber = ?  order by  _id  desc  ",
        new String[] { meaNumber});
    	return items;
    }
    
    /**
     * Returns rows, not a count: those whose pid and meaNumber match and whose status is 1, with
     * the highest _id first; status is bound as the text "1" and matched through INTEGER affinity.
     */
    public static List<DynamicMeasureDetailDataTable> findItemDataByCount(String patientId,String meaNumber) {

        String sql = "" +
                        "     pid = ? and meaNumber = ? and status=? order by  _id  desc  ";
        String[] args1 = new String[] {  patientId, meaNumber, "1"};
        List<DynamicMeasureDetailDataTable> items = DraraLorBase.getInstance().getUserWCDBManager(patientId).queryList(new DynamicMeasureDetailDataTable(),sql, args1);
        return items;
    }

    /**
     * Matches pid and meaNumber without the status filter, oldest sts first; returns null when
     * nothing matches, so callers must check.
     */
    public static List<DynamicMeasureDetailDataTable> findAllDynamicDetailFromDB(String patientId,String meaNumber) {
        String sql = "" +
                        "     pid = ? and meaNumber = ?  order by sts asc ";
        String[] args = new String[] {  patientId, meaNumber};
        List<DynamicMeasureDetailDataTable> items = DraraLorBase.getInstance().getUserWCDBManager(patientId).queryList(new DynamicMeasureDetailDataTable(),sql, args);
        if (!items.isEmpty()) { return items; }
        return null;
    }

    @Override
    public ContentValues getContentValues() {
        // There is no _id entry, so SQLite fills the AUTOINCREMENT column; every other column of
        // getTableCreateSql appears here.
        ContentValues values = new ContentValues();
        values.put("pid", pid);
        values.put("mid", mid);
        values.put("meaNumber", meaNumber);
        values.put("sts", sts);
        values.put("ets", ets);
        values.put("sys", sys);
        values.put("dia", dia);
        values.put("hr", hr);
        values.put("map", map);
        values.put("describe", describe);
        values.put("status", status);
        values.put("filename", filename);
        values.put("ssn", ssn);
        return values;
    }

    public String getDescribe() {
        return describe;
    }
    
    public int getDia() {
        return dia;
    }
    
    public long getEts() {
        return ets;
    }

    public String getFilename() {
        return filename;
    }
    
    public int getHr() {
        return hr;
    }
    
    
    /**
     * Returns status; the table has no separate deleted column.
     */
    public int getIsdeleted() {
        return status;
    }

    public int getMap() {
        return map;
    }

    public String getMeaNumber() {
        return meaNumber;
    }
    
    public long getMid() {
        return mid;
    }
    
    public String getPid() {
        return pid;
    }
    
    public String getSsn() {
        return ssn;
    }

    public int getStatus() {
        return status;
    }
    
    public long getSts() {
        return sts;
    }

    public int getSys() {
        return sys;
    }

    
    @Override
    public String getTableCreateSql() {
        // IF NOT EXISTS makes a rerun a no-op, so changing columns here does not alter a table
        // already created; _id exists only in the schema, since the class has no field for it.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS  ").append(getTableName()).append(" (");
        sql.append(" _id  INTEGER PRIMARY KEY AUTOINCREMENT,  ");
        sql.append(" pid TEXT,  ");
        sql.append(" mid INTEGER,  ");
        sql.append(" meaNumber TEXT,  ");
        sql.append(" sts INTEGER,  ");
        sql.append(" ets INTEGER,  ");
        sql.append(" sys INTEGER,  ");
        sql.append(" dia INTEGER,  ");
        sql.append(" hr INTEGER,  ");
        sql.append(" map INTEGER,  ");
        sql.append(" describe TEXT,  ");
        sql.append(" status INTEGER,  ");
        sql.append(" filename TEXT,  ");
        sql.append(" ssn TEXT)");
        return sql.toString();
    }

     @Override
    public String getTableIndexSql() {
        return null;
    }

    /**
     * Reports mid as the key, although the schema's primary key is _id and mid has no UNIQUE
     * constraint, so several rows can share one key value.
     */
    @Override
    public String getTableKey() {
        return "mid";
    }
    
    @Override
    public String getTableKeyValue() {
        return this.mid + "";
    }

    /**
     * The table name is the class's simple name, DynamicMeasureDetailDataTable.
     */
    @Override
    public String getTableName() {
        return DynamicMeasureDetailDataTable.class.getSimpleName();
    }

    /**
     * Reads each column by name from the cursor's current row into a new bean, so the cursor must
     * carry those columns; _id is not read because the class has no field for it.
     */
    @Override
    public DynamicMeasureDetailDataTable mapRow(Cursor cursor) {
        DynamicMeasureDetailDataTable item = new DynamicMeasureDetailDataTable();
        item.setPid(cursor.getString(cursor.getColumnIndex("pid")));
        item.setMid(cursor.getLong(cursor.getColumnIndex("mid")));
        item.setMeaNumber(cursor.getString(cursor.getColumnIndex("meaNumber")));
        item.setSts(cursor.getLong(cursor.getColumnIndex("sts")));
        item.setEts(cursor.getLong(cursor.getColumnIndex("ets")));
        item.setSys( cursor.getInt(cursor.getColumnIndex("sys")));
        item.setDia( cursor.getInt(cursor.getColumnIndex("dia")));
        item.setHr( cursor.getInt(cursor.getColumnIndex("hr")));
        item.setMap( cursor.getInt(cursor.getColumnIndex("map")));
        item.setDescribe(cursor.getString(cursor.getColumnIndex("describe")));
        item.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        item.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
        item.setSsn(cursor.getString(cursor.getColumnIndex("ssn")));
        return item;
    }

    public void setDescribe(String describe) {
            this.describe = describe;
        }

    public void setDia(int dia) {
            this.dia = dia;
        }

    public void setEts(long ets) {
            this.ets = ets;
        }

    public void setFilename(String filename) {
            this.filename = filename;
        }

    public void setHr(int hr) {
            this.hr = hr;
        }

    public void setIsdeleted(int isdeleted) {
        this.status = isdeleted;
    }

    public void setMap(int map) {
            this.map = map;
        }
    
    public void setMeaNumber(String meaNumber) {
        this.meaNumber = meaNumber;
    }

    public void setMid(long mid) {
            this.mid = mid;
        }

    public void setPid(String pid) {
            this.pid = pid;
        }
    
    public void setSsn(String ssn) {
            this.ssn = ssn;
        }

    /**
     * setStart and setStop write the same sts and ets fields as setSts and setEts.
     */
    public void setStart(long begin) {
            this.sts = begin;
        }

    public void setStatus(int status) {
            this.status = status;
        }
 
    public void setStop(long stop) {
            this.ets = stop;
        }

    public void setSts(long sts) {
            this.sts = sts;
        }

    public void setSys(int sys) {
            this.sys = sys;
        }

    /** 将 status 为 0 的数据恢复为 1 */
    public static void recoveryDeletedData(String meaNumber,String patientId) {
        NamedDatabase db = DraraLorBase.getInstance().getUserWCDBManager(patientId);
        DynamicMeasureDetailDataTable item = new DynamicMeasureDetailDataTable();
        ContentValues values = new ContentValues();
        values.put("status",1);
        // Sets status 1 on every row of meaNumber whose status is 0, for any pid in that database;
        // rows holding any other status are left alone.
        db.update(item.getTableName(),values," meaNumber = ? and status = ?  ",new String[]{meaNumber, "0"});
    }
    
    /**
     * Sets status on rows whose meaNumber matches and whose ets equals the given value exactly;
     * ets is bound as text and matched through the column's INTEGER affinity, so 1500 bound as
     * "1500" finds a stored 1500.
     */
    public static void updateContinuosData(int status,String meaNumber, long ets , String patientId) {
        NamedDatabase db = DraraLorBase.getInstance().getUserWCDBManager(patientId);
        DynamicMeasureDetailDataTable item = new DynamicMeasureDetailDataTable();
        ContentValues values = new ContentValues();
        values.put("status",status);
            db.update(item.getTableName(),values,"  meaNumber = ? and ets = ? ",new String[]{meaNumber,ets+""});
    }
    
    /**
     * Overwrites sys, dia and map on rows matched by meaNumber and exact ets; hr, sts and status
     * stay unchanged.
     */
    public static void updateSysAndDia(int sys, int dia, int map , String meaNumber, long ets ,String patientId) {
        NamedDatabase db = DraraLorBase.getInstance().getUserWCDBManager(patientId);
        DynamicMeasureDetailDataTable item = new DynamicMeasureDetailDataTable();
        ContentValues values = new ContentValues();
        values.put("sys",sys);
        values.put("dia",dia);
        values.put("map",map);
        db.update(item.getTableName(),values," meaNumber = ? and ets = ?", new String[]{meaNumber, ets+""});
    }
    
    @Override
    public String toString() {
        return "DynamicMeasureTable{" +
                "pid='" + pid + '\'' +
                ", mid=" + mid +
                ", meaNumber='" + meaNumber + '\'' +
                ", sts=" + sts +
                ", ets=" + ets +
                ", sys=" + sys +
                ", dia=" + dia +
                ", hr=" + hr +
                ", map=" + map +
                ", describe='" + describe + '\'' +
                ", status=" + status +
                ", filename='" + filename + '\'' +
                ", ssn='" + ssn + '\'' +
                '}';
    }
    
    /**
     * Orders beans by ascending sts, so sts 100 sorts before 300; Long.compare avoids the overflow
     * that subtracting two longs and casting the result to int could cause.
     */
    public static class SortComparator implements Comparator<DynamicMeasureDetailDataTable> {
        @Override
        public int compare(DynamicMeasureDetailDataTable o1, DynamicMeasureDetailDataTable o2) {
            return Long.compare(o1.getSts(), o2.getSts());
        }
    }
    
    
}
