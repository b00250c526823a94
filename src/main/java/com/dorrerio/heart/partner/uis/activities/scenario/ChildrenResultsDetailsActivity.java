/*
 * Shows one child's scenario measurement details: a list of timed blood-pressure readings plus a
 * result text and an advice text, all from a single getTestInfo request. init sets up the
 * RecyclerView with an adapter over beanList, and onRefresh fills that same list and the two text
 * views from the response. objectId comes from the launching intent's "value_1" extra and is read
 * inside getTitleText, so the request uses 0 unless that getter has run first.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.TestInfoEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 儿童详情
 */
public class ChildrenResultsDetailsActivity extends BaseStateRefreshingActivity {
    @BindView(R.id.pre_recycler_view)
    RecyclerView preRecyclerView;
    /**
     * Child id sent to getTestInfo; assigned only in getTitleText, and 0 when the extra is absent.
     */
    private long objectId;
    private MultiItemTypeAdapter<TestInfoEntity.DataBean> adapter;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    /**
     * Bold numeric font, loaded once in init and applied to the three value fields of every row.
     */
    private Typeface typeface;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so the
     * adapter keeps seeing the current rows.
     */
    private List<TestInfoEntity.DataBean> beanList = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //数字体
        typeface = Typeface.createFromAsset(getAssets(), "fouts/din_bold.otf");
        preRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = getAdapter();
        preRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds a single-layout adapter bound to beanList; convert fills one row per reading.
     */
    private MultiItemTypeAdapter<TestInfoEntity.DataBean> getAdapter() {
        return new BaseAdapter<TestInfoEntity.DataBean>(this, R.layout.item_test_results, beanList) {
            @Override
            protected void convert(CommonHolder holder, TestInfoEntity.DataBean item, int position) {
                holder.setTypeface(typeface, R.id.tv_systolic_lood, R.id.tv_diastolic_blood, R.id.tv_heart_rate);
                // The dotted connectors form a timeline: the first row hides its top segment, the
                // last row hides its bottom one, and middle rows show both. With three rows,
                // position 0 shows only bottom, 1 shows both, and 2 shows only top.
                if (beanList.size() - 1 == position) {
                    holder.setVisibleFake(R.id.dotted_top, true);
                    holder.setVisibleFake(R.id.dotted_bottom, false);
                } else {
                    if (position == 0) {
                        holder.setVisibleFake(R.id.dotted_top, false);
                        holder.setVisibleFake(R.id.dotted_bottom, true);
                    } else {
                        holder.setVisibleFake(R.id.dotted_top, true);
                        holder.setVisibleFake(R.id.dotted_bottom, true);
                    }
                }
                // A single row also matches the last-row branch above, so this check must stay
                // after it to hide both segments.
                if (beanList.size() == 1) {
                    holder.setVisibleFake(R.id.dotted_top, false);
                    holder.setVisibleFake(R.id.dotted_bottom, false);
                }
                holder.setText(R.id.tv_time, TimeUtil.getAllTimeItalic(item.getDate()));
                // Concatenating with "" turns the numeric readings into strings for setText.
                holder.setText(R.id.tv_systolic_lood, item.getSystolicBlood() + "");
                holder.setText(R.id.tv_diastolic_blood, item.getDiastolicBlood() + "");
                holder.setText(R.id.tv_heart_rate, item.getHeartRate() + "");
                // The label comes from the status alias. The background is chosen by comparing the
                // raw state with the enum names: LOW and HIGHT each get their own drawable, and
                // any other value, including null, gets the accent one.
                holder.setText(R.id.tv_prompt, Constants.MeasureStatusType.getAlias(item.getPressurestate()));
                if (TextUtils.equals(item.getPressurestate(), Constants.MeasureStatusType.LOW.name())) {
                    holder.setBackgroundRes(R.id.tv_prompt,R.drawable.radius_7dp_ffac3e);
                } else if (TextUtils.equals(item.getPressurestate(), Constants.MeasureStatusType.HIGHT.name())) {
                    holder.setBackgroundRes(R.id.tv_prompt,R.drawable.radius_7dp_ff623e);
                } else {
                    holder.setBackgroundRes(R.id.tv_prompt,R.drawable.radius_7dp_accent);
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        // Requests this child's test info with test type CHILD; bindLifeCycle ties the request to
        // the activity's lifecycle.
        NetService.getInstance().getTestInfo(objectId, Constants.TestType.CHILD.name())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<TestInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the list keeps its previous rows; the message is shown and
                        // the base class gets completion code 3.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(TestInfoEntity data) {
                        // Clear followed by addAll keeps the list reference the adapter holds, and
                        // notifyDataSetChanged then redraws every row.
                        beanList.clear();
                        beanList.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                        tvResult.setText(CommonUtil.getNoneNullStr(data.getResult()));
                        tvAdvice.setText(CommonUtil.getNoneNullStr(data.getAdvice()));
                        loadingComplete(0);
                    }
                });
    }


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        // objectId is assigned only in this getter, so it must run before onRefresh for the
        // request to use the intent's id.
        objectId = getIntent().getLongExtra("value_1", 0);
        return "场景测量-儿童";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_children_results_details;
    }
}
