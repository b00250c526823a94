/*
 * Runs a post-meal blood pressure test: up to three readings (systolic, diastolic, heart rate),
 * with a one-hour countdown between them. When measurementId is nonzero, onRefresh resumes a saved
 * test: it fetches the stored readings and restarts the countdown from the last reading's time.
 * Otherwise it builds the countdown but does not start it. Each reading comes back from a
 * manual-entry or Bluetooth screen through onActivityResult and is submitted under the
 * server-issued object id. The shared progress field picks the reading label, the step shown and
 * whether the timer restarts or the details screen opens.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.BloodPressureEntity;
import com.dorrerio.heart.partner.entities.ObjectIdEntity;
import com.dorrerio.heart.partner.entities.TestInfoEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.PostprandialHypotensionTipDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.utils.BluetoothConnectionUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import butterknife.BindView;
import butterknife.OnClick;

public class PostprandialHypotensionEntryActivity extends BaseStateRefreshingActivity {
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.cp_progress)
    CircleProgress cpProgress;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.v5)
    View v5;
    @BindView(R.id.tv_systolic_blood)
    TextView tvSystolicBlood;
    @BindView(R.id.tv_diastolic_blood)
    TextView tvDiastolicBlood;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_connection_tips)
    TextView tvConnectionTips;
    @BindView(R.id.ll_hardware)
    LinearLayout llHardware;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_manual)
    TextView tvManual;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Zero means nothing has been saved yet. It is replaced by the returned object id after each
     * successful submit and then sent as "objectId", so later readings go to the same record.
     */
    private long measurementId;
    private Typeface typeface;
    private TestInfoEntity testInfoEntitys;
    /**
     * Step (0, 1 or 2) of the next reading to submit. Only a finished countdown advances it; a
     * successful submit never does, so a new reading is blocked until the hour has passed.
     */
    private int progress;
    private CountDownTimer timer;
    /**
     * Readings for the current step. Each submit clears it and adds only the new reading, so the
     * posted "data" JSON holds one entry; a failed submit removes that entry again.
     */
    private List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
    /**
     * Countdown length in milliseconds, one hour by default. setview shortens it to what remains
     * of the hour since the last saved reading.
     */
    private long alltime = 60 * 60 * 1000;
    /**
     * Values returned by the measurement screen, kept until the server accepts them and only then
     * shown.
     */
    private int pendingSystolic;
    private int pendingDiastolic;
    private int pendingHeartRate;
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_postprandial_hypotension_entry;
    }

    /**
     * A missing "value_1" extra gives 0, which marks a new test.
     */
    @Override
    protected String getTitleText() {
        measurementId = getIntent().getLongExtra("value_1", 0);
        return "餐后低血压";
    }

    /**
     * Search is stopped first, both entry buttons start disabled and pull-to-refresh is turned
     * off. A Bluetooth search begins only once the listed permissions are granted.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        DraraLorBluetoothManager.getInstance().stopScan();
        typeface = Typeface.createFromAsset(getAssets(), "fouts/din_bold.otf");
        tvSystolicBlood.setTypeface(typeface);//对单个控件单独设置
        tvSystolicBlood.setTypeface(typeface);//对单个控件单独设置
        tvDiastolicBlood.setTypeface(typeface);//对单个控件单独设置
        mLayoutRefresh.setEnabled(false);
        preVRight.setText("结束");
        cpProgress.setValue(0);
        tvManual.setEnabled(false);
        tvCommit.setEnabled(false);
        tvConnectionTips.setSelected(false);
        checkPermission(this::startSearch, "搜索附近设备需要一些权限", perms);
    }

    /**
     * The helper gets the commit button, the tips text and the progress ring so it can reflect the
     * connection outcome on them.
     */
    private void startSearch() {
        BluetoothConnectionUtils.openbluetooth(this, null,tvCommit,tvConnectionTips,cpProgress);
    }

    /**
     * Resuming loads the saved readings and lets setview rebuild the screen. A new test only
     * enables manual entry and prepares the timer, which first starts after the first reading is
     * saved.
     */
    @Override
    public void onRefresh() {
        if (measurementId != 0) {
            NetService.getInstance().getTestInfo(measurementId, Constants.TestType.POSTHYPOTENSION.name())
                    .compose(this.<TestInfoEntity>bindLifeCycle())
                    .subscribe(new CustomApiCallback<TestInfoEntity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            loadingComplete(3);
                        }

                        @Override
                        protected void onResultNext(TestInfoEntity data) {
                            testInfoEntitys = data;
                            setview(data.getData().size());
                            loadingComplete(0);
                        }
                    });
        } else {
            tvManual.setEnabled(true);
            inicountdown();
            loadingComplete(0);
        }
    }

    /**
     * CountDownTimer keeps its duration from construction, so this must be called again whenever
     * alltime changes, before timer.start(). Ticks keep both entry buttons disabled. On finish,
     * manual entry is enabled, the commit button is left to the connection helper, and progress
     * moves 0→1 or anything else→2.
     */
    private void inicountdown() {
        timer = new CountDownTimer(alltime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvManual.setEnabled(false);
                tvCommit.setEnabled(false);
                tvCountdown.setText(getMinutesSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvManual.setEnabled(true);
                BluetoothConnectionUtils.isDeviceConnectState(tvCommit);
                tvCountdown.setText("00分00秒");
                if (progress == 0) {
                    progress = 1;
                } else {
                    progress = 2;
                }
            }
        };
    }

    /**
     * Both entry buttons use request code 4001 and return the same extras, so onActivityResult
     * does not tell them apart.
     */
    @OnClick({R.id.pre_v_right, R.id.iv_connection, R.id.v1, R.id.v3, R.id.tv_manual, R.id.tv_commit})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                endTestShow();
                break;
            // Shows the first reading, taken from the server data when resuming and from the local
            // list otherwise.
            case R.id.v1:
                if (measurementId != 0 && testInfoEntitys != null) {
                    if (testInfoEntitys.getData().size() != 0) {
                        setblod(testInfoEntitys.getData().get(0).getSystolicBlood(), testInfoEntitys.getData().get(0).getDiastolicBlood(), testInfoEntitys.getData().get(0).getHeartRate());
                    }
                } else {
                    if (bloodPressureEntityList.size() != 0) {
                        setblod(bloodPressureEntityList.get(0).getSystolicBlood(), bloodPressureEntityList.get(0).getDiastolicBlood(), bloodPressureEntityList.get(0).getHeartRate());
                    }
                }
                break;
            // Shows the second reading. When resuming with only one server reading, it falls back
            // to the first local entry.
            case R.id.v3:
                if (measurementId != 0 && testInfoEntitys != null) {
                    if (testInfoEntitys.getData().size() >= 2) {
                        setblod(testInfoEntitys.getData().get(1).getSystolicBlood(), testInfoEntitys.getData().get(1).getDiastolicBlood(), testInfoEntitys.getData().get(1).getHeartRate());
                    } else {
                        if (bloodPressureEntityList.size() != 0) {
                            setblod(bloodPressureEntityList.get(0).getSystolicBlood(), bloodPressureEntityList.get(0).getDiastolicBlood(), bloodPressureEntityList.get(0).getHeartRate());
                        }
                    }
                } else {
                    if (bloodPressureEntityList.size() >= 2) {
                        setblod(bloodPressureEntityList.get(1).getSystolicBlood(), bloodPressureEntityList.get(1).getDiastolicBlood(), bloodPressureEntityList.get(1).getHeartRate());
                    }
                }
                break;
            case R.id.tv_manual:
                startActivityForResult(EnterBloodPressureActivity.class, 4001);
                break;
            case R.id.tv_commit:
                startActivityForResult(BluetoothMeasurementActivity.class, 4001);
                break;
            case R.id.iv_connection:
                // Tapping the connection icon does nothing while a device is already connected.
                if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) return;
                checkPermission((() -> BluetoothConnectionUtils.openbluetooth(this, null,tvCommit,tvConnectionTips,cpProgress)), "搜索附近设备需要一些权限", perms);
                break;
        }
    }

    private void setblod(int systolicBlood, int diastolicBlood, int heartRate) {
        tvSystolicBlood.setText(systolicBlood + "");
        tvDiastolicBlood.setText(diastolicBlood + "");
        tvHeartRate.setText(heartRate + "");
    }

    /**
     * Rebuilds the screen from saved readings; size must be at least 1 because the last reading is
     * read at index size - 1. Setting progress to that index means the next finished countdown
     * advances it to the following step.
     */
    private void setview(int size) {
        preVRight.setText("结束");
        progress = size - 1;
        tvSystolicBlood.setText(testInfoEntitys.getData().get(progress).getSystolicBlood() + "");
        tvDiastolicBlood.setText(testInfoEntitys.getData().get(progress).getDiastolicBlood() + "");
        tvHeartRate.setText(testInfoEntitys.getData().get(progress).getHeartRate() + "");
        if (progress == 1) {
            tvPrompt.setText("请等待1h小时测量第二次餐后血压");
        }
        // Remaining wait is one hour minus the time since the last reading, floored at 0. Example:
        // a reading 40 minutes old gives 3,600,000 − 2,400,000 = 1,200,000 ms, which is 20
        // minutes.
        alltime = (System.currentTimeMillis() - testInfoEntitys.getData().get(progress).getDate()) >= 60 * 60 * 1000
                ? 0 : 60 * 60 * 1000 - (System.currentTimeMillis() - testInfoEntitys.getData().get(progress).getDate());
        // Once a full hour has passed, both buttons are enabled right away. The zero-length timer
        // started below then finishes at once and advances progress.
        if ((System.currentTimeMillis() - testInfoEntitys.getData().get(progress).getDate()) >= 60 * 60 * 1000) {
            tvManual.setEnabled(true);
            tvCommit.setEnabled(true);
        }
        for (int i = 0; i < testInfoEntitys.getData().size(); i++) {
            bloodPressureEntityList.add(new BloodPressureEntity(
                    testInfoEntitys.getData().get(i).getSystolicBlood(),
                    testInfoEntitys.getData().get(i).getDiastolicBlood(),
                    testInfoEntitys.getData().get(i).getHeartRate(),
                    "bp" + size + 1, System.currentTimeMillis()));
        }
        inicountdown();
        timer.start();
        // The step markers follow the number of saved readings: one lights v1, two light v1–v3,
        // three light all five.
        if (size == 1) {
            v1.setSelected(true);
        } else if (size == 2) {
            v1.setSelected(true);
            v2.setSelected(true);
            v3.setSelected(true);
        }else if (size == 3) {
            v1.setSelected(true);
            v2.setSelected(true);
            v3.setSelected(true);
            v4.setSelected(true);
            v5.setSelected(true);
        }
    }

    /**
     * Only an OK result with an intent is used. Any missing extra defaults to 60. The buttons stay
     * disabled while the submit is in flight.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && null != data) {
            preVRight.setText("结束");
            tvManual.setEnabled(false);
            tvCommit.setEnabled(false);
            pendingSystolic = data.getIntExtra("value_1", 60);
            pendingDiastolic = data.getIntExtra("value_2", 60);
            pendingHeartRate = data.getIntExtra("value_3", 60);
            submitTestInfo();
        }
    }

    /**
     * Builds the request from the test type, the object id once known, and one reading labelled
     * BP1, BP2 or BP3 by progress. createTime is sent only with the first reading. The third
     * reading waits for the symptom dialog's answer before anything is posted. A progress outside
     * 0–2 posts nothing.
     */
    private void submitTestInfo() {
        Map<String, Object> map = new HashMap<>();
        bloodPressureEntityList.clear();
        map.put("type", Constants.TestType.POSTHYPOTENSION.name());
        if (measurementId != 0) {
            map.put("objectId", measurementId);
        }
        if (progress == 0) {
            bloodPressureEntityList.add(new BloodPressureEntity(pendingSystolic, pendingDiastolic, pendingHeartRate, "BP1", System.currentTimeMillis()));
            map.put("data", new Gson().toJson(this.bloodPressureEntityList));
            map.put("createTime", System.currentTimeMillis());
            submitData(map);
        } else if (progress == 1) {
            bloodPressureEntityList.add(new BloodPressureEntity(pendingSystolic, pendingDiastolic, pendingHeartRate, "BP2", System.currentTimeMillis()));
            map.put("data", new Gson().toJson(this.bloodPressureEntityList));
            submitData(map);
        } else if (progress == 2) {
            bloodPressureEntityList.add(new BloodPressureEntity(pendingSystolic, pendingDiastolic, pendingHeartRate, "BP3", System.currentTimeMillis()));
            map.put("data", new Gson().toJson(this.bloodPressureEntityList));
            new PostprandialHypotensionTipDialog(this, new PostprandialHypotensionTipDialog.OnTipsWhetherListener() {
                @Override
                public void onWhetherResult(Boolean which) {
                    map.put("beSymptoms", which);
                    submitData(map);
                }
            }).show();

        }
    }

    /**
     * Shared by all three steps; the success handler branches on progress to decide what happens
     * next.
     */
    private void submitData(Map<String, Object> map) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().submitTestInfo(map)
                .compose(this.<ObjectIdEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<ObjectIdEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure, entry is re-enabled and the reading just added is dropped,
                        // so a retry rebuilds the request from scratch.
                        tvManual.setEnabled(true);
                        BluetoothConnectionUtils.isDeviceConnectState(tvCommit);
                        bloodPressureEntityList.remove(bloodPressureEntityList.size() - 1);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(ObjectIdEntity data) {
                        hideProgress();
                        measurementId = data.getObjectId();
                        tvSystolicBlood.setText(pendingSystolic + "");
                        tvDiastolicBlood.setText(pendingDiastolic + "");
                        tvHeartRate.setText(pendingHeartRate + "");
                        // After the first reading, the timer already built in onRefresh (one hour)
                        // is started.
                        if (progress == 0) {
                            v1.setSelected(true);
                            timer.start();
                        } else if (progress == 1) {
                            v2.setSelected(true);
                            v3.setSelected(true);
                            tvPrompt.setText("请等待1h小时测量第二次餐后血压");
                            alltime = 60 * 60 * 1000;
                            inicountdown();
                            timer.start();
                        } else if (progress == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("value_1", measurementId);
                            startActivity(PostprandialHypotensionDetailsActivity.class, bundle);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Only the confirm button ends the test; cancel just closes the dialog.
     */
    private void endTestShow() {
        TipDialog dialog = new TipDialog(this);
        dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener() {
            @Override
            public void onEnsureClick(Object data) {
                endTest();
            }

            @Override
            public void onCancelClick(Object data) {

            }
        });
        dialog.show("结束测量本次测量将为无效");
    }

    /**
     * Asks the server to end the record under measurementId, then closes the screen on success. On
     * failure it shows the error and stays open.
     */
    private void endTest() {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().scenesendTest(measurementId)
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("已结束");
                        finish();
                    }
                });
    }

    /**
     * Cancelling the timer stops ticks from touching views after destruction. Any running
     * measurement and scan are stopped as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);
        DraraLorBluetoothManager.getInstance().stopScan();
    }

    /**
     * Formats a remaining duration as minutes and seconds. GMT keeps the local time-zone offset
     * from shifting the Date. Example: 1,500,000 ms formats as 25 minutes 00 seconds. Only the
     * minute and second fields are printed, so exactly 3,600,000 ms would show as 00 minutes 00
     * seconds.
     */
    public String getMinutesSeconds(long millisUntilFinished) {
        SimpleDateFormat time = new SimpleDateFormat("mm分ss秒");
        time.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(millisUntilFinished);
        return time.format(date);
    }

}
