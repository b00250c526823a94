/*
 * Drives the personal tab of a signed-in user's main screen under Robolectric and checks each
 * action twice: on the screens, and in what the server started by StandInServer has stored. One
 * server serves the whole class, so each test signs in with its own phone number. Most tests start
 * from mine, which opens the main screen through MainJobTest's signedInMain and then selects the
 * tab. Data made on the phone, such as a picture written by picture, is compared with what the
 * server kept, read back through field and fetch or through the server's MainEndpoints part.
 */
package com.dorrerio.heart.partner.jobs;

import static com.dorrerio.heart.partner.AppRun.clickText;
import static com.dorrerio.heart.partner.jobs.MainJobTest.page;
import static com.dorrerio.heart.partner.jobs.MainJobTest.server;
import static com.dorrerio.heart.partner.jobs.MainJobTest.signedInMain;
import static com.dorrerio.heart.partner.jobs.MainJobTest.text;
import static com.dorrerio.heart.partner.jobs.MainJobTest.userId;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrerio.heart.partner.AppRun;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.MessageEntity;
import com.dorrerio.heart.partner.uis.activities.InputActivity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.password.LoginActivity;
import com.dorrerio.heart.partner.uis.activities.user.MessagesActivity;
import com.dorrerio.heart.partner.uis.fragments.member.MemberVipFragment;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.DownloadUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import stubs.server.MainEndpoints;
import stubs.server.StandInServer;

