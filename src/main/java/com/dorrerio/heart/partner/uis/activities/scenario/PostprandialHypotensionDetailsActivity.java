/*
 * Shows one stored postprandial hypotension test: its time, a list of readings, the result and the
 * advice. getTitleText stores the test id from the launch extras, init sets up the list, and
 * onRefresh fetches the test for that id and fills the list and text views. The adapter is built
 * over beanList itself, so a refresh refills that same list in place and then tells the adapter.
 * Each row labels its readings by position, as before the meal and the first and second
 * measurements after it.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class PostprandialHypotensionDetailsActivity extends BaseStateRefreshingActivity {

    TextView preVRight;
    TextView tvTime;
    RecyclerView preRecyclerView;
    TextView tvResult;
    TextView tvAdvice;

    /**
     * Owned by this activity and shared with the adapter. It must be changed in place, not
     * replaced, or the adapter would keep showing the old rows.
     */
    private List<TestInfoEntity.DataBean> beanList = new ArrayList<>();
    private MultiItemTypeAdapter<TestInfoEntity.DataBean> adapter;
    private Typeface typeface;
    private long objectId;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The bold font is loaded once here and reused for the three number views of every row.
        typeface = Typeface.createFromAsset(getAssets(), "fouts/din_bold.otf");
        // The right-hand title view is hidden because this screen has no extra action.
        preVRight.setVisibility(View.GONE);
        preRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = getAdapter();
        preRecyclerView.setAdapter(adapter);
    }

    private MultiItemTypeAdapter<TestInfoEntity.DataBean> getAdapter() {
        return new BaseAdapter<TestInfoEntity.DataBean>(this, R.layout.item_postprandial_hypotension_test_results, beanList) {
            @Override
            protected void convert(CommonHolder holder, TestInfoEntity.DataBean bean, int position) {
                // Numbers are turned into text by appending an empty string, so a value that
                // prints as null would show as "null".
                holder.setTypeface(typeface, R.id.tv_systolic_lood, R.id.tv_diastolic_blood, R.id.tv_heart_rate);
                holder.setText(R.id.tv_systolic_lood, bean.getSystolicBlood() + "");
                holder.setText(R.id.tv_diastolic_blood, bean.getDiastolicBlood() + "");
                holder.setText(R.id.tv_heart_rate, bean.getHeartRate() + "");
                // Positions from 3 on are given no title here, so tv_title keeps whatever text the
                // view already had.
                if (position == 0) {
                    holder.setText(R.id.tv_title, "餐前");
                } else if (position == 1) {
                    holder.setText(R.id.tv_title, "餐后第一次测量");
                } else if (position == 2) {
                    holder.setText(R.id.tv_title, "餐后第二次测量");
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        // The request uses the objectId stored in getTitleText and the name of the POSTHYPOTENSION
        // test type. bindLifeCycle ties the subscription to this activity's lifecycle.
        NetService.getInstance().getTestInfo(objectId, Constants.TestType.POSTHYPOTENSION.name()).compose(bindLifeCycle()).subscribe(new CustomApiCallback<TestInfoEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                // On failure the message is shown and loading ends with state 3, leaving the
                // earlier rows in place.
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(TestInfoEntity data) {
                // Clearing first keeps rows from adding up across repeated refreshes.
                beanList.clear();
                beanList.addAll(data.getData());
                adapter.notifyDataSetChanged();
                tvTime.setText(TimeUtil.getAllTimeNoSecond(data.getCreateTime()));
                // getNoneNullStr is applied to the result and the advice before they are shown.
                tvResult.setText(CommonUtil.getNoneNullStr(data.getResult()));
                tvAdvice.setText(CommonUtil.getNoneNullStr(data.getAdvice()));
                // Loading ends with state 0 only after the list and all three texts have been
                // filled.
                loadingComplete(0);
            }
        });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected String getTitleText() {
        // A missing "value_1" extra leaves objectId as 0, and that 0 is what onRefresh then sends.
        objectId = getIntent().getLongExtra("value_1", 0);
        return "餐后低血压";

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_postprandial_hypotension_details;
    }
}
