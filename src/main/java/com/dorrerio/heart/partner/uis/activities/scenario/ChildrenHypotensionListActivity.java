/*
 * Shows a child's blood-pressure scenario records page by page, each with up to three readings,
 * and collects new or changed readings. Tapping a slot's entry button stores the record, the slot
 * and the add-or-modify choice in fields, then opens a Bluetooth or manual measurement screen
 * under request 5000. onActivityResult passes the returned values to the open add-record dialog,
 * to modifyMeasurement or to inputData. mitem, beModify, index and indexAlias survive recreation
 * through the instance-state bundle. Each successful submit or change ends in autoRefresh.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.dorrerio.heart.partner.uis.dialogs.ChildrenBloodPressureInputDialog;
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

public class ChildrenHypotensionListActivity extends BaseStateRefreshingLoadingActivity<MeasurementListEntity> {

    /**
     * Filled by the view binding; shows the child's name and closes the screen when clicked.
     */
    TextView preVRight;
    private long childrenId;
    /**
     * Slot of the reading being entered or changed, from 1 to 3, used as data index index - 1.
     */
    private int index = 1;
    /**
     * Shared request body; each submit path clears it first so keys from an earlier request do not
     * carry over.
     */
    Map<String, Object> map = new HashMap<>();
    private List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
    private ChildrenBloodPressureInputDialog bloodPressureInputDialog;
    /**
     * Last values returned by the measurement screen, read by inputData and modifyMeasurement.
     */
    private int systolicBlood, diastolicBlood, heartRate;
    /**
     * Record whose entry button was tapped last; inputData and modifyMeasurement dereference it,
     * so they depend on dealClick or a restore having set it.
     */
    private MeasurementListEntity mitem;
    /**
     * True when the tapped button showed "修改", which convert sets only for slots that already hold
     * a reading.
     */
    private boolean beModify;
    private String childrenName;
    /**
     * Slot tag stored with a new reading; dealClick sets "BP1", "BP2" or "BP3" to match index.
     */
    private String indexAlias = "BP2";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Restores the pending entry after recreation; the fallbacks equal the field initializers,
        // and a missing mitem string leaves mitem null.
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
        // Stored as Gson JSON, the form init reads back; skipped while no entry has been tapped.
        if (mitem != null) {
            outState.putString("mitem", new Gson().toJson(mitem));
        }
        outState.putBoolean("beModify", beModify);
        outState.putInt("index", index);
        outState.putString("indexAlias", indexAlias);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // childrenName is read from the intent in getTitleText; before that runs it is still null.
        preVRight.setText(childrenName);
    }

    @Override
    protected MultiItemTypeAdapter<MeasurementListEntity> getAdapter() {
        return new BaseAdapter<MeasurementListEntity>(this, R.layout.item_children_hypotension_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, MeasurementListEntity item, int position) {
                // Applies the bold font to the nine value views, three per slot.
                holder.setTypeface(CommonUtil.getDin_bold_otf(), R.id.tv_systolic_lood1, R.id.tv_diastolic_blood1, R.id.tv_heart_rate1,
                        R.id.tv_systolic_lood2, R.id.tv_diastolic_blood2, R.id.tv_heart_rate2, R.id.tv_systolic_lood3
                        , R.id.tv_diastolic_blood3, R.id.tv_heart_rate3);
                holder.setText(R.id.tv_children_name, childrenName);
                holder.setSelected(R.id.tv_name, item.isIsSick());
                holder.setText(R.id.tv_time, TimeUtil.getTimeItalic(item.getCreateTime()));
                // Slot k shows data[k-1] only when the list has more than k-1 entries, otherwise
                // "- -"; with two readings, slots 1 and 2 show values and slot 3 shows dashes.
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
                // A button shows "修改" when its slot holds a reading and "录入" otherwise, and is
                // enabled only once the slot before it is filled, so readings go in order; with
                // one reading, entry1 shows "修改", entry2 shows "录入" and is enabled, and entry3 is
                // disabled.
                holder.setText(R.id.tv_entry1, item.getData().size() > 0 ? "修改" : "录入");
                holder.setText(R.id.tv_entry2, item.getData().size() > 1 ? "修改" : "录入");
                holder.setEnabled(R.id.tv_entry2, item.getData().size() > 0);
                holder.setText(R.id.tv_entry3, item.getData().size() > 2 ? "修改" : "录入");
                holder.setEnabled(R.id.tv_entry3, item.getData().size() > 1);
                // The verdict from isIsSick appears only once at least two readings exist, while
                // the selected state follows isIsSick regardless.
                if (item.getData().size() < 2) {
                    holder.setText(R.id.tv_name, "- -");
                } else {
                    holder.setText(R.id.tv_name, item.isIsSick() ? "高血压" : "正常");
                }
                // One listener serves all three buttons and carries the row's item; dealClick
                // tells the slots apart by view id.
                OnClickWithObjects onClickWithObjects = new OnClickWithObjects(item) {
                    @Override
                    public void onClick(View view, Object[] extras) {
                        dealClick((TextView) view, (MeasurementListEntity) extras[0]);
                    }
                };
                holder.setOnClickListener(R.id.tv_entry1, onClickWithObjects);
                holder.setOnClickListener(R.id.tv_entry2, onClickWithObjects);
                holder.setOnClickListener(R.id.tv_entry3, onClickWithObjects);
                // TextUtils.isEmpty treats null as empty, so a missing result or advice hides its
                // whole row.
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
     * Stores the tapped record and slot in fields so onActivityResult can finish the work when the
     * measurement screen returns.
     */
    private void dealClick(TextView view, MeasurementListEntity item) {
        this.mitem = item;
        // The add-or-modify choice comes from the button's current text, so it depends on the
        // labels set in convert.
        beModify = TextUtils.equals("修改", CommonUtil.getEditText(view));
        switch (view.getId()) {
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
        // Existing values are sent only when modifying; data.get(index - 1) is then in range
        // because "修改" appears only when the list is longer than index - 1, e.g. entry2 needs at
        // least two readings.
        if (beModify) {
            bundle.putInt("value_2", item.getData().get(index - 1).getSystolicBlood());
            bundle.putInt("value_3", item.getData().get(index - 1).getDiastolicBlood());
            bundle.putInt("value_4", item.getData().get(index - 1).getHeartRate());
        }
        // value_1 always carries the slot and value_5 is always true; value_2 to value_4 are
        // present only in modify mode.
        bundle.putBoolean("value_5", true);
        // Measures over Bluetooth when the device reports connected, otherwise opens manual entry;
        // both return under request 5000.
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            startActivityForResult(BluetoothMeasurementActivity.class, 5000, bundle);
        } else {
            startActivityForResult(EnterBloodPressureActivity.class, 5000, bundle);
        }
    }

    @Override
    protected void loadData(final int page) {
        // Records are fetched by child name and the child test type, not by childrenId.
        NetService.getInstance()
                .scenesTestList(Constants.TestType.CHILD.name(), page, childrenName)
                .compose(this.<PageListEntity<MeasurementListEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<MeasurementListEntity>>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<MeasurementListEntity> data) {
                        // Page 1 replaces the list and later pages append; the total page count
                        // goes to loadingComplete.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getTitleText() {
        // Reads the child's id (0 when absent) and name while building the title; initViews,
        // convert and loadData all use childrenName.
        childrenId = getIntent().getLongExtra("value_1", 0L);
        childrenName = getIntent().getStringExtra("value_2");
        return "儿童";
    }


    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, MeasurementListEntity data, int position) {
        // A record resumes its three-day measurement under its own id.
        Bundle bundle = new Bundle();
        bundle.putBoolean("value_1", true);
        bundle.putLong("value_2", data.getObjectId());
        bundle.putString("value_3", childrenName);
        startActivity(ChildrenMesaurementActivity.class, bundle);
    }

    public void onViewClicked(View view) {
        // Returns early on a rapid repeat click, in addition to the binding's own debouncing.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                finish();
                break;
            case R.id.tv_add:
                bloodPressureInput();
                break;
        }
    }

    /**
     * The dialog's callback builds a whole new record with no objectId and the current time as
     * createTime, unlike inputData, which adds one reading to an existing record.
     */
    private void bloodPressureInput() {
        //添加记录Dialog
        bloodPressureInputDialog = new ChildrenBloodPressureInputDialog(this, true, childrenName, list -> {
            map.clear();
            map.put("childId", childrenId);
            map.put("type", Constants.TestType.CHILD.name());
            map.put("data", new Gson().toJson(list));
            map.put("createTime", System.currentTimeMillis());
            submitData(map);
        });
        bloodPressureInputDialog.show();
    }


    /**
     * Both outcomes hide the progress and dismiss the add-record dialog if one was opened; only
     * success reloads the list.
     */
    private void submitData(Map<String, Object> map) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().submitTestInfo(map)
                .compose(this.<ObjectIdEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<ObjectIdEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        if (bloodPressureInputDialog != null)
                            bloodPressureInputDialog.dismiss();

                    }

                    @Override
                    protected void onResultNext(ObjectIdEntity data) {
                        hideProgress();
                        if (bloodPressureInputDialog != null)
                            bloodPressureInputDialog.dismiss();
                        autoRefresh();
                    }
                });
    }

    /**
     * Sends one reading tagged with indexAlias and the current time, attached to the existing
     * record through mitem's objectId.
     */
    private void inputData() {
        map.clear();
        bloodPressureEntityList.clear();
        bloodPressureEntityList.add(new BloodPressureEntity(systolicBlood, diastolicBlood, heartRate, indexAlias, System.currentTimeMillis()));
        map.put("childId", childrenId);
        map.put("objectId", mitem.getObjectId());
        map.put("type", Constants.TestType.CHILD.name());
        map.put("data", new Gson().toJson(bloodPressureEntityList));
        submitData(map);
    }

    public void modifyMeasurement() {
        map.clear();
        // id names the record and objectId names the single reading in slot index, so slot 2 sends
        // the id of data[1].
        map.put("id", mitem.getObjectId());
        map.put("systolicBlood", systolicBlood);
        map.put("diastolicBlood", diastolicBlood);
        map.put("heartRate", heartRate);
        map.put("objectId", mitem.getData().get(index - 1).getId());
        map.put("type", Constants.TestType.CHILD.name());
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance()
                .updateScenesData(map)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        showToast("已修改");
                        hideProgress();
                        autoRefresh();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4001:
                    autoRefresh();
                    break;
                case 5000:
                    // Missing extras fall back to 60 for all three values; a RESULT_OK under 5000
                    // is expected to carry an intent.
                    systolicBlood = data.getIntExtra("value_1", 60);
                    diastolicBlood = data.getIntExtra("value_2", 60);
                    heartRate = data.getIntExtra("value_3", 60);
                    // If the add-record dialog is open, the values fill it instead of being
                    // submitted; otherwise beModify chooses between changing the slot's reading
                    // and adding a new one.
                    if (bloodPressureInputDialog != null && bloodPressureInputDialog.isShowing()) {
                        bloodPressureInputDialog.showBloodPressureData(systolicBlood, diastolicBlood, heartRate);
                    } else if (beModify) {
                        modifyMeasurement();
                    } else {
                        inputData();
                    }
                    break;

            }
        }
    }

    @Override
    protected void statusbarLightMode() {
        // Sets a white status bar with light mode on.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_children_hypotension_list;
    }
}
