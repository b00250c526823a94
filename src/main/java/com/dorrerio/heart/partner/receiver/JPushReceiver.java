/*
 * Handles broadcasts from the JPush push service, and Bluetooth state changes, by switching on the
 * intent action. It stores the registration id, turns custom messages into local notifications
 * when a login token is stored, and opens a screen when a notification is tapped. A custom message
 * is parsed as JSON into PushMessageEntity in processCustomMessage. showMoreNotification then
 * builds a notification whose tap sends a NOTIFICATION_OPENED broadcast back to this same
 * receiver, with the message JSON under "content". openNotification parses that JSON again and
 * either raises the app's existing task or starts MainActivity. The static counter notifIndex
 * gives each notification's pending intent its own request code.
 */
package com.dorrerio.heart.partner.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.PushMessageEntity;
import com.dorrerio.heart.partner.entities.ReceivedPushEntity;
import com.dorrerio.heart.partner.entities.RegisterIdEntity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.blood.MeasureDynamicActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        } else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            //接收Registration Id
            if (bundle != null) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("TAGTAGTAGTAGTAG", "[MyReceiver] 接收Registration Id : " + regId);
                // The id is stored before the event is posted, so subscribers that read
                // DataSharedPreferences on RegisterIdEntity already see the new value.
                DataSharedPreferences.setJPushId(regId);
                EventBus.getDefault().post(new RegisterIdEntity());
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                String token = DataSharedPreferences.getToken();
                // ReceivedPushEntity is posted for every custom message; only the notification
                // depends on a token being present.
                EventBus.getDefault().post(new ReceivedPushEntity());
                // TextUtils.isEmpty treats both a null and an empty token as logged out, so no
                // notification is shown.
                if (!TextUtils.isEmpty(token)) {
                    processCustomMessage(context, bundle);
                }
            }//接收到推送下来的通知
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            }//用户点击打开了通知
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // Unlike the other branches this one does not check the bundle; a null bundle makes
            // getString throw inside openNotification, where the catch block logs it.
            openNotification(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void openNotification(Context context, Bundle bundle) {
        try {
            // "content" is the JSON written by showMoreNotification; when the key is absent
            // getString gives null, Gson returns null for it, and the method returns at the next
            // check.
            PushMessageEntity pushMessageEntity = new Gson().fromJson(bundle.getString("content"), PushMessageEntity.class);

            if (pushMessageEntity == null) {
                return;
            }
            // When ActivityUtil reports a task id, that task is brought forward and
            // MeasureDynamicActivity is started with the message under "value_1". Otherwise
            // MainActivity is started fresh with the message under "pushEntity".
            Integer taskId = ActivityUtil.isExsitMianActivity(context, MainActivity.class);
            if (taskId != null) {
                foregroundTask(context, taskId);
                Intent intent = new Intent(context, MeasureDynamicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // Activity, and startActivity would throw without it; CLEAR_TOP removes activities
                // above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("value_1", pushMessageEntity.getMessage());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pushEntity", pushMessageEntity.getMessage());
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void foregroundTask(Context context, int taskId) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // MOVE_TASK_WITH_HOME places the home screen behind the raised task, so pressing back
            // from it returns to home.
            activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    /**
     * 处理自定义消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        // A malformed message makes Gson throw, and a null result fails in showMoreNotification;
        // both are caught here, so the receiver never crashes and no notification appears.
        try {
            PushMessageEntity pushMessageEntity = new Gson().fromJson(message, PushMessageEntity.class);
            showMoreNotification(context, pushMessageEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMoreNotification(Context context, PushMessageEntity pushMessageEntity) {

        // No notification is built when ActivityUtil.getTopActivity returns true for this activity
        // class name.
        if (ActivityUtil.getTopActivity(context, "com.dorrerio.heart.partner.uis.activities.blood.NewMeasureDynamicActivity")) {
            return;
        }

        // The tap intent names this receiver explicitly and carries the NOTIFICATION_OPENED
        // action, so a tap comes back through onReceive into openNotification.
        Intent intent = new Intent();
        intent.setClass(context, JPushReceiver.class);
        intent.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.putExtra("content", new Gson().toJson(pushMessageEntity));
        // Extras are not part of PendingIntent matching, so reusing a request code with
        // FLAG_UPDATE_CURRENT would overwrite an earlier notification's content; a new number from
        // getNextNoticeNum keeps each tap tied to its own message.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, getNextNoticeNum(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id is the process name plus ":jpush", so every notification from this
        // receiver shares one channel.
        String channelId = AFUtil.getAppProcessName(context) + ":jpush";
        // Channels are required from API 26; creating one again with an existing id does not
        // duplicate it, so running this on every message is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, ":jpush", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setContentTitle(pushMessageEntity.getTitle())//设置通知标题
                .setContentText(pushMessageEntity.getContent())//设置通知内容
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushMessageEntity.getContent()))
                .build();//获取构建好的Notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The id is the low 32 bits of the current time in milliseconds, and it may be
            // negative; notifications posted in different milliseconds get different ids and do
            // not replace each other.
            int notifyId = (int) System.currentTimeMillis();
            notificationManager.notify(notifyId, notification);
        }
    }

    /**
     * Static because Android creates a new receiver instance for each broadcast; it starts at 0,
     * so the first call returns 1, and it resets when the process restarts.
     */
    private static int notifIndex;

    public static int getNextNoticeNum() {
        return ++notifIndex;
    }
}
