/*
 * Wraps a WCDB SQLiteDatabase with insert, update, delete, upsert, existence and mapped query
 * helpers, and subclasses point these helpers at a concrete database. Queries build SQL from a
 * model's table name plus caller text, and each cursor row becomes an object through the model's
 * mapRow. Exceptions from the SQL calls are caught and printed, and the method returns 0, false,
 * null or the list built so far.
 */
package com.draralor.database;

import android.content.ContentValues;

import com.draralor.database.bean.SQLiteDataBaseModel;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Notes: 数据库工具类
 */

public class DatabaseAccess {
    /**
     * Both stay null until a subclass constructor or init sets them; every method works through
     * database.
     */
    protected SQLiteOpenHelper openHelper;
    protected SQLiteDatabase database;

    protected DatabaseAccess() {

    }


    /**
     * 更新*
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed, or 0 if the call throws, so a 0 does not tell a
        // failure apart from no matching row.
        try {
            return database.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 删除*
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 插入更新 （以表的主键作为判断条件） *
     */
    public long save(SQLiteDataBaseModel model) {
        // Upsert by key: exists counts rows whose key column equals the key value. With no such
        // row it inserts and returns the new row id (say 7); otherwise it updates every matching
        // row and returns how many changed (say 1). A failed check counts as absent, which leads
        // to an insert attempt.
        long result = 0;
        try {
            if (!exists(model.getTableName(), model.getTableKey(), model.getTableKeyValue())) {
                // 如果表中没有对应主键不存在，则创建新增数据。
                result = database.insert(model.getTableName(), null, model.getContentValues());
            } else {
                // 根据主键更新数据
                result = database.update(model.getTableName(), model.getContentValues(), model.getTableKey() + "   = ?  ", new String[]{model.getTableKeyValue()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 插入*
     */
    public long insert(String table, ContentValues values) {
        long result = 0;
        try {
            result = database.insert(table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 插入*
     */
    public long batchInsert(ArrayList<SQLiteDataBaseModel> values) {
        // Runs all inserts in one transaction and counts every model handed to insert, whatever
        // row id insert returns; an empty list returns 0.
        long result = 0;
        try {
            database.beginTransaction();
            for (SQLiteDataBaseModel model : values) {
                database.insert(model.getTableName(), null, model.getContentValues());
                result++;
            }
            // Must run before endTransaction in finally; if an exception skips it, every insert in
            // the batch is rolled back and 0 is returned.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        return result;
    }


    /**
     * 表名、字段、字段值
     */
    public Boolean exists(String table, String key, String value) {
        // Table and key are pasted into the SQL text and only the value is bound to ?, so table
        // and key must be valid column and table identifiers.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT COUNT(*) FROM ").append(table).append(" WHERE ").append(key).append(" =?");
        try {
            return queryExists(sql.toString(), new String[]{value});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询是否存在数据*
     */
    public Boolean queryExists(String sql, String[] args) {
        // Expects a count query: reads the first column of the first row as an int and returns
        // true only for a count above 0; no row or an error gives false.
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 通用单个查询（即查询一个对象属性） *
     */
    public <T> T queryOne(SQLiteDataBaseModel<T> model, String condition, String[] args) {
        Cursor cursor = null;
        T returnModel = null;
        try {
            // condition follows WHERE directly, so it must be a non-empty expression whose ?
            // placeholders match args. Only the first matching row is mapped, and null comes back
            // when no row matches or the query fails.
            cursor = database.rawQuery("select * from " + model.getTableName() + "  where  " + condition,
                    args);

            if (cursor.moveToFirst()) {
                return model.mapRow(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return returnModel;
    }

    /**
     * 分页查询*
     */
    public <T> List<T> queryPage(SQLiteDataBaseModel<T> model, String condition, int start, int pageSize) {
        List<T> dataList = new ArrayList<T>();
        Cursor cursor = null;
        try {

            // SQLite reads LIMIT a,b as offset a and count b, so start 20 with pageSize 10 returns
            // the 21st to 30th matching rows. condition gets no bound args here, so its values
            // must be in its text.
            cursor = database.rawQuery("select * from " + model.getTableName() + "  where  " + condition + " limit ?,?",
                    new String[]{String.valueOf(start), String.valueOf(pageSize)});

            dataList = new ArrayList<T>();
            while (cursor.moveToNext()) {
                dataList.add(model.mapRow(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return dataList;
    }

    /**
     * 通用集合查询*
     */
    public <T> List<T> queryList(SQLiteDataBaseModel<T> model, String condition, String[] args) {
        List<T> dataList = new ArrayList<T>();
        Cursor cursor = null;
        try {

            cursor = database.rawQuery("select * from " + model.getTableName() + "  where  " + condition,
                    args);

            dataList = new ArrayList<T>();
            // If mapRow throws partway, the rows mapped so far are returned rather than an empty
            // list; queryPage behaves the same.
            while (cursor.moveToNext()) {
                dataList.add(model.mapRow(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return dataList;
    }

}
