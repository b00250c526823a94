/*
 * Runs a three-step blood-pressure measurement for one child, with a 24-hour wait between steps.
 * Intent extras read in getTitleText pick the path: when value_1 is true, onRefresh loads earlier
 * readings from the server and setview shows them; otherwise the screen starts empty. Each new
 * reading comes back through onActivityResult from a manual-entry or Bluetooth screen.
 * submitTestInfo appends it to bloodPressureEntityList and posts it. On success it marks progress
 * views and restarts the countdown, and after the third step it opens the results screen. The
 * progress field is shared by setview, the timer and submitTestInfo, and it chooses the step label
 * of each submission.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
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
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.utils.BluetoothConnectionUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 儿童场景测量入口界面
 */
public class ChildrenMesaurementActivity extends BaseStateRefreshingActivity {
    View v1;
    View v2;
    View v3;
    View v4;
    View v5;
    CircleProgress cpProgress;
    TextView tvCountdown;
    TextView tvManual;
    TextView tvCommit;
    TextView tvConnectionTips;
    TextView tvSystolicBlood;
    TextView tvDiastolicBlood;
    TextView tvHeartRate;
    TextView preVRight;
    /**
     * 24 hours in ms: 24*60*60*1000 = 86,400,000, which still fits in int arithmetic. setview
     * replaces it with the time left in a 24-hour window.
     */
    private long alltime = 24 * 60 * 60 * 1000;
    private CountDownTimer timer;
    /**
     * From extra value_1; when true, onRefresh fetches earlier readings and the v1/v3 handlers
     * read testInfoEntitys first.
     */
    private boolean newMeasure;
    /**
     * Step index 0..2: setview sets it to the server reading count minus one, the timer's onFinish
     * advances it, and submitTestInfo picks the label from it.
     */
    private int progress;
    /**
     * From extra value_2, where 0 means no id yet; after each successful submit it is replaced by
     * the server's objectId, and it is only sent as objectId when non-zero.
     */
    private long childreId;
    private String childreName;
    private String age;
    private String sex;
    private int measuredSystolic;
    private int measuredDiastolic;
    private int measuredHeartRate;
    /**
     * Holds every reading, server copies first and then new ones; only its last element is ever
     * submitted.
     */
    private List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
    private TestInfoEntity testInfoEntitys;
    String[] perms = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.BLUETOOTH"};

