/*
 * Schema helper for named database files at version ProtocolVersions.VERSION_CURRENT. When a file
 * is first created, it runs the create SQL of ContinuousMeasureTempDataTable and
 * DynamicMeasureDetailDataTable.
 */
package com.draralor.database;

import android.content.Context;

import com.draralor.database.table.ContinuousMeasureTempDataTable;
import com.draralor.database.table.DynamicMeasureDetailDataTable;
import com.draralor.protocol.ProtocolVersions;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

public class UserDatabaseHelper extends SQLiteOpenHelper {

    private Context context;
    private String databaseName;

    public UserDatabaseHelper(Context context, String name) {
        super(context, name, null, ProtocolVersions.VERSION_CURRENT.intValue(), null);
        this.context = context;
        this.databaseName = name;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(new ContinuousMeasureTempDataTable().getTableCreateSql());
        sqLiteDatabase.execSQL(new DynamicMeasureDetailDataTable().getTableCreateSql());//动态测量存数据库
    }

    /**
     * Empty, so opening an older file at a higher version runs no migration, and its tables keep
     * their earlier layout.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
