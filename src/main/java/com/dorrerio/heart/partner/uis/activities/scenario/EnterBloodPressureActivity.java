/*
 * Screen for entering systolic, diastolic and third blood-pressure readings by hand, either with
 * three rulers or by taking readings from the Bluetooth measurement screen, and returning them to
 * the caller. getTitleText reads the launch extras into fields, and initViews then uses those
 * fields to fill the text views and rulers, so it depends on getTitleText having run first. Each
 * ruler listener writes its reading back into value1, value2 or value3. Those fields are then sent
 * back either from the commit button or straight from a measurement result.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * Description:手动录入
 */
public class EnterBloodPressureActivity extends BaseSwipeBackActivity {

    TextView tvStatus;
    TextView tvShrinkageNum;
    RulerView rulerShrinkage;
    TextView tvDiastolicNum;
    RulerView rulerDiastolic;
    TextView tvBloodPressureNum;
    RulerView rulerBloodPressure;
    TextView tvAutomaticMeasurement;

    /**
     * Taken from the "value_1" extra; values 1 to 4 pick the status heading, and any other value
     * leaves the heading as the layout set it.
     */
    private int type = 1;
    /**
     * value1, value2 and value3 are the live readings. Committing returns them as "value_1" to
     * "value_3", shifted one key down from how they arrived.
     */
    private int value1;
    private int value2;
    private int value3;
    private boolean isChildren;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Children get no automatic-measurement button, so the only way out with a result is the
        // commit button.
        tvAutomaticMeasurement.setVisibility(isChildren ? View.GONE : View.VISIBLE);
        switch (type) {
            case 1:
                tvStatus.setText("录入BP1血压心率");
                break;
            case 2:
                tvStatus.setText("录入BP2血压心率");
                break;
            case 3:
                tvStatus.setText("录入BP3血压心率");
                break;
            case 4:
                tvStatus.setText("录入BP4血压心率");
                break;
        }
        tvShrinkageNum.setText(String.format("%s", value1));
        rulerShrinkage.setValue(value1, 20, 240, 1);
        // The listener truncates the ruler's value to int before storing and showing it. For
        // example, 118.7 becomes 118.
        rulerShrinkage.setOnValueChangeListener(value -> {
            value1 = (int) value;
            tvShrinkageNum.setText(String.format("%s", value1));
        });

        tvDiastolicNum.setText(String.format("%s", value2));
        rulerDiastolic.setValue(value2, 20, 200, 1);
        rulerDiastolic.setOnValueChangeListener(value -> {
            value2 = (int) value;
            tvDiastolicNum.setText(String.format("%s", value2));
        });

        tvBloodPressureNum.setText(String.format("%s", value3));
        rulerBloodPressure.setValue(value3, 20, 200, 1);
        rulerBloodPressure.setOnValueChangeListener(value -> {
            value3 = (int) value;
            tvBloodPressureNum.setText(String.format("%s", value3));
        });
    }

    public void onViewClicked(View view) {
        // When beFastClick reports true, the click is dropped and nothing else happens.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_automatic_measurement:
                startActivityForResult(BluetoothMeasurementActivity.class, 4001);
                break;
            case R.id.tv_commit:
                Intent intent = new Intent();
                intent.putExtra("value_1", value1);
                intent.putExtra("value_2", value2);
                intent.putExtra("value_3", value3);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data is used regardless of requestCode. Missing extras fall
        // back to 115, 75 and 60, and the screen then passes the readings on and closes without a
        // commit click. A cancelled result leaves the screen open.
        if (RESULT_OK == resultCode && data != null) {
            value1 = data.getIntExtra("value_1", 115);
            value2 = data.getIntExtra("value_2", 75);
            value3 = data.getIntExtra("value_3", 60);
            Intent intent = new Intent();
            intent.putExtra("value_1", value1);
            intent.putExtra("value_2", value2);
            intent.putExtra("value_3", value3);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        type = getIntent().getIntExtra("value_1", 1);
        // A missing or zero extra is replaced by a default. For example, no "value_2" gives value1
        // = 115, and a "value_3" of 80 gives value2 = 80.
        value1 = getIntent().getIntExtra("value_2", 0) == 0 ? 115 : getIntent().getIntExtra("value_2", 0);
        value2 = getIntent().getIntExtra("value_3", 0) == 0 ? 75 : getIntent().getIntExtra("value_3", 0);
        value3 = getIntent().getIntExtra("value_4", 0) == 0 ? 60 : getIntent().getIntExtra("value_4", 0);
        isChildren = getIntent().getBooleanExtra("value_5", false);
        return "手动录入";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_enter_blood_pressure;
    }
}
