package com.dorrerio.heart.partner.application;

import android.content.Context;

import com.google.gson.Gson;

/**
 * App-wide holder of shared objects: the application context and one Gson.
 */
public class AppContent {
    private static AppContent sInstance;
    private Context mContext;
    private Gson mGson;

    public static synchronized AppContent getInstance() {
        if (sInstance == null)
            sInstance = new AppContent();
        return sInstance;
    }

    private AppContent() {
    }

    /**
     * Keeps the application context of the given one, so an activity passed here is not held.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public synchronized Gson getGson() {
        if (mGson == null)
            mGson = new Gson();
        return mGson;
    }

    /**
     * Called when the saved user changes or the user signs out. Nothing held here belongs to a
     * user: the context and the Gson stay valid, so there is nothing to drop.
     */
    public void clear() {
    }
}
