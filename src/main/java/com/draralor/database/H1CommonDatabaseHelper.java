/*
 * Opens H1Common.db at the version number ProtocolVersions.VERSION_1. When the file is first
 * created, it creates the DownloadInfo and MeasureDataTable tables from their own create SQL.
 */
package com.draralor.database;

import android.content.Context;

import com.draralor.database.table.MeasureDataTable;
import com.draralor.network.download.bean.DownloadInfo;
import com.draralor.protocol.ProtocolVersions;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

public class H1CommonDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    public H1CommonDatabaseHelper(Context context) {
        super(context, "H1Common.db", null, ProtocolVersions.VERSION_1.intValue(), null);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(new DownloadInfo().getTableCreateSql());
        sqLiteDatabase.execSQL(new MeasureDataTable().getTableCreateSql());
    }

    /**
     * Empty, so raising the version number leaves existing tables as they are; tables added to
     * onCreate only reach newly created files.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
