/*
 * Contract for a row type T: its table name, create SQL and index SQL (which may be null), key
 * column and key value, a ContentValues for writing, and mapRow for reading a cursor row into T.
 */
package com.draralor.database.bean;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;

public interface SQLiteDataBaseModel<T> {
	String getTableName();
	String getTableCreateSql();
	/**
	 * 获取索引，可能为空
	 */
	public String getTableIndexSql();
	public String getTableKey();
	public ContentValues getContentValues();
	public T mapRow(Cursor cursor);
	/** 获取数据的主键的值 */
	public String getTableKeyValue();
}
