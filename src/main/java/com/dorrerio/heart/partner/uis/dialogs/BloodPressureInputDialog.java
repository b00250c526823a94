/*
 * Collects up to three blood pressure readings, one per row of labels, and hands them to a
 * listener. Clicking a row's entry label records which row is being filled and whether it already
 * holds a reading. It then starts either a Bluetooth measurement screen or a manual entry screen
 * for a result, using the activity captured in initView. The reading comes back through
 * showBloodPressureData, which stores it in the list and redraws the rows, and the determine label
 * passes the list on. Because index, indexAlias and beModify carry the row state from the click to
 * that later call, each result must arrive before another row is clicked.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.BloodPressureEntity;
import com.dorrerio.heart.partner.uis.activities.scenario.BluetoothMeasurementActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.EnterBloodPressureActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureInputDialog extends BaseDialog {

    TextView tvName;
    TextView tvTime;

    TextView tvSystolicLood1;
    TextView tvDiastolicBlood1;
    TextView tvHeartRate1;
    TextView tvEntry1;
    TextView tvSystolicLood2;
    TextView tvDiastolicBlood2;
    TextView tvHeartRate2;
    TextView tvEntry2;
    TextView tvSystolicLood3;
    TextView tvDiastolicBlood3;
    TextView tvHeartRate3;
    TextView tvEntry3;

    private OnBloodPressureDataListener onBloodPressureDataListener;
    /**
     * Holds readings in row order, with element i belonging to row i+1; this relies on rows being
     * filled one after another.
     */
    private List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
    /**
     * index (1 to 3) and indexAlias name the row of the last entry click; the defaults match row
     * one.
     */
    private int index = 1;
    private String indexAlias = "BP1";
    private int systolicPressure;
    private int diastolicPressure;
    private int heartRate;
    /**
     * Set in initView and used by startEntry to launch screens, so initView must have run before
     * any entry click.
     */
    private Activity curentActivity;
    private boolean beModify;

    public BloodPressureInputDialog(Context context, OnBloodPressureDataListener onBloodPressureDataListener) {
        super(context);
        this.onBloodPressureDataListener = onBloodPressureDataListener;
    }

    @Override
    public void initView() {
        tvTime.setText(TimeUtil.getTimeDuration(System.currentTimeMillis()));
        curentActivity = ActivityUtil.getCurrentActivity();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_blood_pressure_input;
    }

    @Override
    public Double setWithPercent() {
        return 0.8;
    }

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_entry1:
                // A row labelled 修改 already holds a reading, so the result replaces it instead of
                // being appended. The row's current values are read back and sent along as extras.
                beModify = TextUtils.equals("修改", CommonUtil.getEditText(tvEntry1));
                systolicPressure = CommonUtil.getBloodPressure(tvSystolicLood1);
                diastolicPressure = CommonUtil.getBloodPressure(tvDiastolicBlood1);
                heartRate=CommonUtil.getBloodPressure(tvHeartRate1);
                index = 1;
                indexAlias = "BP1";
                startEntry();
                break;
            case R.id.tv_entry2:
                beModify = TextUtils.equals("修改", CommonUtil.getEditText(tvEntry2));
                systolicPressure = CommonUtil.getBloodPressure(tvSystolicLood2);
                diastolicPressure = CommonUtil.getBloodPressure(tvDiastolicBlood2);
                heartRate=CommonUtil.getBloodPressure(tvHeartRate2);
                index = 2;
                indexAlias = "BP2";
                startEntry();
                break;
            case R.id.tv_entry3:
                beModify = TextUtils.equals("修改", CommonUtil.getEditText(tvEntry3));
                systolicPressure = CommonUtil.getBloodPressure(tvSystolicLood3);
                diastolicPressure = CommonUtil.getBloodPressure(tvDiastolicBlood3);
                heartRate=CommonUtil.getBloodPressure(tvHeartRate3);
                index = 3;
                indexAlias = "BP3";
                startEntry();
                break;
            case R.id.tv_determine:
                // An empty list shows a toast and nothing reaches the listener. Otherwise the
                // listener receives the list object itself, and the dialog is not dismissed here.
                if (bloodPressureEntityList.size() == 0) {
                    ToastUtils.showToast(mContext, "请录入血压数据", 1);
                    return;
                }
                getBloodPressureData();
                break;
        }
    }

    private void getBloodPressureData() {
        if (onBloodPressureDataListener != null) {
            onBloodPressureDataListener.BloodPressureData(bloodPressureEntityList);
        }
    }

    private void startEntry() {
        Intent intent;
        // The Bluetooth screen is used only while the SDK reports a connected device; otherwise
        // the manual screen opens. Both receive the row number and the row's current systolic,
        // diastolic and heart-rate values as value_1 to value_4.
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            intent = new Intent(curentActivity, BluetoothMeasurementActivity.class);
        } else {
            intent = new Intent(curentActivity, EnterBloodPressureActivity.class);
        }
        intent.putExtra("value_1", index);
        intent.putExtra("value_2", systolicPressure);
        intent.putExtra("value_3", diastolicPressure);
        intent.putExtra("value_4",heartRate);
        // The result arrives at curentActivity under request code 5000, not at this dialog.
        curentActivity.startActivityForResult(intent, 5000);
    }

    public void showBloodPressureData(int systolicBlood, int diastolicBlood, int hearteRate) {
        // Stamps the reading with the alias of the row last clicked and the current time.
        BloodPressureEntity bloodPressureEntity = new BloodPressureEntity(systolicBlood, diastolicBlood, hearteRate, indexAlias, System.currentTimeMillis());
        // Example: after rows one and two are filled, clicking row one sets beModify and index 1,
        // so set(0, ...) replaces the first reading and the size stays 2. A new entry on row two,
        // with one reading in the list, appends at position 1, which matches the row.
        if (beModify) {
            bloodPressureEntityList.set(index - 1, bloodPressureEntity);
        } else {
            bloodPressureEntityList.add(bloodPressureEntity);
        }
        // Each row is redrawn from the list whenever the list is long enough. Filling a row
        // enables the next row's entry label and sets it to 录入, so rows open one at a time.
        if (bloodPressureEntityList.size() > 0) {
            tvSystolicLood1.setText(bloodPressureEntityList.get(0).getSystolicBlood() + "");
            tvDiastolicBlood1.setText(bloodPressureEntityList.get(0).getDiastolicBlood() + "");
            tvHeartRate1.setText(bloodPressureEntityList.get(0).getHeartRate() + "");
            tvEntry1.setText("修改");
            tvEntry2.setText("录入");
            tvEntry2.setEnabled(true);
        }
        if (bloodPressureEntityList.size() > 1) {
            tvSystolicLood2.setText(bloodPressureEntityList.get(1).getSystolicBlood() + "");
            tvDiastolicBlood2.setText(bloodPressureEntityList.get(1).getDiastolicBlood() + "");
            tvHeartRate2.setText(bloodPressureEntityList.get(1).getHeartRate() + "");
            tvEntry2.setText("修改");
            tvEntry3.setText("录入");
            tvEntry3.setEnabled(true);
        }
        if (bloodPressureEntityList.size() > 2) {
            tvSystolicLood3.setText(bloodPressureEntityList.get(2).getSystolicBlood() + "");
            tvDiastolicBlood3.setText(bloodPressureEntityList.get(2).getDiastolicBlood() + "");
            tvHeartRate3.setText(bloodPressureEntityList.get(2).getHeartRate() + "");
            tvEntry3.setText("修改");
        }
    }

    public interface OnBloodPressureDataListener {
        void BloodPressureData(List<BloodPressureEntity> bloodPressureEntities);
    }
}
