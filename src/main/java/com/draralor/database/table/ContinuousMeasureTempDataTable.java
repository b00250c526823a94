/*
 * Maps one row of a per-patient SQLite table, named after the class, to a Serializable bean, and
 * holds the static helpers that insert, count, query and delete its rows. Each helper gets a
 * NamedDatabase from DraraLorBase.getInstance().getUserWCDBManager keyed by a patient id. It then
 * passes either a ContentValues from getContentValues or a selection with ? placeholders. Reads
 * hand queryList a fresh instance as the SQLiteDataBaseModel, and that instance's mapRow turns a
 * cursor row into a new bean. Rows of one measurement share a uuid. getTableCreateSql,
 * getContentValues and mapRow must keep the same column names.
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
import java.util.List;

/**
 *  连续测量的临时表
 */
public class ContinuousMeasureTempDataTable implements ContinuousDynamicDetailDataImp, SQLiteDataBaseModel<ContinuousMeasureTempDataTable>,Serializable{
    
    private static final long serialVersionUID = 1L;
    /**
     * Autoincrement key. The int constructor sets it, and mapRow reads the column back.
     */
    private int    _id;
    /**
     * Stored in the patientId column, and in both insert methods also used to pick the patient's
     * database; a null here becomes the string "null" through the + "" concatenation.
     */
    private String patientId;
    /** 测量的id */
    private long   mid;
    /**
     * Groups the rows of one measurement: deleteAllTable, findItemAllData, findItemAllDataByCount
     * and findItemDataByCount all select by it.
     */
    private String uuid;
    /** 开始时间 */
    private long   sts;
    /** 结束时间 */
    private long   ets;
    /** 是否脱落 */
    private int isLeadOff = 1;
    private int    sys;
    private int    dia;
    private int    hr;
    private int    map;
    private String describe;
    /**
     * Written by both setStatus and setIsdeleted and read by both getters. findItemDataByCount
     * returns only rows where it is 1, and every constructor except the ten-argument one leaves it
     * 0.
     */
    private int    status;

    private String filename;
    
    private String ssn;
    

    
    /**
     * Besides building beans, the static helpers create throwaway instances of this form just to
     * get getTableName or to hand queryList a mapRow.
     */
    public ContinuousMeasureTempDataTable() {
        super();
    }
    /**
     * Sets only the key, so getTableKeyValue reports it while every other field keeps its default.
     */
    public ContinuousMeasureTempDataTable(int _id) {
        super();
        this._id = _id;
    }
    
    public ContinuousMeasureTempDataTable(int sys, int dia, int hr) {
        super();
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
    }
    
    
    /**
     * Leaves mid and status at 0, so a row inserted from this bean is not returned by
     * findItemDataByCount until status is set to 1.
     */
    public ContinuousMeasureTempDataTable( String patientId,  String uuid,  long sts,  long ets,  int sys,  int dia,  int hr, int map) {
        super();
        this.patientId = patientId;
        this.uuid = uuid;
        this.sts = sts;
        this.ets = ets;
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
        this.map = map;
    }
    /**
     * Same as the eight-argument form plus mid; the int argument widens to the long field, so a
     * mid above Integer.MAX_VALUE cannot be passed here.
     */
    public ContinuousMeasureTempDataTable( String patientId,  String uuid,  long sts,  long ets,  int sys,  int dia,  int hr, int map,int mid) {
        super();
        this.patientId = patientId;
        this.uuid = uuid;
        this.sts = sts;
        this.ets = ets;
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
        this.map = map;
        this.mid = mid;
    }
    
    /**
     * The only constructor that sets status and filename; mid is left 0.
     */
    public ContinuousMeasureTempDataTable( String patientId,  String uuid,  long sts,  long ets,  int sys,  int dia,  int hr, int map, String filename,  int status) {
        super();
        this.patientId = patientId;
        this.uuid = uuid;
        this.sts = sts;
        this.ets = ets;
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
        this.map = map;
        this.filename = filename;
        this.status = status;
    }
    
