/*
 * Collects one blood pressure reading for the supine hypertension test and submits it. The manual
 * and equipment buttons each start a measuring screen for a result; when one returns RESULT_OK
 * with data, onActivityResult builds a single BloodPressureEntity and submitTestInfo posts it as
 * JSON. A successful post sets RESULT_OK and closes this screen, which the intro and list screens
 * react to. Leaving through the end dialog or a double back press closes it with no result.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.BloodPressureEntity;
import com.dorrerio.heart.partner.entities.ObjectIdEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupineHypertensionEntryActivity extends BaseSwipeBackActivity {

    TextView preVRight;
    /**
     * Holds the one reading being submitted; a reading the server refused is replaced by the next.
     */
    private List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that only showed the toast; it is 0 until the
     * first press.
     */
    private long logTime;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setText("结束");
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                endTestShow();
                break;
            case R.id.tv_manual:
                // Both launches use request code 4001, and onActivityResult does not tell them
                // apart.
                startActivityForResult(BluetoothMeasurementActivity.class, 4001);
                break;
            case R.id.tv_equipment:
                startActivityForResult(EnterBloodPressureActivity.class, 4001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK without an intent is ignored, so nothing is submitted.
        if (RESULT_OK == resultCode && null != data) {
            bloodPressureEntityList.clear();
            // The three extras go to the constructor in order, each falling back to 60 when
            // absent, followed by the "BP1" label and the current time in milliseconds.
            bloodPressureEntityList.add(new BloodPressureEntity(data.getIntExtra("value_1", 60), data.getIntExtra("value_2", 60), data.getIntExtra("value_3", 60)
                    , "BP1", System.currentTimeMillis()));
            submitTestInfo();
        }

    }

    /**
     * Blocks with the progress dialog until the server answers. The request body has type set to
     * the SUPINEHYPERTENSION enum name and data set to the list serialized by Gson as a JSON
     * array.
     */
    private void submitTestInfo() {
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> map = new HashMap<>();
        map.put("type", Constants.TestType.SUPINEHYPERTENSION.name());
        map.put("data", new Gson().toJson(bloodPressureEntityList));
        NetService.getInstance().submitTestInfo(map)
                .compose(this.<ObjectIdEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<ObjectIdEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the screen stays open, so another measurement can be taken.
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(ObjectIdEntity result) {
                        hideProgress();
                        showToast("测量完成");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 结束测量
     */
    private void endTestShow() {
        // Confirming finishes without setResult, so callers receive no RESULT_OK and the
        // measurement is dropped; cancelling does nothing beyond closing the dialog.
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener() {
            @Override
            public void onEnsureClick(Object tag) {
                finish();
            }

            @Override
            public void onCancelClick(Object tag) {

            }
        });

        tipDialog.show("结束测量本次测量将为无效");

    }

    @Override
    public void onBackPressed() {
        long curentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. For example, with logTime at 9000, a press at 10000
        // gives 1000 and finishes; a press at 12500 gives 3500, so the toast shows and logTime
        // becomes 12500. The first press always toasts, since logTime starts at 0.
        if (curentTime - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出测量");
            logTime = curentTime;
        }
    }


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_supine_hypertension_entry;
    }

    @Override
    protected String getTitleText() {
        return "仰卧位高血压";
    }


}
