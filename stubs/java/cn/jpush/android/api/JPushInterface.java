/*
 * Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface). No push service is
 * reachable here, so this stand-in gives the device a registration id of its own (made once and
 * kept in private preferences) and offers a helper that delivers a custom message to the app the
 * way the push service does: as a broadcast with JPush's action and extra strings, addressed to
 * this app's package, so that a receiver declared for that action gets it.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private JPushInterface() {
    }

    /**
     * The id this device is known by for pushes. It is made on the first call and stays the same
     * afterwards.
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /**
     * Delivers a custom push message: broadcasts "cn.jpush.android.intent.MESSAGE_RECEIVED" to
     * this app's package with the message under "cn.jpush.android.MESSAGE".
     */
    public static void sendMessage(Context context, String message) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        context.sendBroadcast(intent);
    }
}
