/*
 * Stand-in for com.leo.afbaselibrary.utils.ActivityUtil of the base library com.leo.afbaselibrary
 * (no public artifact): the stack of open activities (BaseActivity adds itself in onCreate and
 * removes itself in onDestroy), used to finish groups of screens and to find the current one.
 * The login and main screens are recognised by their class names, LoginActivity and MainActivity.
 */
package com.leo.afbaselibrary.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        finishAllExcept(null);
    }

    /**
     * Finishes every activity but the sign-in screen.
     */
    public static void finishAllNotLogin() {
        finishAllExcept("LoginActivity");
    }

    /**
     * Finishes every activity but the main screen.
     */
    public static void finishAllNotMain() {
        finishAllExcept("MainActivity");
    }

    private static void finishAllExcept(String keptSimpleName) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (keptSimpleName != null && keptSimpleName.equals(activity.getClass().getSimpleName())) {
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The most recently opened activity that is still open, or null.
     */
    public static Activity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Whether the current activity is of the class with this full name.
     */
    public static boolean getTopActivity(Context context, String activityClassName) {
        Activity current = getCurrentActivity();
        return current != null && current.getClass().getName().equals(activityClassName);
    }

    /**
     * The task id of an open activity of this class, or null when none is open.
     */
    public static Integer isExsitMianActivity(Context context, Class<?> activityClass) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activityClass.isInstance(activity) && !activity.isFinishing()) {
                return activity.getTaskId();
            }
        }
        return null;
    }
}
