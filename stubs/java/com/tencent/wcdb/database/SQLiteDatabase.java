/*
 * Stand-in for WCDB's database (com.tencent.wcdb.database.SQLiteDatabase), whose native library loads
 * on Android only: hands every call on to android.database.sqlite.SQLiteDatabase.
 */
package com.tencent.wcdb.database;

import android.content.ContentValues;
import android.database.CursorWrapper;

import com.tencent.wcdb.Cursor;

/**
 * Every call goes straight to Android's own android.database.sqlite.SQLiteDatabase, so this stub
 * runs on the platform's SQLite rather than the bundled native engine WCDB uses.
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new WrappedCursor(db.rawQuery(sql, selectionArgs));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    private static class WrappedCursor extends CursorWrapper implements Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
