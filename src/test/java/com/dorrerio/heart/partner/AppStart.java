package com.dorrerio.heart.partner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StandInServer;

/**
 * The start (README: "Start"): Robolectric is the app's host. This starts the stand-in server, then the manifest's
 * Application and launcher activity, runs the main looper until the screen settles, following the screens the app
 * opens by itself, and writes what the last screen shows to target/start/ (screen.png, screen.txt).
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
            Activity screen = AppRun.open(activityClass(launcher), launch);
            for (int i = 0; i < 10; i++) {
                AppRun.pass(1500);
                // the launch countdown runs on the real clock
                AppRun.until(AppRun::screenStarted);
                if (!AppRun.screenStarted()) {
                    break;
                }
                screen = AppRun.next();
            }
            File out = new File("target/start");
            out.mkdirs();
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            String texts = screen.getClass().getName() + "\n" + AppRun.texts(root);
            Files.write(new File(out, "screen.txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
            System.out.println("The app shows " + texts);
        } finally {
            StandInServer.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(name);
    }
}