    /** 按 uuid 删除数据 */
    public static void deleteAllTable(String uuid,  String patientId) {
               // Removes every row with this uuid from patientId's database; patientId only
               // chooses the database and is not part of the selection, so rows holding another
               // patientId value but the same uuid are removed too.
               DraraLorBase.getInstance().getUserWCDBManager(patientId).delete(new ContinuousMeasureTempDataTable().getTableName()," uuid = ?  ", new String[] { uuid});
    }

    /**
     * Returns the constant 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Inserts one row; getContentValues has no _id entry, so SQLite assigns the autoincrement key,
     * and this code does not write it back into the bean's _id.
     */
    public static void insert(ContinuousMeasureTempDataTable bean){
            DraraLorBase.getInstance().getUserWCDBManager(bean.getPatientId()+"").insert(bean.getTableName(), bean.getContentValues());
    }
    public static void insert(ArrayList<ContinuousMeasureTempDataTable> list){
        // The database is chosen from the first item's patientId, so every row goes into that
        // patient's database whatever patientId the others carry; an empty list throws
        // IndexOutOfBoundsException from get(0).
        NamedDatabase db = DraraLorBase.getInstance().getUserWCDBManager(list.get(0).getPatientId()+"");
        // Copied into an interface-typed list because Java generics are invariant: an ArrayList of
        // this class is not an ArrayList<SQLiteDataBaseModel>.
        ArrayList<SQLiteDataBaseModel> fileList = new ArrayList<>();
        fileList.addAll(list);
        db.batchInsert(fileList);
    }

    /**
     * Passes the items to batchInsert on jpatientId's database, whatever patientId each item
     * carries; a null list does nothing.
     */
    public static void insertOrUpdateContinuousMeasureTempDataTable(List<ContinuousMeasureTempDataTable> items,  String jpatientId) {
        if (items != null) {
            ArrayList<SQLiteDataBaseModel> list = new ArrayList<SQLiteDataBaseModel>();
            list.addAll(items);
            DraraLorBase.getInstance().getUserWCDBManager(jpatientId).batchInsert(list);
        }
    }

