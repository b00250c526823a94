/*
 * Shows one postural-hypotension test record. The record id arrives as the "value_1" extra,
 * onRefresh fetches that record's readings, result and advice, and a RecyclerView lists one row
 * per reading. getTitleText stores the id in objectId, and onRefresh sends it with the
 * POSTURALHYPOTENSION test type. On success the readings replace the contents of beanList, the
 * same list the row adapter was built over, so notifyDataSetChanged is enough to redraw. Rows are
 * drawn by the anonymous adapter's convert, which uses the bold asset font loaded in init.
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
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * 体位性低血压详情
 */
public class PosturalHypotensionDetailsActivity extends BaseStateRefreshingActivity {
    /**
     * Left package-private so the binding class in this package can assign it; like the two text
     * views, it is null until that binding has run and again after unbind.
     */
    RecyclerView preRecyclerView;
    TextView tvResult;
    TextView tvAdvice;
    /**
     * Loaded once in init and applied to the three number views of every bound row.
     */
    private Typeface typeface;
    private MultiItemTypeAdapter<TestInfoEntity.DataBean> adapter;
    /**
     * Handed by reference to the adapter and only ever cleared and refilled, never reassigned, so
     * the adapter always reads the current readings.
     */
    private List<TestInfoEntity.DataBean> beanList = new ArrayList<>();
    /**
     * Record id from the "value_1" extra; 0 when the extra is absent.
     */
    private long objectId;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The font has to be ready before the adapter is attached, because convert passes it to
        // every row it binds.
        typeface = Typeface.createFromAsset(getAssets(), "fouts/din_bold.otf");
        preRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = getAdapter();
        preRecyclerView.setAdapter(adapter);
    }

    private MultiItemTypeAdapter<TestInfoEntity.DataBean> getAdapter() {
        return new BaseAdapter<TestInfoEntity.DataBean>(this, R.layout.item_test_results, beanList) {
            @Override
            protected void convert(CommonHolder holder, TestInfoEntity.DataBean item, int position) {
                holder.setTypeface(typeface, R.id.tv_systolic_lood, R.id.tv_diastolic_blood, R.id.tv_heart_rate);
                // Sets the dotted connectors around each row: the last row shows only the top one,
                // the first row only the bottom one, and middle rows both. The last-row test comes
                // first, so a single reading (size 1, position 0) gets top shown and bottom
                // hidden; with two readings, row 0 gets bottom only and row 1 top only.
                if (beanList.size() - 1 == position) {
                    holder.setVisibleFake(R.id.dotted_top, true);
                    holder.setVisibleFake(R.id.dotted_bottom, false);
                } else if (position == 0) {
                    holder.setVisibleFake(R.id.dotted_top, false);
                    holder.setVisibleFake(R.id.dotted_bottom, true);
                } else {
                    holder.setVisibleFake(R.id.dotted_top, true);
                    holder.setVisibleFake(R.id.dotted_bottom, true);
                }
                holder.setText(R.id.tv_systolic_lood, "" + item.getSystolicBlood());
                holder.setText(R.id.tv_diastolic_blood, "" + item.getDiastolicBlood());
                holder.setText(R.id.tv_heart_rate, "" + item.getHeartRate());
                // Labels are picked by position, so the order the server returns decides which
                // reading is called BP1 through BP4; positions from 4 on get no label from this
                // code.
                if (position == 0) {
                    holder.setText(R.id.tv_time, "BP1");
                    holder.setText(R.id.tv_progress, "（卧位）");
                } else if (position == 1) {
                    holder.setText(R.id.tv_time, "BP2");
                    holder.setText(R.id.tv_progress, "（站立15s）");
                } else if (position == 2) {
                    holder.setText(R.id.tv_time, "BP3");
                    holder.setText(R.id.tv_progress, "（站立1mln）");
                } else if (position == 3) {
                    holder.setText(R.id.tv_time, "BP4");
                    holder.setText(R.id.tv_progress, "（站立3mln）");
                }
                // The badge text is the state's alias, and its background comes from comparing the
                // state with the enum constant names: LOW and HIGHT each get their own drawable,
                // and anything else, including a null state, falls back to the accent drawable.
                holder.setText(R.id.tv_prompt, Constants.MeasureStatusType.getAlias(item.getPressurestate()));
                if (TextUtils.equals(item.getPressurestate(), Constants.MeasureStatusType.LOW.name())) {
                    holder.setBackgroundRes(R.id.tv_prompt, R.drawable.radius_7dp_ffac3e);
                } else if (TextUtils.equals(item.getPressurestate(), Constants.MeasureStatusType.HIGHT.name())) {
                    holder.setBackgroundRes(R.id.tv_prompt, R.drawable.radius_7dp_ff623e);
                } else {
                    holder.setBackgroundRes(R.id.tv_prompt, R.drawable.radius_7dp_accent);
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        // Failure shows the error's display message and reports 3 to loadingComplete; success
        // reports 0 after the list and texts are filled.
        NetService.getInstance().getTestInfo(objectId, Constants.TestType.POSTURALHYPOTENSION.name())
                .compose(this.<TestInfoEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<TestInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(TestInfoEntity data) {
                        // Clearing before addAll makes each refresh replace the rows instead of
                        // appending to them.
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
        // Paints the status bar with the white_normal colour and switches it to light mode through
        // both helpers.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        // objectId is filled here as a side effect of building the title, so a request in
        // onRefresh sends 0 if it runs before this method.
        objectId = getIntent().getLongExtra("value_1", 0l);
        return "体位性低血压";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_postural_hypotension_details;
    }
}
