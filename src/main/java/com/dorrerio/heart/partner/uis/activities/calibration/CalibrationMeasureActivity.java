/*
 * Runs a blood-pressure calibration measurement and then forwards to the next step. initViews
 * starts a once-per-second elapsed-time counter on a WeakHandler. It also starts calibration
 * through DraraLorMeasureManager with the user's nickname and draws each ECG and pulse sample on
 * two wave views. On success it stops the measurement and opens CalibratorActivity or
 * ManualActivity, depending on the "value_1" extra. A RESULT_OK from that screen is passed back to
 * the caller before this screen finishes. onDestroy stops the timer, the measurement and any scan.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class CalibrationMeasureActivity extends BaseSwipeBackActivity implements IWeakHandler {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cp_progress)
    CircleProgress npProgress;
    @BindView(R.id.ppg_ecg_wave)
    WaveByEraseView ppgEcgWave;
    @BindView(R.id.ppg_pulse_wave)
    WaveByEraseView ppgPulseWave;

    /**
     * Set from the "value_1" extra inside getTitleText, which measureFinish relies on; it is false
     * when the extra is absent.
     */
    private boolean calibrator;
    /**
     * Elapsed seconds, shown and then incremented on each handler tick.
     */
    private int countDown;
    private boolean isDetached;
    private WeakHandler mHandler;

    @Override
    protected String getTitleText() {
        calibrator = getIntent().getBooleanExtra("value_1", false);
        return "血压测量";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_calibration_measure;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ppgEcgWave.setWaveColor(0xFFD34860);
        ppgPulseWave.setWaveColor(0xFF43D2C0);
        mHandler = new WeakHandler(this);
        // Message 0 with no delay shows "0S" at once, and handleMessage then reschedules itself
        // every 1000 ms.
        mHandler.sendEmptyMessage(0);
        DraraLorMeasureManager.getInstance().startCalibarteNibp(DataSharedPreferences.getUserBean().getNickName(),
                new DraraLorBluetoothListener() {
                    @Override
                    public void onMeasuringWave(int i, int ecgValue, int pulseValue) {
                        // The thread of the SDK callback is not assumed, so the wave views are
                        // updated on the UI thread.
                        CalibrationMeasureActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ppgEcgWave.putData(ecgValue);
                                ppgPulseWave.putData(pulseValue);
                            }
                        });
                    }

                    @Override
                    public void onScanDevice(DeviceInfo deviceInfo) {
                    }

                    @Override
                    public void onSuccess(int i, Object obj) {
                        measureFinish();
                    }

                    @Override
                    public void onError(int i, int i2, String s) {
                        // An error only shows a toast; the measurement is not stopped and the
                        // timer keeps counting.
                        showToast(String.format("标定失败:%s", s));
                    }

                    @Override
                    public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

                    }
                });
    }

    private void measureFinish() {
        DraraLorMeasureManager.getInstance().stopMeasure(4, 1, null);
        if (calibrator) {
            // Both branches use request code 4001, but onActivityResult below checks only the
            // resultCode.
            startActivityForResult(CalibratorActivity.class, 4001);
        } else {
            startActivityForResult(ManualActivity.class, 4001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded; finishing then also closes CalibrationActivity, which ends
        // on any result for 4001, while other results leave this screen open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // handleMessage always posts the next tick, so removing the pending message 0 is what ends
        // the loop.
        mHandler.removeMessages(0);
        isDetached = true;
        DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);
        DraraLorBluetoothManager.getInstance().stopScan();
        super.onDestroy();
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void handleMessage(Message msg) {
        // Post-increment shows the old value; for example, the third tick shows "2S" and leaves
        // countDown at 3.
        tvTime.setText(String.format("%sS", countDown++));
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
