/*
 * Shows a paged list of POSTHYPOTENSION test records, each holding up to three blood-pressure
 * readings, and lets the user add a new record or enter or change one reading of an existing
 * record. loadData fills mItems page by page, and the adapter draws three reading slots per
 * record. Tapping a slot goes through dealClick, which stores the record, slot number and alias in
 * fields and starts a measurement screen under request code 5000. onActivityResult reads the
 * returned values and sends them to the open input dialog, to modifyMeasurement or to inputData.
 * The slot fields must last between those two calls, so they are saved and restored with the
 * instance state.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.BloodPressureEntity;
import com.dorrerio.heart.partner.entities.MeasurementListEntity;
import com.dorrerio.heart.partner.entities.ObjectIdEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.BloodPressureInputDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.listeners.OnClickWithObjects;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostprandialHypotensionListActivity extends BaseStateRefreshingLoadingActivity<MeasurementListEntity> {
    /**
     * mitem, beModify, index and indexAlias describe the slot last tapped in dealClick and are
     * read again when its result arrives.
     */
    private MeasurementListEntity mitem;
    private boolean beModify;
    private int index = 1;
    /**
     * The reading last returned under request code 5000; each value falls back to 60 when the
     * result intent lacks it.
     */
    private int systolic, diastolic, heartRate;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Restoring these lets a result that arrives after the activity was recreated still reach
        // the right record and slot; index falls back to 1 and indexAlias to BP2.
        if (savedInstanceState != null) {
            mitem = new Gson().fromJson(savedInstanceState.getString("mitem"), MeasurementListEntity.class);
            beModify = savedInstanceState.getBoolean("beModify");
            index = savedInstanceState.getInt("index", 1);
            indexAlias = savedInstanceState.getString("indexAlias", "BP2");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mitem is written only when set, so a restore without the key leaves it null, since Gson
        // returns null for a null string.
        if (mitem != null) {
            outState.putString("mitem", new Gson().toJson(mitem));
        }
        outState.putBoolean("beModify", beModify);
        outState.putInt("index", index);
        outState.putString("indexAlias", indexAlias);
    }
    /**
     * Request body shared by the add, input and modify paths; each clears it before filling it, so
     * it holds one request at a time.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * Holds the single reading that inputData sends; it is cleared before each use.
     */
    private List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
    /**
     * BP1, BP2 or BP3, set by dealClick to match the tapped slot and sent with a new reading in
     * inputData.
     */
    private String indexAlias = "BP2";
    @Override
    protected MultiItemTypeAdapter<MeasurementListEntity> getAdapter() {
        return new BaseAdapter<MeasurementListEntity>(this, R.layout.item_postural_hypotension_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, MeasurementListEntity item, int position) {
                holder.setTypeface(CommonUtil.getDin_bold_otf(), R.id.tv_systolic_lood1, R.id.tv_diastolic_blood1,
                        R.id.tv_heart_rate1, R.id.tv_systolic_lood2, R.id.tv_diastolic_blood2, R.id.tv_heart_rate2,
                        R.id.tv_systolic_lood3, R.id.tv_diastolic_blood3, R.id.tv_heart_rate3);
                holder.setSelected(R.id.tv_name, item.isIsSick());
                holder.setText(R.id.tv_time, TimeUtil.getTimeItalic(item.getCreateTime()));
                // Slots 1 to 3 show the readings at data index 0 to 2, or "- -" when the record
                // has fewer; a record with two readings fills slots 1 and 2 and dashes slot 3.
                if (item.getData().size() > 0) {
                    holder.setText(R.id.tv_systolic_lood1, item.getData().get(0).getSystolicBlood() + "");
                    holder.setText(R.id.tv_diastolic_blood1, item.getData().get(0).getDiastolicBlood() + "");
                    holder.setText(R.id.tv_heart_rate1, item.getData().get(0).getHeartRate() + "");
                } else {
                    holder.setText(R.id.tv_systolic_lood1, "- -");
                    holder.setText(R.id.tv_diastolic_blood1, "- -");
                    holder.setText(R.id.tv_heart_rate1, "- -");
                }
                if (item.getData().size() > 1) {
                    holder.setText(R.id.tv_systolic_lood2, item.getData().get(1).getSystolicBlood() + "");
                    holder.setText(R.id.tv_diastolic_blood2, item.getData().get(1).getDiastolicBlood() + "");
                    holder.setText(R.id.tv_heart_rate2, item.getData().get(1).getHeartRate() + "");
                } else {
                    holder.setText(R.id.tv_systolic_lood2, "- -");
                    holder.setText(R.id.tv_diastolic_blood2, "- -");
                    holder.setText(R.id.tv_heart_rate2, "- -");
                }
                if (item.getData().size() > 2) {
                    holder.setText(R.id.tv_systolic_lood3, item.getData().get(2).getSystolicBlood() + "");
                    holder.setText(R.id.tv_diastolic_blood3, item.getData().get(2).getDiastolicBlood() + "");
                    holder.setText(R.id.tv_heart_rate3, item.getData().get(2).getHeartRate() + "");
                } else {
                    holder.setText(R.id.tv_systolic_lood3, "- -");
                    holder.setText(R.id.tv_diastolic_blood3, "- -");
                    holder.setText(R.id.tv_heart_rate3, "- -");
                }
                // A slot button reads 修改 when its reading exists and 录入 otherwise, and slots 2 and
                // 3 are enabled only once the slot before has a reading, so readings are entered
                // in order. With one reading, slot 1 shows 修改, slot 2 shows 录入 and is enabled, and
                // slot 3 is disabled.
                holder.setText(R.id.tv_entry1, item.getData().size() > 0 ? "修改" : "录入");
                holder.setText(R.id.tv_entry2, item.getData().size() > 1 ? "修改" : "录入");
                holder.setEnabled(R.id.tv_entry2, item.getData().size() > 0);
                holder.setText(R.id.tv_entry3, item.getData().size() > 2 ? "修改" : "录入");
                holder.setEnabled(R.id.tv_entry3, item.getData().size() > 1);
                // The verdict text from isIsSick appears only from two readings on; with fewer the
                // name shows dashes, though its selected state still follows isIsSick.
                if (item.getData().size() < 2) {
                    holder.setText(R.id.tv_name, "- -");
                } else {
                    holder.setText(R.id.tv_name, item.isIsSick() ? "低血压" : "正常");
                }
                // The listener carries the bound record, so dealClick gets the tapped record
                // without looking up the adapter position.
                OnClickWithObjects onClick = new OnClickWithObjects(item) {
                    @Override
                    public void onClick(View v, Object[] objects) {
                        dealClick((TextView) v, (MeasurementListEntity) objects[0]);
                    }
                };
                holder.setOnClickListener(R.id.tv_entry1, onClick);
                holder.setOnClickListener(R.id.tv_entry2, onClick);
                holder.setOnClickListener(R.id.tv_entry3, onClick);

                // TextUtils.isEmpty treats null as empty, so a missing result or advice hides its
                // section.
                if (TextUtils.isEmpty(item.getResult())) {
                    holder.setVisible(R.id.ll_results, false);
                } else {
                    holder.setVisible(R.id.ll_results, true);
                    holder.setText(R.id.tv_results, item.getResult());
                }

                if (TextUtils.isEmpty(item.getAdvice())) {
                    holder.setVisible(R.id.ll_advice, false);
                } else {
                    holder.setVisible(R.id.ll_advice, true);
                    holder.setText(R.id.tv_advice, item.getAdvice());
                }
            }
        };
    }

    /**
     * beModify comes from the button's current label, so it relies on convert having shown 修改 only
     * where a reading exists; because of that, data index index - 1 exists whenever the prefill
     * below runs. Example: tapping 修改 on slot 2 sets index 2 and alias BP2, puts 2 in value_1 and
     * fills value_2 to value_4 from the reading at data index 1.
     */
    private void dealClick(TextView textView, MeasurementListEntity item) {
        mitem = item;
        beModify = TextUtils.equals("修改", CommonUtil.getEditText(textView));
        switch (textView.getId()) {
            case R.id.tv_entry1:
                index = 1;
                indexAlias = "BP1";
                break;
            case R.id.tv_entry2:
                index = 2;
                indexAlias = "BP2";
                break;
            case R.id.tv_entry3:
                index = 3;
                indexAlias = "BP3";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("value_1", index);
        if (beModify) {
            bundle.putInt("value_2", item.getData().get(index - 1).getSystolicBlood());
            bundle.putInt("value_3", item.getData().get(index - 1).getDiastolicBlood());
            bundle.putInt("value_4", item.getData().get(index - 1).getHeartRate());
        }
        // Both screens are started with the same bundle and request code 5000, so onActivityResult
        // handles their results the same way.
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            startActivityForResult(BluetoothMeasurementActivity.class, 5000, bundle);
        } else {
            startActivityForResult(EnterBloodPressureActivity.class, 5000, bundle);
        }
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void loadData(int page) {
        // Asks for page `page` with 30 records per page of this test type.
        NetService.getInstance().scenesTestList(Constants.TestType.POSTHYPOTENSION.name(), page, 30)
                .compose(this.<PageListEntity<MeasurementListEntity>>bindLifeCycle()).subscribe(new CustomApiCallback<PageListEntity<MeasurementListEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                loadingComplete(false, 10000);
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(PageListEntity<MeasurementListEntity> listEntity) {
                // Page 1 clears mItems so a refresh replaces the list; later pages append to it.
                if (page == 1) {
                    mItems.clear();
                }
                if (CommonUtil.isNotEmpty(listEntity.getContent())) {
                    mItems.addAll(listEntity.getContent());
                }
                // The total page count is passed to loadingComplete.
                loadingComplete(true, listEntity.getTotalPages());
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_postprandial_hypotension_list;
    }

    @Override
    protected String getTitleText() {
        return "餐后低血压";
    }

    /**
     * Called for the add button through the view binding; beFastClick drops rapid repeat taps.
     */
    public void onViewClicked(View view) {
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_add:
                bloodPressureInput();
                break;
        }
    }

    private BloodPressureInputDialog bloodPressureInputDialog;

    private void bloodPressureInput() {
        // The dialog callback builds a new record with no objectId, holding the dialog's readings
        // as JSON and the current time, and submits it. While this dialog is showing, a reading
        // returned under 5000 is put into the dialog instead of being submitted.
        bloodPressureInputDialog = new BloodPressureInputDialog(this, list -> {
            map.clear();
            map.put("type", Constants.TestType.POSTHYPOTENSION.name());
            map.put("data", new Gson().toJson(list));
            map.put("createTime", System.currentTimeMillis());
            submitData(map);
        });
        bloodPressureInputDialog.show();
    }

    /**
     * On success and on failure the input dialog is dismissed if one was ever created; only on
     * success is the list refreshed. The field keeps the dismissed dialog, which is why
     * onActivityResult also checks isShowing.
     */
    private void submitData( Map<String, Object> map) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().submitTestInfo(map).compose(this.<ObjectIdEntity>bindLifeCycle()).subscribe(new CustomApiCallback<ObjectIdEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
                if (bloodPressureInputDialog != null) {
                    bloodPressureInputDialog.dismiss();
                }
            }

            @Override
            protected void onResultNext(ObjectIdEntity objectIdEntity) {
                hideProgress();
                if (bloodPressureInputDialog != null) {
                    bloodPressureInputDialog.dismiss();
                }
                autoRefresh();
            }
        });
    }

    /**
     * Adds one reading to the existing record mitem by sending its objectId with a one-element
     * list of the returned values, the slot alias and the current time. Needs mitem set by
     * dealClick or by restored state.
     */
    private void inputData(){
        map.clear();
        bloodPressureEntityList.clear();
        bloodPressureEntityList.add(new BloodPressureEntity(systolic, diastolic, heartRate, indexAlias, System.currentTimeMillis()));
        map.put("objectId", mitem.getObjectId());
        map.put("type", Constants.TestType.POSTHYPOTENSION.name());
        map.put("data", new Gson().toJson(bloodPressureEntityList));
        submitData(map);
    }

    /**
     * Changes one saved reading: "id" carries the record's objectId, and "objectId" carries the id
     * of the reading in the tapped slot, with the new values. On success it shows a toast and
     * refreshes the list.
     */
    public void modifyMeasurement() {
        map.clear();
        map.put("id", mitem.getObjectId());
        map.put("systolicBlood", systolic);
        map.put("diastolicBlood", diastolic);
        map.put("heartRate", heartRate);
        // index runs from 1 to 3, so index - 1 picks data index 0 to 2.
        map.put("objectId", mitem.getData().get(index - 1).getId());
        map.put("type", Constants.TestType.POSTHYPOTENSION.name());
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().updateScenesData(map).compose(this.<JsonElement>bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(JsonElement jsonElement) {
                showToast("已修改");
                hideProgress();
                autoRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled measurement leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5000:
                    systolic = data.getIntExtra("value_1", 60);
                    diastolic = data.getIntExtra("value_2", 60);
                    heartRate = data.getIntExtra("value_3", 60);
                    // An open add dialog takes the values; otherwise beModify chooses the path.
                    // Tapping 录入 on slot 2 sets beModify to false, so the reading is appended as
                    // BP2 through inputData.
                    if (bloodPressureInputDialog != null && bloodPressureInputDialog.isShowing()) {
                        bloodPressureInputDialog.showBloodPressureData(systolic, diastolic, heartRate);
                    } else {
                        if (beModify) {
                            modifyMeasurement();
                        } else {
                            inputData();
                        }
                    }
                    break;
                // A result under 4001 only reloads the list.
                case 4001:
                    autoRefresh();
                    break;
            }
        }
    }

    /**
     * Uses a light status bar with the white_normal colour.
     */
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
