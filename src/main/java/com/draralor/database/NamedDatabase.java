/*
 * Gives each name its own database file, the name plus .db, and opens it writable in the
 * constructor.
 */
package com.draralor.database;

import android.content.Context;

public class NamedDatabase extends DatabaseAccess {

    protected NamedDatabase() {
    }

    public NamedDatabase(Context context, String name) {
        openHelper = new UserDatabaseHelper(context, name + ".db");
        database = openHelper.getWritableDatabase();
    }
}
