/*
 * Drives the blood pressure page. A refresh fetches one page entity from NetService, keeps it in
 * pageEntity and shows only its newest measurement in the list. It then fills the morning and
 * night time rows and status labels from that entity. Several click paths read pageEntity, so they
 * rely on a refresh having succeeded first. Changing measure times and returning from device
 * search both end in autoRefresh, so changes show by reloading the page rather than by patching
 * views.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.BloodPageEntity;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.AgreementActivity;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.dorrerio.heart.partner.uis.dialogs.AnnotationTipDialog;
import com.dorrerio.heart.partner.uis.dialogs.BloodMeasureDayDialog;
import com.dorrerio.heart.partner.uis.dialogs.BloodMeasureTimeDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class BloodPressureManagerActivity extends BaseStateRefreshingActivity {

    @BindView(R.id.pre_v_right)
    ImageView preVRight;
    @BindView(R.id.tv_time_morning)
    TextView tvTimeMorning;
    @BindView(R.id.tv_time_morning_done)
    TextView tvTimeMorningDone;
    @BindView(R.id.tv_time_night)
    TextView tvTimeNight;
    @BindView(R.id.tv_time_nigh_done)
    TextView tvTimeNighDone;
    @BindView(R.id.ll_no_device)
    LinearLayout llNoDevice;
    @BindView(R.id.pre_recycler_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_modify_measure_time)
    TextView tvModifyMeasureTime;

    /**
     * Built once, on first use, with the measure times the current pageEntity held at that moment;
     * later refreshes replace pageEntity but do not rebuild this dialog.
     */
    private BloodMeasureTimeDialog timeSelectorDialog;
    /**
     * Latest successful page response; it is null until the first refresh succeeds.
     */
    private BloodPageEntity pageEntity;
    private MultiItemTypeAdapter<MeasureItemEntity> mAdapter;
    /**
     * Backing list handed to the adapter by reference; it holds at most one entry.
     */
    private List<MeasureItemEntity> mItems;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        StatusBarUtil.setTransparent(this, false);

        // Created before getAdapter runs because the adapter captures this exact list; assigning a
        // new list to mItems later would leave the adapter showing the old one.
        mItems = new ArrayList<MeasureItemEntity>();
        mAdapter = getAdapter();
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, mRecycleView, new LinearLayoutManager(this));
    }

    /**
     * Single-row-type adapter over mItems; convert writes the record's creation time and its
     * systolic, diastolic and heart-rate readings as text.
     */
    protected MultiItemTypeAdapter<MeasureItemEntity> getAdapter() {
        return new BaseAdapter<MeasureItemEntity>(this, R.layout.item_activity_blood_measure, mItems) {
            @Override
            protected void convert(CommonHolder holder, MeasureItemEntity measureItemEntity, int index) {
                holder.setTextNotHide(R.id.tv_time, String.format("最近一次更新数据：%s", TimeUtil.getTime(measureItemEntity.getCreateTime())));
                holder.setTextNotHide(R.id.tv_systolic_blood, "" + measureItemEntity.getSystolicBlood());
                holder.setTextNotHide(R.id.tv_diastolic_blood, "" + measureItemEntity.getDiastolicBlood());
                holder.setTextNotHide(R.id.tv_hear_rate, "" + measureItemEntity.getHeartRate());
            }
        };
    }

    /**
     * Saves the measure times to preferences before writing them as start-end windows via
     * TimeUtil.getHmTime. It also sets the two status labels and the no-device row. It assumes the
     * response carries both a measure-time and a measured entity.
     */
    private void notifyOtherUiView() {
        BloodMeasureTimeEntity measureTimeEntity = pageEntity.getMeasureTimeEntity();
        DataSharedPreferences.saveMeasureTime(measureTimeEntity);

        tvTimeMorning.setText(String.format("早:%s-%s 测量血压", TimeUtil.getHmTime(measureTimeEntity.getMorningStart()), TimeUtil.getHmTime(measureTimeEntity.getMorningEnd())));
        tvTimeNight.setText(String.format("晚:%s-%s 测量血压", TimeUtil.getHmTime(measureTimeEntity.getNightStart()), TimeUtil.getHmTime(measureTimeEntity.getNightEnd())));

        // Both labels map true to 已完成 (done) and false to 未完成 (not done); the night line only
        // writes the test the other way round.
        tvTimeMorningDone.setText(pageEntity.getMeasuredEntity().isMorningTest() ? "已完成" : "未完成");
        tvTimeNighDone.setText(!pageEntity.getMeasuredEntity().isNightTest() ? "未完成" : "已完成");

        // The no-device row shows only while the page has no hardware entity.
        llNoDevice.setVisibility(pageEntity.getHardwareEntity() != null ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.pre_v_right, R.id.tv_time_morning_done, R.id.tv_time_nigh_done, R.id.ll_no_device,
            R.id.tv_modify_measure_time, R.id.tv_auto_measure, R.id.tv_handle_measure, R.id.tv_measure_time_tips})
    public void onViewClicked(View view) {
        // Returns early when beFastClick reports a rapid repeat click, before any case runs.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                AgreementActivity.start(this, Constants.AgreementType.OPERATIONGUIDE);
                break;
            case R.id.tv_time_morning_done:
                new BloodMeasureDayDialog(this).show();
                break;
            case R.id.tv_time_nigh_done:
                break;
            case R.id.ll_no_device:
                // Request code 4001 is matched in onActivityResult, which refreshes after the
                // device search returns RESULT_OK.
                startActivityForResult(DeviceSearchActivity.class, 4001);
                break;
            case R.id.tv_modify_measure_time:
                showTimeSelectorDialog();
                break;
            case R.id.tv_auto_measure:
                // Auto measuring needs a bound device; without a hardware entity the user gets a
                // toast and nothing opens.
                if (pageEntity.getHardwareEntity() == null) {
                    showToast("请先绑定设备");
                    return;
                }

                startActivity(DeviceMeasureActivity.class);
                break;
            case R.id.tv_handle_measure:
                startActivity(HandleMeasureActivity.class);
                break;
            case R.id.tv_measure_time_tips:
                new AnnotationTipDialog(this, "科学的监测血压有助于您的血压管理，推荐早晚进行血压监测，其他时间段不建议常规测量血压。").show();
                break;
        }
    }

    /**
     * Reuses the dialog once built; a null entity from the dialog is ignored, so no request is
     * sent.
     */
    private void showTimeSelectorDialog() {
        if (timeSelectorDialog == null) {
            timeSelectorDialog = new BloodMeasureTimeDialog(this, pageEntity.getMeasureTimeEntity(), new BloodMeasureTimeDialog.OnModifyTimeListener() {
                @Override
                public void onEntityResult(BloodMeasureTimeEntity bloodMeasureTimeEntity) {
                    if (null != bloodMeasureTimeEntity) {
                        requestModifyTime(bloodMeasureTimeEntity);
                    }
                }
            });
        }

        timeSelectorDialog.show();
    }

    /**
     * Disables the modify button and shows progress while the request runs, so a second change
     * cannot be sent meanwhile; both callbacks hide progress and re-enable the button. On success
     * the new times are not applied locally but fetched again through autoRefresh.
     */
    private void requestModifyTime(BloodMeasureTimeEntity bloodMeasureTimeEntity) {
        tvModifyMeasureTime.setEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .modifyTestTime(bloodMeasureTimeEntity.getMorningStart(),
                        bloodMeasureTimeEntity.getMorningEnd(),
                        bloodMeasureTimeEntity.getNightStart(),
                        bloodMeasureTimeEntity.getNightEnd())
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        showToast(e.getDisplayMessage());
                        tvModifyMeasureTime.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement result) {
                        hideProgress();
                        tvModifyMeasureTime.setEnabled(true);
                        autoRefresh();
                    }
                });
    }

    /**
     * Failures show the server's display message and pass 3 to loadingComplete; success passes 0.
     */
    @Override
    public void onRefresh() {
        NetService.getInstance().getBloodPageData()
                .compose(this.<BloodPageEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<BloodPageEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(BloodPageEntity result) {
                        // The list is cleared and pageEntity replaced before notifyOtherUiView
                        // reads it. Only index 0 of the content is kept: five records give one
                        // row, and missing or empty content gives an empty list.
                        mItems.clear();
                        pageEntity = result;
                        if (result.getMeasureItemEntity() != null && CommonUtil.isNotEmpty(result.getMeasureItemEntity().getContent())) {
                            mItems.add(result.getMeasureItemEntity().getContent().get(0));
                        }
                        mAdapter.notifyDataSetChanged();

                        notifyOtherUiView();
                        loadingComplete(0);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 4001 refreshes; cancelled or other results leave
        // the page unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4001) {
                autoRefresh();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_blood_manager;
    }

    @Override
    protected String getTitleText() {
        return "血压管理";
    }
}