/**
 * The personal centre (我的) and the screens it opens, from the app's start with a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobTest {

    /**
     * Started once before the first test and stopped after the last, so users, messages, feedback
     * and orders made by one test stay on the server for the later ones.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The personal centre of a signed-in user, reached by its tab. */
    private static MainActivity mine(String phone) {
        // clickText picks the tab in the tab bar by its visible label rather than by a view id.
        MainActivity main = signedInMain(phone);
        clickText(main.findViewById(R.id.tabBar), "我的");
        return main;
    }

    /** A picture in the phone's Pictures folder, where the picture picker looks; returns its bytes. */
    private static byte[] picture(String name, int color) throws IOException {
        // A fresh test environment may lack the public Pictures folder; mkdirs creates it and
        // returns false when it already exists, so its result is not checked.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // A 32×32 bitmap filled with one colour and written as PNG, where the quality argument has
        // no effect. The bytes are read back from the file so they match what is on disk;
        // feedbackWithPicture compares them byte for byte with the server's copy.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Files.readAllBytes(file.toPath());
    }

    /**
     * The 200 check comes before any reading, so a stored file the server cannot serve fails here
     * rather than as a mismatch of bytes.
     */
    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Gives null both for a missing key and for a JSON null, because getAsString on JsonNull
     * throws; {"avatarUrl":null} gives null, so callers can test with equals or TextUtils.isEmpty.
     */
    private static String field(JsonObject user, String key) {
        return user.get(key) == null || user.get(key).isJsonNull() ? null : user.get(key).getAsString();
    }

    /**
     * The nickname goes through InputActivity and must be refused while empty. The avatar is taken
     * from the picture dialog; the test then checks its upload, the address the server keeps, and
     * the user cached on the phone.
     */
    @Test
    public void profileNicknameAndAvatar() throws IOException {
        String phone = "13800000601";
        MainActivity main = mine(phone);
        AppRun.click(main, R.id.ll_user);
        Activity profile = AppRun.next();

        // the nickname: left empty it is refused, a new one is saved on the server and shown
        AppRun.click(profile, R.id.ll_nick);
        InputActivity input = (InputActivity) AppRun.next();
        EditText content = input.findViewById(R.id.et_content);
        // With the field empty, tv_next must only show a toast and leave the input screen open.
        content.setText("");
        AppRun.click(input, R.id.tv_next);
        assertEquals("还没有输入任何内容", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        content.setText("晨跑的小王_2024");
        // Time is let pass before the second tap on tv_next; the check after it confirms the typed
        // text is still there when the tap comes.
        AppRun.pass(1000);
        assertEquals("晨跑的小王_2024", content.getText().toString());
        AppRun.click(input, R.id.tv_next);
        assertTrue(input.isFinishing());
        // Robolectric does not deliver activity results by itself. The intent the profile started
        // is paired with the result code and data InputActivity set, and both are handed back to
        // the profile. The server's nickname is awaited only after this hand-over.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // Waits on the server's stored user, not on the screen, so the nickname must really have
        // been sent; the screen text is checked afterwards.
        AppRun.until(() -> "晨跑的小王_2024".equals(field(server().user(phone), "nickName")));
        assertEquals("晨跑的小王_2024", text(profile, R.id.tv_nick));

        // the avatar: picked from the phone's pictures, uploaded to the storage, its address saved
        picture("avatar.png", 0xFF2E86DE);
        AppRun.click(profile, R.id.img_avator);
        // The first item of the latest AlertDialog's list is chosen; performItemClick needs the
        // item's view, its position and its id.
        AlertDialog gallery = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = gallery.getListView();
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // The upload finishes asynchronously, so the test waits until the server's user has a
        // non-empty avatarUrl.
        AppRun.until(() -> !TextUtils.isEmpty(field(server().user(phone), "avatarUrl")));
        String avatar = field(server().user(phone), "avatarUrl");
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:18080/files/"));
        HttpURLConnection stored = (HttpURLConnection) new URL(avatar).openConnection();
        assertEquals(200, stored.getResponseCode());
        assertTrue(stored.getContentType(), stored.getContentType().startsWith("image/"));
        // The user cached in DataSharedPreferences must hold the same address as the server.
        assertEquals(avatar, DataSharedPreferences.getUserBean().getAvatarUrl());
    }

    /**
     * Opens the device and settings screens, finds a version published after settings opened,
     * opens the privacy policy, and signs out. The sign-out is checked on the phone and again on
     * the server with the old token.
     */
    @Test
    public void settingsPagesAndSignOut() throws IOException {
        String phone = "13800000602";
        MainActivity main = mine(phone);
        // Read before sign-out clears it, so it can be sent to the server afterwards.
        String token = DataSharedPreferences.getToken();

        // my device
        AppRun.click(main, R.id.tv_my_device);
        Activity device = AppRun.next();
        // The first argument prints every text on the screen if the label is missing.
        assertTrue(AppRun.texts(device.getWindow().getDecorView()), AppRun.texts(device.getWindow().getDecorView()).contains("设备名称："));

        AppRun.pass(1000);
        AppRun.click(main, R.id.tv_setting);
        Activity setting = AppRun.next();
        // Before anything is published, the version tip must not announce a new version.
        assertFalse(text(setting, R.id.tv_version_tips).contains("有新版本"));
        // a version published meanwhile is found by the check
        server().part(MainEndpoints.class).publishVersion(1000, new byte[]{1, 2, 3});
        AppRun.pass(1000);
        AppRun.click(setting, R.id.ll_check_version);
        assertEquals("有新版本", text(setting, R.id.tv_version_tips));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        AppRun.pass(1000);
        AppRun.click(setting, R.id.tv_private_policy);
        Activity policy = AppRun.next();
        assertTrue(page(policy.findViewById(R.id.pre_web_view)).contains("隐私政策"));

        AppRun.pass(1000);
        AppRun.click(setting, R.id.tv_logout);
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity below then
        // takes it, and it must name LoginActivity.
        AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Sign-out leaves the stored token as "" and no cached user, and finishes the main screen.
        assertEquals("", DataSharedPreferences.getToken());
        assertEquals(null, DataSharedPreferences.getUserBean());
        assertTrue(main.isFinishing());
        // the server no longer takes the old token
        HttpURLConnection connection = (HttpURLConnection) new URL(StandInServer.get().url(StandInServer.APP + "user/getProfile")).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("token", token);
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"code\":" + StandInServer.CODE_SIGNED_OUT));
        }
    }

    /**
     * Two messages are added on the server before the tab opens, so the unread badge must read 2.
     * Tapping one message leaves 1 unread. Handing the other to the open list by newIntent leaves
     * 0.
     */
    @Test
    public void messagesCountAndRead() {
        String phone = "13800000603";
        MainActivity main = signedInMain(phone);
        MainEndpoints messages = server().part(MainEndpoints.class);
        String user = userId(phone);
        messages.addMessage(user, "测量提醒", "今天还没有测量血压", "SYSTEM");
        // Only the second id is kept; the earlier message is later addressed as second - 1, which
        // counts on the server numbering the two messages one after the other.
        long second = messages.addMessage(user, "评估报告", "您的评估报告已生成", "REPORT");
        clickText(main.findViewById(R.id.tabBar), "我的");
        AppRun.until(() -> "2".equals(text(main, R.id.tv_unread)));

        AppRun.click(main, R.id.ll_messages);
        // Built from the started intent with Robolectric.buildActivity, not through AppRun.next,
        // so the test holds the ActivityController and can call newIntent on it later.
        ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MessagesActivity list = controller.get();
        AppRun.settle();
        String shown = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("测量提醒") && shown.contains("评估报告"));
        RecyclerView rows = recycler(list.getWindow().getDecorView());
        // Row 0 is tapped. The wait is on the server's unread count for this user, not on the
        // screen.
        AppRun.click(rows.findViewHolderForAdapterPosition(0).itemView);
        AppRun.until(() -> messages.unread(user) == 1);

        // a message handed to the open list (as a notification does) is marked read too
        MessageEntity first = new MessageEntity();
        first.setMessageId(second - 1);
        first.setUnread(true);
        controller.newIntent(new Intent(list, MessagesActivity.class).putExtra("value_1", first));
        AppRun.until(() -> messages.unread(user) == 0);
    }

    /**
     * An empty submission is refused on the phone. Then text, a contact and one picture are sent;
     * the server must keep exactly what was entered, including the picture's bytes.
     */
    @Test
    public void feedbackWithPicture() throws IOException {
        String phone = "13800000604";
        MainActivity main = mine(phone);
        AppRun.click(main, R.id.tv_feedback);
        Activity feedback = AppRun.next();

        // an empty feedback is refused before anything is sent
        AppRun.click(feedback, R.id.tv_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Zero kept feedbacks proves the refusal happened before any request.
        assertEquals(0, server().part(MainEndpoints.class).feedbacks(userId(phone)).size());

        AppRun.pass(1000);
        ((EditText) feedback.findViewById(R.id.ed_content)).setText("测量结果页希望能显示单位");
        ((EditText) feedback.findViewById(R.id.ed_phone_email)).setText("user@example.com");
        byte[] png = picture("screen.png", 0xFFE74C3C);
        RecyclerView images = feedback.findViewById(R.id.rv_images);
        // The last child of the images list is the one tapped to add a picture.
        AppRun.click(images.getChildAt(images.getChildCount() - 1));
        AlertDialog gallery = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = gallery.getListView();
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        // Confirming the dialog adds the chosen picture; the counter then reads one of three.
        AppRun.click(gallery.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1/3", text(feedback, R.id.tv_pic_number));
        AppRun.pass(1000);

        AppRun.click(feedback, R.id.tv_submit);
        // The screen finishing marks the end of the submission; the toast and the server's record
        // are checked only after it.
        AppRun.until(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<MainEndpoints.Feedback> kept = server().part(MainEndpoints.class).feedbacks(userId(phone));
        assertEquals(1, kept.size());
        assertEquals("测量结果页希望能显示单位", kept.get(0).content);
        assertEquals("user@example.com", kept.get(0).contactWay);
        assertEquals(1, kept.get(0).images.size());
        // The stored image, fetched by its kept address, must equal the PNG bytes written by
        // picture.
        assertArrayEquals(png, fetch(kept.get(0).images.get(0)));
    }

    /**
     * A dynamic measurement is created through NetService, ended, and its report requested, all
     * before the report screen opens. The test then taps the report's row and waits for the PDF
     * file to be downloaded.
     */
    @Test
    public void reportDownload() throws IOException {
        String phone = "13800000606";
        MainActivity main = mine(phone);
        // a finished dynamic measurement and its report, sent as the dynamic measurement and its detail screen do
        long now = System.currentTimeMillis();
        JsonArray readings = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject reading = new JsonObject();
            // Readings go 30 minutes apart, ending 30 minutes ago: i = 0 gives now − 5,400,000 ms,
            // i = 1 now − 3,600,000, i = 2 now − 1,800,000. That 1,800,000 ms gap is the 30-minute
            // interval the row text names.
            reading.addProperty("createTime", now - (3 - i) * 1_800_000L);
            reading.addProperty("systolicBlood", 128 + i);
            reading.addProperty("diastolicBlood", 82);
            reading.addProperty("heartRate", 70);
            reading.addProperty("measureNumber", "D1");
            readings.add(reading);
        }
        // One-element arrays let the subscribe lambdas store results, since a lambda cannot assign
        // a local variable; the waits below poll these slots.
        long[] test = new long[1];
        NetService.getInstance().submitDynamicTest(readings.toString())
                .subscribe(answer -> test[0] = answer.getAsJsonObject().get("objectId").getAsLong());
        // Zero stands for no answer yet, so this wait needs the server to hand out non-zero ids.
        AppRun.until(() -> test[0] != 0);
        boolean[] done = new boolean[1];
        NetService.getInstance().endTest(test[0]).subscribe(answer -> done[0] = true);
        AppRun.until(() -> done[0]);
        String[] pdf = new String[1];
        NetService.getInstance().measurereport(test[0]).subscribe(answer -> pdf[0] = answer.getPdfUrl());
        // Ending the test comes before the report request; the report's pdfUrl is both the
        // download source and the name of the local file.
        AppRun.until(() -> pdf[0] != null);

        AppRun.click(main, R.id.tv_my_report);
        Activity reports = AppRun.next();
        // Switches to the dynamic-report tab by its label before looking for the row.
        clickText(reports.getWindow().getDecorView(), "动态血压报告");
        View row = AppRun.find(reports.getWindow().getDecorView(), "测量间隔：30分钟");
        assertNotNull(AppRun.texts(reports.getWindow().getDecorView()), row);
        AppRun.pass(1000);
        clickText(reports.getWindow().getDecorView(), "测量间隔：30分钟");
        // The local file the download is expected to write. The test polls its length and then
        // compares its bytes with a fresh fetch of the same URL.
        File file = DownloadUtils.getInstance().getResourceDownloadFile(pdf[0]);
        MainJobTest.passUntil(() -> file.length() > 0);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), file.exists());
        assertArrayEquals(fetch(pdf[0]), Files.readAllBytes(file.toPath()));
    }

    /**
     * A one-month plan paid by Alipay must leave an unpaid order on the server. The screen must
     * stay open, still showing no membership, with a toast that says the order is not paid.
     */
    @Test
    public void membershipPurchaseStaysUnpaid() {
        String phone = "13800000605";
        MainActivity main = mine(phone);
        AppRun.click(main, R.id.ll_member);
        Activity member = AppRun.next();
        View root = member.getWindow().getDecorView();
        assertTrue(AppRun.texts(root), AppRun.texts(root).contains("您还没有开通会员"));
        MemberVipFragment vip = null;
        // Scans the member screen's support fragments for MemberVipFragment; if there were
        // several, the last one found would be used.
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) member).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MemberVipFragment) {
                vip = (MemberVipFragment) fragment;
            }
        }
        assertNotNull(vip);
        // Chooses the plan by its label inside the fragment's own view, then commits, which opens
        // the pay dialog.
        clickText(vip.getView(), "1个月");
        AppRun.click(vip.getView().findViewById(R.id.tv_commit));
        Dialog pay = ShadowDialog.getLatestDialog();
        AppRun.click(pay.findViewById(R.id.tv_ali));
        AppRun.click(pay.findViewById(R.id.tv_commit));
        // The order request is asynchronous; a toast appearing marks its end.
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);

        List<MainEndpoints.Order> orders = server().part(MainEndpoints.class).orders(userId(phone));
        assertEquals(1, orders.size());
        assertEquals("ALI_PAY", orders.get(0).payment);
        // The amount is kept as the string "30", so it is compared as text.
        assertEquals("30", orders.get(0).amount);
        assertFalse(orders.get(0).paid);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("not paid"));
        assertFalse(member.isFinishing());
        assertTrue(AppRun.texts(root).contains("您还没有开通会员"));
    }

    /** The first list below root. */
    static RecyclerView recycler(View root) {
        // Searches depth first, children in index order, so a list inside an earlier child is
        // found before a later sibling list; returns root itself when it is a RecyclerView and
        // null when none exists.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = recycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
