/*
 * Runs a four-reading postural blood pressure test: the user first picks device or manual entry,
 * each reading is posted to the server, the returned record is redrawn, and a timer starts the
 * wait before the next reading. The int field progress (1 to 4) is the shared stage. Timer
 * onFinish callbacks raise it, submitTestInfo labels the reading BP1 to BP4 from it, and
 * getTestInfo uses it to pick the next timer or, at 4, to close the screen. New readings come from
 * EnterBloodPressureActivity through onActivityResult, or from the Bluetooth listener in
 * beganMeasure, and reach submitTestInfo, whose success path always calls getTestInfo. Edits of a
 * row already shown go through modifyMeasurement instead, and the refresh after an edit does not
 * advance the stage.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BloodPressureEntity;
import com.dorrerio.heart.partner.entities.ObjectIdEntity;
import com.dorrerio.heart.partner.entities.TestInfoEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.device.ConnectedDevicesActivity;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.dorrerio.heart.partner.uis.dialogs.OrthostaticMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Views whose names end in 1 to 4 form one row per stored reading, while the unnumbered
 * tvSystolicLood, tvDiastolicBlood and tvHeartRate show the live values streamed by the device.
 */
public class PosturalHypotensionEntryActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_standing_prompt)
    TextView tvStandingPrompt;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rb_progressbar2)
    ProgressBar rbProgressbar2;
    @BindView(R.id.rb_progressbar3)
    ProgressBar rbProgressbar3;
    @BindView(R.id.rb_progressbar4)
    ProgressBar rbProgressbar4;
    @BindView(R.id.tv_measuring_time)
    TextView tvMeasuringTime;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_systolic_lood)
    TextView tvSystolicLood;
    @BindView(R.id.tv_diastolic_blood)
    TextView tvDiastolicBlood;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_entry1)
    TextView tvEntry1;
    @BindView(R.id.tv_entry2)
    TextView tvEntry2;
    @BindView(R.id.tv_entry3)
    TextView tvEntry3;
    @BindView(R.id.tv_entry4)
    TextView tvEntry4;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.tv_systolic_lood1)
    TextView tvSystolicLood1;
    @BindView(R.id.tv_diastolic_blood1)
    TextView tvDiastolicBlood1;
    @BindView(R.id.tv_heart_rate1)
    TextView tvHeartRate1;
    @BindView(R.id.tv_systolic_lood2)
    TextView tvSystolicLood2;
    @BindView(R.id.tv_diastolic_blood2)
    TextView tvDiastolicBlood2;
    @BindView(R.id.tv_heart_rate2)
    TextView tvHeartRate2;
    @BindView(R.id.tv_systolic_lood3)
    TextView tvSystolicLood3;
    @BindView(R.id.tv_diastolic_blood3)
    TextView tvDiastolicBlood3;
    @BindView(R.id.tv_heart_rate3)
    TextView tvHeartRate3;
    @BindView(R.id.tv_systolic_lood4)
    TextView tvSystolicLood4;
    @BindView(R.id.tv_diastolic_blood4)
    TextView tvDiastolicBlood4;
    @BindView(R.id.tv_heart_rate4)
    TextView tvHeartRate4;
    @BindView(R.id.ll_blood_pressure_data)
    LinearLayout llBloodPressureData;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;
    @BindView(R.id.ll_instrument)
    LinearLayout llInstrument;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Stage waits of 15 s, 60 s and 180 s. Each onFinish moves progress on by one, and their
     * tvTime output is cumulative, reaching 15000, 75000 and 255000 ms at the three ends.
     */
    private CountDownTimer timer2, timer3, timer4;
    /**
     * Only makes tvStandingPrompt blink: it flips the selected state every 150 ms for 5 s, then
     * leaves it unselected. It is started by playAudio.
     */
    private CountDownTimer timer1;
    /**
     * Current stage, 1 to 4. It decides the BP label in submitTestInfo, the sound in playAudio and
     * the next step in getTestInfo; only the timer onFinish callbacks change it.
     */
    private int progress = 1;
    /**
     * The three fields below hold the latest reading, whether it came from onActivityResult or
     * from the device listener; the listener writes 0 when the device reports no value.
     */
    private int systolicBlood;//收缩压
    private int diastolicBlood;//舒张压
    private int heartRate;//心率
    /**
     * Server id of this test. It is 0 until the first submitTestInfo succeeds, and while it is 0
     * it is left out of the request maps, so the first submission goes without it and later ones
     * attach the returned id.
     */
    private long objectId;
    /**
     * Cleared and refilled on each submitTestInfo call with one entry for the current stage, so
     * only the newest reading is sent, never the earlier ones.
     */
    private List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
    /**
     * Set to 0 to 3 by the clicked entry button; modifyMeasurement uses it to pick which server
     * record to edit.
     */
    private int index;//点击第几个输入
    /**
     * Set only in modifyOrEntry from the button label. While it is true, getTestInfo redraws the
     * rows without advancing the stage, and it stays true until the next entry button click.
     */
    private boolean beModify;//是否是修改
    /**
     * Latest record from getTestInfo, null before the first success; playAudio,
     * showBloodPressureData and modifyMeasurement read its data list.
     */
    private TestInfoEntity testInfoEntitys;
    /**
     * Kept in a field so that beBindDevice and the confirm callback can dismiss it; in the first
     * two branches of beBindDevice it stays open.
     */
    private OrthostaticMeasureDialog shouldMeasureDialog;//是否进行仪器测量弹框
    /**
     * tv_manual sets this to true and tv_equipment sets it to false; true takes the Bluetooth path
     * through beBindDevice.
     */
    private boolean type;//仪器测量：true   手动测量：false
    /**
     * Gate for automatic device submission. The stage timers clear it on every tick and, in device
     * mode, set it again when they finish, so streamed readings only count between stages;
     * beganMeasure clears it as it submits.
     */
    private boolean iscountdown = true;//是否可以检测开始测量3分钟倒计时
    /**
     * Recreated on each playAudio call and released in onDestroy.
     */
    private MediaPlayer mp;//播放资源
    /**
     * 0 before the first completion and 1 after the single replay, so each sound plays twice.
     */
    private int soundCount = 0;//播放资源次数
    /**
     * Counts complete device readings taken while iscountdown is set. It is never reset, so after
     * the sixth one submits BP1, each later stage submits on its first complete reading once the
     * gate reopens.
     */
    private int measureEffectiveNum;//测量有效次数

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        return "体位性低血压";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_postural_hypotension_entry;
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void initViews(Bundle savedInstanceState) {
        timer1 = new CountDownTimer(5000, 150) {
            public void onTick(long millisUntilFinished) {
                tvStandingPrompt.setSelected(!tvStandingPrompt.isSelected());
            }

            public void onFinish() {
                tvStandingPrompt.setSelected(false);
            }
        };
        //设置字体
        CommonUtil.setDin_bold_otfs(tvSystolicLood1, tvDiastolicBlood1, tvHeartRate1, tvSystolicLood2,
                tvDiastolicBlood2, tvHeartRate2, tvSystolicLood3, tvDiastolicBlood3, tvHeartRate3,
                tvSystolicLood4, tvDiastolicBlood4, tvHeartRate4);
        // Stamps the screen with the time the activity opened, not the time of any reading.
        tvMeasuringTime.setText(TimeUtil.getAllTimeItalic(System.currentTimeMillis()));
        // The right bar action leads to endTestShow through onViewClicked.
        preVRight.setText("结束");
        timer2 = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This local long shadows the stage field and holds elapsed ms; for example, 4000
                // ms remaining gives 11000 on the bar and the clock.
                long progress = 15000 - millisUntilFinished;
                rbProgressbar2.setProgress((int) progress);
                tvTime.setText(TimeUtil.getHmsTime(progress));
                // Cleared on every tick, so device readings during the wait are not counted toward
                // a submission.
                iscountdown = false;
            }

            @Override
            public void onFinish() {
                tvStandingPrompt.setText(String.format("%s", "保持站立1min"));
                tvTime.setText(TimeUtil.getHmsTime(15000));
                rbProgressbar2.setProgress(15000);
                // From here the next submission is labelled BP2.
                progress = 2;
                // Device mode reopens the gate for automatic submission; manual mode instead
                // enables the second entry button, labelled for a new entry.
                if (type) {
                    iscountdown = true;
                } else {
                    tvEntry2.setEnabled(true);
                    tvEntry2.setText("录入");
                }
                // Passing 2 lets the completion listener ask for manual entry if the second row is
                // still empty.
                playAudio(2);
            }
        };

        timer3 = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long progress = 60000 - millisUntilFinished;
                rbProgressbar3.setProgress((int) progress);
                // Adds the 15 s of the first wait so tvTime shows one running clock; for example,
                // 20000 ms elapsed here shows 35000.
                tvTime.setText(TimeUtil.getHmsTime(progress + 15000));
                iscountdown = false;
            }

            @Override
            public void onFinish() {
                tvStandingPrompt.setText(String.format("%s", "保持站立3min"));
                // 75000 is 15000 plus 60000, the sum of both waits so far.
                tvTime.setText(TimeUtil.getHmsTime(75000));
                rbProgressbar3.setProgress(60000);
                // The next submission is labelled BP3.
                progress = 3;
                if (type) {
                    iscountdown = true;
                } else {
                    tvEntry3.setEnabled(true);
                    tvEntry3.setText("录入");
                }
                playAudio(3);
            }
        };

        timer4 = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long progress = 180000 - millisUntilFinished;
                rbProgressbar4.setProgress((int) progress);
                // Offset by 75000 to keep the same running clock across all three waits.
                tvTime.setText(TimeUtil.getHmsTime(progress + 75000));
                iscountdown = false;
            }

            @Override
            public void onFinish() {
                // 255000 is 15000 plus 60000 plus 180000, the end of the last wait.
                tvTime.setText(TimeUtil.getHmsTime(255000));
                rbProgressbar4.setProgress(180000);
                // Last stage, and unlike the earlier timers no sound plays here. The getTestInfo
                // call after the BP4 submission closes the activity.
                progress = 4;
                if (type) {
                    iscountdown = true;
                } else {
                    tvEntry4.setEnabled(true);
                    tvEntry4.setText("录入");
                }
            }
        };
    }

    @OnClick({R.id.pre_v_right, R.id.tv_manual, R.id.tv_equipment, R.id.tv_entry1, R.id.tv_entry2, R.id.tv_entry3, R.id.tv_entry4})
    public void onViewClicked(View view) {
        // Taps that beFastClick flags are dropped. The mode buttons set type before
        // showMeasureDialog reads it, and the entry buttons fix index before modifyOrEntry reads
        // that row.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                endTestShow();
                break;
            case R.id.tv_manual:
                type = true;
                showMeasureDialog();
                break;
            case R.id.tv_equipment:
                type = false;
                showMeasureDialog();
                break;
            case R.id.tv_entry1:
                index = 0;
                modifyOrEntry();
                break;
            case R.id.tv_entry2:
                index = 1;
                modifyOrEntry();
                break;
            case R.id.tv_entry3:
                index = 2;
                modifyOrEntry();
                break;
            case R.id.tv_entry4:
                index = 3;
                modifyOrEntry();
                break;
        }
    }

    /**
     * The label decides the mode: 修改, which showBloodPressureData sets only on rows it filled,
     * marks an edit, and any other label a new entry. The values come back in onActivityResult.
     */
    private void modifyOrEntry() {
        String s;
        if (index == 0) {
            s = CommonUtil.getEditText(tvEntry1);
        } else if (index == 1) {
            s = CommonUtil.getEditText(tvEntry2);
        } else if (index == 2) {
            s = CommonUtil.getEditText(tvEntry3);
        } else if (index == 3) {
            s = CommonUtil.getEditText(tvEntry4);
        } else {
            // Reached only for an index outside 0 to 3, which onViewClicked never sets.
            s = "";
        }
        beModify = TextUtils.equals(s, "修改");
        // onActivityResult does not check this request code, only the result code.
        startActivityForResult(EnterBloodPressureActivity.class, 4001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request with RESULT_OK and data is handled; a missing extra falls back to 60 for
        // that value.
        if (RESULT_OK == resultCode) {
            if (data != null) {
                systolicBlood = data.getIntExtra("value_1", 60);
                diastolicBlood = data.getIntExtra("value_2", 60);
                heartRate = data.getIntExtra("value_3", 60);
                // Edits apply only in manual mode. A device-mode result or a new entry is
                // submitted as the reading of the current stage.
                if (!type && beModify) {
                    modifyMeasurement();
                } else {
                    submitTestInfo();
                }
            }
        }
    }

    /**
     * 提交数据
     */
    private void submitTestInfo() {
        // Shows the wait dialog, which getTestInfo hides on success or the error path below hides
        // on failure.
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> params = new HashMap<>();
        bloodPressureEntityList.clear();
        // The stage picks the label; for example, progress 3 sends one entity tagged BP3. Only the
        // first reading also sends createTime.
        if (progress == 1) {
            bloodPressureEntityList.add(new BloodPressureEntity(systolicBlood, diastolicBlood, heartRate, "BP1", System.currentTimeMillis()));
            params.put("createTime", System.currentTimeMillis());
        } else if (progress == 2) {
            bloodPressureEntityList.add(new BloodPressureEntity(systolicBlood, diastolicBlood, heartRate, "BP2", System.currentTimeMillis()));
        } else if (progress == 3) {
            bloodPressureEntityList.add(new BloodPressureEntity(systolicBlood, diastolicBlood, heartRate, "BP3", System.currentTimeMillis()));
        } else if (progress == 4) {
            bloodPressureEntityList.add(new BloodPressureEntity(systolicBlood, diastolicBlood, heartRate, "BP4", System.currentTimeMillis()));
        }

        if (objectId != 0) {
            params.put("objectId", objectId);
        }

        params.put("type", Constants.TestType.POSTURALHYPOTENSION.name());
        // data is a JSON array string holding the single entity built above.
        params.put("data", new Gson().toJson(bloodPressureEntityList));
        NetService.getInstance().submitTestInfo(params)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<ObjectIdEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // A failed submission ends the whole test, yet still reports RESULT_OK to
                        // the caller.
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onResultNext(ObjectIdEntity data) {
                        // Keeps the returned id so later submissions, fetches and edits attach to
                        // the same test.
                        objectId = data.getObjectId();
                        getTestInfo();
                    }
                });
    }

    /**
     * 获取数据
     */
    public void getTestInfo() {
        // Fetches the whole record for objectId and redraws every row. The stage step below runs
        // only after new readings, not after edits.
        NetService.getInstance().getTestInfo(objectId, Constants.TestType.POSTURALHYPOTENSION.name())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<TestInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(TestInfoEntity data) {
                        hideProgress();
                        testInfoEntitys = data;
                        showBloodPressureData();
                        if (!beModify) {
                            // After BP1 the screen switches to the timed view, with data rows
                            // shown and the mode buttons hidden, and the 15 s wait starts.
                            if (progress == 1) {
                                playAudio(1);
                                ivImg.setImageResource(R.drawable.icon_lie_down2);
                                llBloodPressureData.setVisibility(View.VISIBLE);
                                llBottom.setVisibility(View.GONE);
                                tvInstructions.setVisibility(View.GONE);
                                tvStandingPrompt.setVisibility(View.VISIBLE);
                                timer2.start();
                            } else if (progress == 2) {
                                // After BP2 the 60 s wait starts, and after BP3 the 180 s wait.
                                timer3.start();
                                tvStandingPrompt.setText(String.format("%s", "保持站立1min"));
                            } else if (progress == 3) {
                                timer4.start();
                                tvStandingPrompt.setText(String.format("%s", "保持站立3min"));
                            } else if (progress == 4) {
                                // After BP4 the test is complete and the caller gets RESULT_OK.
                                showToast("测量完成");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 播放音频
     * 提示音播放两次，手动录入时播放完后提示“请录入测量血压”
     */
    private void playAudio(int type) {
        // The sound is chosen by the stage field, not by the parameter, which only drives the
        // manual-entry prompt. Shown callers pass the same number as the stage, 1 to 3.
        int stationType = R.raw.clap;
        switch (progress) {
            case 1:
                stationType = R.raw.clap;
                break;
            case 2:
                stationType = R.raw.customprompt;
                break;
            case 3:
                stationType = R.raw.clap;
                break;
            default:
                // Reached only at stage 4, which no shown caller plays a sound for.
                stationType = 0;
                break;
        }
        soundCount = 0;
        mp = MediaPlayer.create(this, stationType);
        // Fires after the first play and again after the replay. The first time it restarts the
        // player; the second time it may set the prompt. Here this.type is the mode field and type
        // is the parameter.
        mp.setOnCompletionListener(arg0 -> {
            if (soundCount == 0) {
                mp.start();
                soundCount++;
            } else if (!this.type && type == 2 && testInfoEntitys.getData().size() != 2) {
                tvStandingPrompt.setText(String.format("%s", "请录入测量血压"));
            } else if (!this.type && type == 3 && testInfoEntitys.getData().size() != 3) {
                tvStandingPrompt.setText(String.format("%s", "请录入测量血压"));
            }
        });
        mp.start();
        // The blink and the vibration start together with the sound.
        timer1.start();
        CommonUtil.requestVibrator(this);
    }

    /**
     * 显示血压数据
     */
    private void showBloodPressureData() {
        // Hides the entry column in device mode and shows it in manual mode.
        isShoeEntry(type);
        List<TestInfoEntity.DataBean> data = testInfoEntitys.getData();
        // Rows fill in order, one per record. For example, with three records rows 1 to 3 are set
        // and row 4 keeps what it showed before.
        if (data.size() > 0) {
            tvSystolicLood1.setText(String.format("%s", data.get(0).getSystolicBlood()));
            tvDiastolicBlood1.setText(String.format("%s", data.get(0).getDiastolicBlood()));
            tvHeartRate1.setText(String.format("%s", data.get(0).getHeartRate()));
            // With only one reading there is no verdict yet.
            tvName.setText("- -");
            tvName.setSelected(false);
            tvEntry1.setText("修改");
        }

        if (data.size() > 1) {
            tvSystolicLood2.setText(String.format("%s", data.get(1).getSystolicBlood()));
            tvDiastolicBlood2.setText(String.format("%s", data.get(1).getDiastolicBlood()));
            tvHeartRate2.setText(String.format("%s", data.get(1).getHeartRate()));
            // From two readings on, the verdict text and its selected state come from the server
            // flag isIsSick, and every redraw sets them again from that flag.
            tvName.setText(testInfoEntitys.isIsSick() ? "体位性低血压" : "非体位性低血压");
            tvName.setSelected(testInfoEntitys.isIsSick());
            tvEntry2.setText("修改");
        }
        if (data.size() > 2) {
            tvSystolicLood3.setText(String.format("%s", data.get(2).getSystolicBlood()));
            tvDiastolicBlood3.setText(String.format("%s", data.get(2).getDiastolicBlood()));
            tvHeartRate3.setText(String.format("%s", data.get(2).getHeartRate()));
            tvEntry3.setText("修改");
        }
        if (data.size() > 3) {
            tvSystolicLood4.setText(String.format("%s", data.get(3).getSystolicBlood()));
            tvDiastolicBlood4.setText(String.format("%s", data.get(3).getDiastolicBlood()));
            tvHeartRate4.setText(String.format("%s", data.get(3).getHeartRate()));
            tvEntry4.setText("修改");
        }
    }

    /**
     * 修改测量数据
     */
    public void modifyMeasurement() {
        // Sends new values for one stored reading. id carries the test's objectId, and objectId
        // carries the record id of row index. That row exists because its button reads 修改 only
        // after showBloodPressureData has filled it.
        Map<String, Object> params = new HashMap<>();
        if (objectId != 0) {
            params.put("id", objectId);
        }
        params.put("systolicBlood", systolicBlood);
        params.put("diastolicBlood", diastolicBlood);
        params.put("heartRate", heartRate);
        // Needs testInfoEntitys loaded and index below the data size.
        params.put("objectId", testInfoEntitys.getData().get(index).getId());
        params.put("type", Constants.TestType.POSTURALHYPOTENSION.name());
        NetService.getInstance().updateScenesData(params)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement jsonObject) {
                        showToast("已修改");
                        hideProgress();
                        // Redraws the rows. beModify is still true, so the stage does not advance
                        // and no timer restarts.
                        getTestInfo();
                    }
                });
    }


    /**
     * 结束测量提醒
     */
    private void endTestShow() {
        // Confirming finishes without setting a result; cancelling leaves the test running.
        TipDialog tipDialog = new TipDialog<>(this);
        tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener() {
            @Override
            public void onEnsureClick(Object data) {
                finish();
            }

            @Override
            public void onCancelClick(Object data) {

            }
        });
        tipDialog.show("结束测量本次测量将为无效");
    }

    /**
     * 弹出仪器测量提示弹框--是否开始测量
     */
    private void showMeasureDialog() {
        // type was set just before by onViewClicked, so it decides both the dialog text and what
        // confirming does.
        shouldMeasureDialog = new OrthostaticMeasureDialog(this, false, new TipDialog.OnOperatClickListener() {
            @Override
            public void onEnsureClick(Object data) {
                // 立即测量
                if (type) {
                    // The dialog stays open unless beBindDevice reaches its measuring branch.
                    beBindDevice();
                } else {
                    // Manual path: hides the device panel and opens entry directly, bypassing
                    // modifyOrEntry, so beModify keeps its current value and the result is handled
                    // as a new reading.
                    llInstrument.setVisibility(View.GONE);
                    startActivityForResult(EnterBloodPressureActivity.class, 4001);
                    shouldMeasureDialog.dismiss();
                }
            }

            @Override
            public void onCancelClick(Object data) {
                //取消
            }
        });
        shouldMeasureDialog.show(type ? "您已经安静平卧超过20分钟，并佩戴并打开血压计" : "您已经安静平卧超过20分钟", "取消", "开始测量");
    }

    private void isShoeEntry(boolean type) {
        // true hides the entry column label and all four entry buttons; false shows them.
        if (type) {
            tv1.setVisibility(View.GONE);
            tvEntry1.setVisibility(View.GONE);
            tvEntry2.setVisibility(View.GONE);
            tvEntry3.setVisibility(View.GONE);
            tvEntry4.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tvEntry1.setVisibility(View.VISIBLE);
            tvEntry2.setVisibility(View.VISIBLE);
            tvEntry3.setVisibility(View.VISIBLE);
            tvEntry4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否绑定设备测量
     */
    public void beBindDevice() {
        // The checks run in order: calibration on the stored user, then a live Bluetooth
        // connection. The first check that fails opens the matching device screen and leaves the
        // dialog open.
        if (!DataSharedPreferences.getUserBean().isCalibration()) {
            startActivity(DeviceSearchActivity.class);
        } else if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            startActivity(ConnectedDevicesActivity.class);
        } else {
            // Only when both checks pass does the device panel show and continuous measurement
            // start.
            isShoeEntry(true);
            llInstrument.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llBloodPressureData.setVisibility(View.VISIBLE);
            tvInstructions.setVisibility(View.GONE);
            beganMeasure();
            shouldMeasureDialog.dismiss();
        }
    }

    /**
     * 设备开始测量血压
     */
    private void beganMeasure() {
        // Starts continuous measurement under the user's nickname. The listener writes into the
        // same three fields that manual entry fills, so submitTestInfo handles both alike.
        DraraLorMeasureManager.getInstance().startContinueMeasure(DataSharedPreferences.getUserBean().getNickName(), new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {

            }

            @Override
            public void onError(int code, int error, String msg) {
                // A device error ends the test and returns RESULT_OK.
                showToast(msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onSuccess(int code, Object object) {

            }

            @Override
            public void onMeasuringValue(int measureType, MeasureResultResponse measuringValue) {
                // Each value is handled the same way: a non-negative reading is taken, -2 clears
                // it to 0 and shows - -, and any other negative value keeps the previous one.
                if (measuringValue.getSys() > -1) {
                    systolicBlood = measuringValue.getSys();
                    tvSystolicLood.setText(String.format("%s", measuringValue.getSys()));
                } else if (-2 == measuringValue.getSys()) {
                    systolicBlood = 0;
                    tvSystolicLood.setText("- -");
                }
                if (measuringValue.getDia() > -1) {
                    diastolicBlood = measuringValue.getDia();
                    tvDiastolicBlood.setText(String.format("%s", measuringValue.getDia()));
                } else if (-2 == measuringValue.getDia()) {
                    diastolicBlood = 0;
                    tvDiastolicBlood.setText("- -");
                }
                if (measuringValue.getHr() > -1) {
                    heartRate = measuringValue.getHr();
                    tvHeartRate.setText(String.format("%s", measuringValue.getHr()));
                } else if (-2 == measuringValue.getHr()) {
                    heartRate = 0;
                    tvHeartRate.setText("- -");
                }
                // Counts only complete readings while the gate is open. For example, readings 1 to
                // 5 just count, and reading 6 makes measureEffectiveNum 6 and submits.
                if (systolicBlood != 0 && diastolicBlood != 0 && heartRate != 0 && iscountdown) {
                    measureEffectiveNum++;
                    if (measureEffectiveNum > 5) {
                        // Closed before submitting, so further streamed values cannot start a
                        // second submission while this one runs.
                        iscountdown = false;
                        submitTestInfo();
                    }
                }
            }

            @Override
            public void onMeasuringWave(int waveType, int measureType, int waveValue) {

            }
        });
    }

    /**
     * 返回
     */
    private long logTime = 0;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at 0 ms shows the toast, one at 1500 ms
        // finishes, and one at 2500 ms would only show the toast again. logTime starts at 0, so
        // the first press only shows the toast.
        long currentTime = System.currentTimeMillis();
        if (currentTime - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出测量");
            logTime = currentTime;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All timers are cancelled so no onFinish touches views or starts audio after destroy. The
        // player is then released, and the device measurement, its listener and the scan are
        // stopped.
        if (timer2 != null) {
            timer2.cancel();
        }
        if (timer3 != null) {
            timer3.cancel();
        }
        if (timer4 != null) {
            timer4.cancel();
        }
        if (timer1 != null) {
            timer1.cancel();
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }
        DraraLorMeasureManager.getInstance().stopMeasure(7, 1, null);
        DraraLorMeasureManager.getInstance().cleanMeasureListener();
        DraraLorBluetoothManager.getInstance().stopScan();
    }
}