    @Override
    public ContentValues getContentValues() {
        // Every schema column except _id is put here, leaving _id to AUTOINCREMENT; isLeadOff has
        // no column, so it is not written.
        ContentValues values = new ContentValues();
        values.put("patientId", patientId);
        values.put("mid", mid);
        values.put("uuid", uuid);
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
    
        public int getIsLeadOff() {
            return isLeadOff;
        }
        
        /**
         * Reads status; the table has no separate deleted column.
         */
        public int getIsdeleted() {
            return status;
        }
        
        public int getMap() {
            return map;
        }
    
        public long getMid() {
            return mid;
        }
    
        public String getPatientId() {
            return patientId;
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
        // IF NOT EXISTS makes a second run a no-op, so a column added here does not reach a table
        // that already exists. The text starts "CREATE TABLE IF NOT EXISTS
        // ContinuousMeasureTempDataTable ( _id  INTEGER PRIMARY KEY AUTOINCREMENT, ...", and its
        // column names must match getContentValues and mapRow.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS  ").append(getTableName()).append(" (");
        sql.append(" _id  INTEGER PRIMARY KEY AUTOINCREMENT,  ");
        sql.append(" patientId TEXT,  ");
        sql.append(" mid INTEGER,  ");
        sql.append(" uuid TEXT,  ");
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

    /**
     * Null means the table has no index statement.
     */
    @Override
  public String getTableIndexSql() {
    return null;
}
    
  /**
   * The key column is the autoincrement _id, matching getTableKeyValue.
   */
  @Override
  public String getTableKey() {
    return "_id";
}
    @Override
    public String getTableKeyValue() {
        // Rows built by the no-arg constructor have _id 0, so this returns "0" for them.
        return this._id + "";
    }

    /**
     * The table name is the class's simple name, ContinuousMeasureTempDataTable, so renaming the
     * class points every helper at a different table.
     */
    @Override
    public String getTableName() {
        return ContinuousMeasureTempDataTable.class.getSimpleName();
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Builds a new bean from the cursor's current row, looking each column up by name, so the
     * cursor must carry every column of getTableCreateSql; the instance it is called on is not
     * changed.
     */
    @Override
    public ContinuousMeasureTempDataTable mapRow(Cursor cursor) {
        // isLeadOff is not read, so the result always has isLeadOff 1.
        ContinuousMeasureTempDataTable table = new ContinuousMeasureTempDataTable();
        // _id is assigned to the field directly because the class has no setter for it.
        table._id = cursor.getInt(cursor.getColumnIndex("_id"));
        table.setPatientId(cursor.getString(cursor.getColumnIndex("patientId")));
        table.setMid(cursor.getLong(cursor.getColumnIndex("mid")));
        table.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
        table.setSts(cursor.getLong(cursor.getColumnIndex("sts")));
        table.setEts(cursor.getLong(cursor.getColumnIndex("ets")));
        table.setSys( cursor.getInt(cursor.getColumnIndex("sys")));
        table.setDia( cursor.getInt(cursor.getColumnIndex("dia")));
        table.setHr( cursor.getInt(cursor.getColumnIndex("hr")));
        table.setMap( cursor.getInt(cursor.getColumnIndex("map")));
        table.setDescribe(cursor.getString(cursor.getColumnIndex("describe")));
        table.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        table.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
        table.setSsn(cursor.getString(cursor.getColumnIndex("ssn")));
        return table;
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
    
        public void setIsLeadOff(int isLeadOff) {
            this.isLeadOff = isLeadOff;
        }
        
        public void setIsdeleted(int isdeleted) {
            this.status = isdeleted;
        }
        
        public void setMap(int map) {
            this.map = map;
        }
    
        public void setMid(long mid) {
            this.mid = mid;
        }
    
        public void setPatientId(String patientId) {
            this.patientId = patientId;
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
    
    
    public void setUuid(String uuid) {
            this.uuid = uuid;
        }

    @Override
    public String toString() {
        return "ContinuousMeasureTempDataTable{" +
                "_id='" + _id + '\''+
                "patientId='" + patientId + '\'' +
                ", mid=" + mid +
                ", uuid='" + uuid + '\'' +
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
     * Returns null instead of an empty list when no row has this uuid, so callers must null-check;
     * the arguments are uuid then patientId, the reverse of findItemDataByCount.
     */
    public static List<ContinuousMeasureTempDataTable> findItemAllData(String uuid,String patientId) {
    	List<ContinuousMeasureTempDataTable> items = DraraLorBase.getInstance().getUserWCDBManager(patientId).queryList(new ContinuousMeasureTempDataTable()," " +
                "     uuid = ?  ", new String[] { uuid});
        if (!items.isEmpty()) {
    	    return items;
    	}
    	return null;
    }

    /**
     * Loads every matching row and returns the list size rather than running a COUNT query; for
     * example, three rows with this uuid give 3 and none give 0.
     */
    public static int findItemAllDataByCount(String uuid,String patientId) {
    	List<ContinuousMeasureTempDataTable> items = DraraLorBase.getInstance().getUserWCDBManager(patientId).queryList(new ContinuousMeasureTempDataTable()," " +
                "     uuid = ?  ", new String[] { uuid});
    	if (!items.isEmpty()) {
    	    return items.size();
    	}
    	return 0;
    }
    /**
     * Returns rows, not a count: those matching patientId and uuid with status 1, oldest sts
     * first. patientId comes first here, the reverse of the other finders.
     */
    public static List<ContinuousMeasureTempDataTable> findItemDataByCount(String patientId,String uuid) {
    	String sql = "" +
                "      patientId = ? and uuid = ? and status=?  order by sts asc ";
    	// The status argument is the text "1"; SQLite applies the INTEGER affinity of the status
    	// column to it, so it matches a stored 1.
    	String[] args1 = new String[] { patientId, uuid, "1"};
        List<ContinuousMeasureTempDataTable> items = DraraLorBase.getInstance().getUserWCDBManager(patientId).queryList(new ContinuousMeasureTempDataTable(),
                sql, args1);
        return items;
    }
}
