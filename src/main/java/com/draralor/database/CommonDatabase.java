/*
 * Single shared DatabaseAccess whose init must run before any inherited query or write, since the
 * database handle is null until then.
 */
package com.draralor.database;

import android.content.Context;

public class CommonDatabase extends DatabaseAccess {


    private CommonDatabase() {
    }

    public static CommonDatabase getInstance() {
        return InstanceHolder.instance;
    }


    private static class InstanceHolder {
        /**
         * Built when the holder class first loads, on the first getInstance call.
         */
        private static CommonDatabase instance = new CommonDatabase();
    }

    public void init(Context context) {
        openHelper = new H1CommonDatabaseHelper(context);
        database = openHelper.getWritableDatabase();
    }
}