    @Override
    protected String getTitleText() {
        // The extras are read as a side effect of building the title, so these fields are only
        // filled once the base class has asked for it.
        newMeasure = getIntent().getBooleanExtra("value_1", false);
        childreId = getIntent().getLongExtra("value_2", 0);
        childreName = getIntent().getStringExtra("value_3");
        age = getIntent().getStringExtra("value_4");
        sex = getIntent().getStringExtra("value_5");
        return "场景测量-儿童(" + childreName + ")";
    }
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        DraraLorBluetoothManager.getInstance().stopScan();
        // Both entry buttons stay disabled until onRefresh or the timer enables them; the
        // Bluetooth search starts only after the permissions are granted.
        mLayoutRefresh.setEnabled(false);
        cpProgress.setValue(0f);
        tvManual.setEnabled(false);
        tvCommit.setEnabled(false);
        tvConnectionTips.setSelected(false);
        checkPermission(() -> startSearch(), "搜索附近设备需要一些权限", perms);

    }

    private void startSearch() {
        BluetoothConnectionUtils.openbluetooth(this, null, tvCommit, tvConnectionTips, cpProgress);
    }

    @Override
    public void onRefresh() {
        if (newMeasure) {
            // On success setview renders the readings before the loading state closes; on error
            // only a toast is shown.
            NetService.getInstance().getTestInfo(childreId, Constants.TestType.CHILD.name()).compose(bindLifeCycle()).subscribe(new CustomApiCallback<TestInfoEntity>() {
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
            // Fresh session: manual entry is open at once, and commit follows the device
            // connection state. The timer is built with the full 24 hours but not started, so
            // nothing counts down until a submit succeeds.
            tvManual.setEnabled(true);
            BluetoothConnectionUtils.isDeviceConnectState(tvCommit);
            inicountdown();
            loadingComplete(0);
        }
    }

    private void inicountdown() {
        // Ticks once a second from alltime. Every tick disables both entry buttons, so no reading
        // can be taken while the wait is running.
        timer = new CountDownTimer(alltime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvManual.setEnabled(false);
                tvCommit.setEnabled(false);
                tvCountdown.setText("时间未到：" + "剩余" + main(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvManual.setEnabled(true);
                BluetoothConnectionUtils.isDeviceConnectState(tvCommit);
                tvCountdown.setText("00:00");
                // After the first reading (progress 0) the finish moves it to 1. After the second
                // it moves from 1 to 2, and from 2 it stays 2.
                if (progress == 0) {
                    progress = 1;
                } else {
                    progress = 2;
                }
            }
        };
    }

    /**
     * Formats a duration by treating it as an instant in GMT, so 3,723,000 ms becomes 01:02:03.
     */
    public String main(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return f.format(ms);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_children_mesaurement;
    }

    public void onViewClicked(View view) {
        // Drops a click that follows the previous one too quickly.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                endTestShow();
                break;
            case R.id.iv_connection:
                if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                    checkPermission(() -> BluetoothConnectionUtils.openbluetooth(this, null, tvCommit, tvConnectionTips, cpProgress), "搜索附近设备需要一些权限", perms);
                }
                break;
            case R.id.tv_manual:
                // Both entry screens share request code 4001; onActivityResult does not check the
                // code, only RESULT_OK and non-null data.
                startActivityForResult(EnterBloodPressureActivity.class, 4001);
                break;
            case R.id.tv_commit:
                startActivityForResult(BluetoothMeasurementActivity.class, 4001);
                break;
            case R.id.v1:
                if (newMeasure) {
                    // Relies on testInfoEntitys having been set by a successful getTestInfo in
                    // onRefresh.
                    if (testInfoEntitys.getData().size() != 0) {
                        setblod(testInfoEntitys.getData().get(0).getSystolicBlood()
                                , testInfoEntitys.getData().get(0).getDiastolicBlood()
                                , testInfoEntitys.getData().get(0).getHeartRate());
                    }
                } else {
                    if (bloodPressureEntityList.size() != 0) {
                        setblod(bloodPressureEntityList.get(0).getSystolicBlood()
                                , bloodPressureEntityList.get(0).getDiastolicBlood()
                                , bloodPressureEntityList.get(0).getHeartRate());
                    }
                }
                break;
            case R.id.v3:
                if (newMeasure) {
                    if (testInfoEntitys.getData().size() >= 2) {
                        setblod(testInfoEntitys.getData().get(1).getSystolicBlood()
                                , testInfoEntitys.getData().get(1).getDiastolicBlood()
                                , testInfoEntitys.getData().get(1).getHeartRate());
                    } else {
                        // With fewer than two server readings, this shows the newest reading of the
                        // local list instead.
                        if (bloodPressureEntityList.size() != 0) {
                            int last = bloodPressureEntityList.size() - 1;
                            setblod(bloodPressureEntityList.get(last).getSystolicBlood()
                                    , bloodPressureEntityList.get(last).getDiastolicBlood()
                                    , bloodPressureEntityList.get(last).getHeartRate());
                        }
                    }
                } else {
                    if (bloodPressureEntityList.size() >= 2) {
                        setblod(bloodPressureEntityList.get(1).getSystolicBlood()
                                , bloodPressureEntityList.get(1).getDiastolicBlood()
                                , bloodPressureEntityList.get(1).getHeartRate());
                    }
                }
                break;
        }
    }

    private void setblod(int systolicBlood, int diastolicBlood, int heartRate) {
        tvSystolicBlood.setText(systolicBlood + "");
        tvDiastolicBlood.setText(diastolicBlood + "");
        tvHeartRate.setText(heartRate + "");
    }

    /**
     * da is the number of server readings; index da-1 is the latest. For example, da=2 shows
     * readings[1] and sets progress to 1, so the next submit is labelled BP2.
     */
    private void setview(int da) {
        preVRight.setText("结束");
        progress = da - 1;
        tvSystolicBlood.setText(testInfoEntitys.getData().get(da - 1).getSystolicBlood() + "");
        tvDiastolicBlood.setText(testInfoEntitys.getData().get(da - 1).getDiastolicBlood() + "");
        tvHeartRate.setText(testInfoEntitys.getData().get(da - 1).getHeartRate() + "");
        // If the latest reading is at least 24 hours old, both entry buttons are enabled right
        // away.
        if (System.currentTimeMillis() - testInfoEntitys.getData().get(da - 1).getDate() >= 24 * 60 * 60 * 1000) {
            tvManual.setEnabled(true);
            tvCommit.setEnabled(true);
        }
        // Copies the server readings into the local list, all with the label "bp"+da+"1" and the
        // current time, so v1/v3 and later submits can use them.
        for (int i = 0; i < testInfoEntitys.getData().size(); i++) {
            bloodPressureEntityList.add(new BloodPressureEntity(testInfoEntitys.getData().get(i).getSystolicBlood(), testInfoEntitys.getData().get(i).getDiastolicBlood(), testInfoEntitys.getData().get(i).getHeartRate(), "bp" + da + "1", System.currentTimeMillis()));
        }
        // Remaining wait is 24 hours minus the time since the latest reading, or 0 once that has
        // passed. A reading taken 20 hours ago leaves 14,400,000 ms (4 hours).
        alltime = System.currentTimeMillis() - testInfoEntitys.getData().get(da - 1).getDate() >= 24 * 60 * 60 * 1000 ? 0 : 24 * 60 * 60 * 1000 - (System.currentTimeMillis() - testInfoEntitys.getData().get(da - 1).getDate());
        inicountdown();
        // With alltime 0 the timer finishes at once, and onFinish advances progress. With da=1 and
        // the wait over, progress goes from 0 to 1.
        timer.start();
        // Marker views mirror the steps done: one reading selects v1, two select v1 to v3, and
        // three select all five.
        if (da == 1) {
            v1.setSelected(true);
        } else if (da == 2) {
            v1.setSelected(true);
            v2.setSelected(true);
            v3.setSelected(true);
        } else if (da == 3) {
            v1.setSelected(true);
            v2.setSelected(true);
            v3.setSelected(true);
            v4.setSelected(true);
            v5.setSelected(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (data != null) {
                preVRight.setText("结束");
                tvManual.setEnabled(false);
                tvCommit.setEnabled(false);
                // A missing extra falls back to 60. The buttons stay disabled until the submit
                // fails or a later wait finishes.
                measuredSystolic = data.getIntExtra("value_1", 60);
                measuredDiastolic = data.getIntExtra("value_2", 60);
                measuredHeartRate = data.getIntExtra("value_3", 60);
                submitTestInfo();
            }
        }
    }

    private void submitTestInfo() {
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> map = new HashMap<>();
        // The list keeps every reading; each submit sends only the newest, labelled by progress.
        // Only the first step also sends createTime.
        if (progress == 0) {
            bloodPressureEntityList.add(new BloodPressureEntity(measuredSystolic, measuredDiastolic, measuredHeartRate, "BP1", System.currentTimeMillis()));
            // createTime is sent only with the first reading of a session.
            map.put("createTime", System.currentTimeMillis());
        } else if (progress == 1) {
            bloodPressureEntityList.add(new BloodPressureEntity(measuredSystolic, measuredDiastolic, measuredHeartRate, "BP2", System.currentTimeMillis()));
        } else if (progress == 2) {
            bloodPressureEntityList.add(new BloodPressureEntity(measuredSystolic, measuredDiastolic, measuredHeartRate, "Bp3", System.currentTimeMillis()));
        }
        if (!TextUtils.isEmpty(childreName)) {
            map.put("childName", childreName);
        }
        if (!TextUtils.isEmpty(age)) {
            map.put("childAge", age);
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        map.put("type", Constants.TestType.CHILD.name());
        Gson gson = new Gson();
        // subList of the last element only, so the JSON is a one-item array holding just the new
        // reading.
        map.put("data", gson.toJson(bloodPressureEntityList.subList(bloodPressureEntityList.size() - 1, bloodPressureEntityList.size())));
        // On a fresh session's first submit no objectId is sent; the id returned in onResultNext
        // is used from then on.
        if (childreId != 0) {
            map.put("objectId", childreId);
        }
        NetService.getInstance().submitTestInfo(map).compose(bindLifeCycle()).subscribe(new CustomApiCallback<ObjectIdEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                tvManual.setEnabled(true);
                BluetoothConnectionUtils.isDeviceConnectState(tvCommit);
                // Removes the reading appended above, so a retry does not leave a duplicate in the
                // list.
                bloodPressureEntityList.remove(bloodPressureEntityList.size() - 1);
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(ObjectIdEntity data) {
                hideProgress();
                childreId = data.getObjectId();
                tvSystolicBlood.setText(measuredSystolic + "");
                tvDiastolicBlood.setText(measuredDiastolic + "");
                tvHeartRate.setText(measuredHeartRate + "");
                // Each successful step restarts a full 24-hour wait with a newly built timer.
                // progress is not changed here; the timer's onFinish advances it.
                alltime = 24 * 60 * 60 * 1000;
                inicountdown();
                if (progress == 0) {
                    v1.setSelected(true);
                    timer.start();
                } else if (progress == 1) {
                    v2.setSelected(true);
                    v3.setSelected(true);
                    timer.start();
                } else if (progress == 2) {
                    // Third step done: opens the results screen with the child id, reports
                    // RESULT_OK to the caller and closes this screen.
                    Bundle bundle = new Bundle();
                    bundle.putLong("value_1", childreId);
                    startActivity(ChildrenResultsDetailsActivity.class, bundle);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void endTestShow() {
        // Only the confirm button calls endTest; cancel just closes the dialog.
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener() {
            @Override
            public void onEnsureClick(Object data) {
                endTest();
            }

            @Override
            public void onCancelClick(Object data) {

            }
        });
        tipDialog.show("结束测量本次测量将为无效");
    }

    private void endTest() {
        showProgressDialog(getString(R.string.wait));
        // On success the screen closes; on failure it stays open with a toast.
        NetService.getInstance().scenesendTest(childreId).subscribe(new CustomApiCallback<JsonElement>() {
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

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null until inicountdown has run once, hence the check.
        if (timer!=null){
            timer.cancel();

        }
        DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);
        DraraLorBluetoothManager.getInstance().stopScan();
    }
}
