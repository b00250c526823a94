package com.dorrerio.heart.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * Drives the app under Robolectric the way its user does: opens a screen, runs the main looper while requests
 * come back from their threads, follows the screen that one starts, taps views and reads what is shown.
 */
public final class AppRun {

    private static Application bound;

    private AppRun() {
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // as on a phone, the shared storage is there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        bindDownloadServices();
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Binds the download services that the manifest declares for FileDownloader, as the host binds them on a
     * phone (Robolectric binds none by itself); once for each test's application.
     */
    private static void bindDownloadServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (bound == app) {
            return;
        }
        bound = app;
        bind(app, FileDownloadService.SharedMainProcessService.class);
        bind(app, FileDownloadService.SeparateProcessService.class);
    }

    private static void bind(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                Robolectric.buildService(type, intent).create().get().onBind(intent));
    }

    /** Opens the screen that was started next, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        assertTrue("no screen was started", screenStarted());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        try {
            return open((Class<Activity>) Class.forName(component.getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Drops the started intents that no screen of the app answers (system dialogs); true when a screen waits. */
    public static boolean screenStarted() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).peekNextStartedActivity()) != null
                && intent.resolveActivity(app.getPackageManager()) == null) {
            shadowOf(app).getNextStartedActivity();
        }
        return intent != null;
    }

    /** Runs the main looper until it stays idle for a while (requests answer on other threads). */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 8; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            sleep(25);
        }
    }

    /** Lets the given time pass on the main looper's clock, running what falls due (timers, countdowns). */
    public static void pass(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
        settle();
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        }
        settle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        assertNotNull("no such view", view);
        view.performClick();
        settle();
    }

    /** The first text view below root that shows exactly this text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view below root that shows this text, or the nearest clickable view around it. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The texts of the visible text views below root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** A request to the app's backend on the stand-in server, as the app sends it; the envelope's data (code 0). */
    public static JsonElement post(String path, String token, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(StandInServer.get().url(StandInServer.APP + path))
                    .openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            if (token != null) {
                http.setRequestProperty("token", token);
            }
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = JsonParser.parseString(
                    new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
            return answer.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
