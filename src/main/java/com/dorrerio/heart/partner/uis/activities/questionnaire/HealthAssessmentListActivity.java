/*
 * Shows a paged list of the user's past health assessments and opens the result screen for one of
 * them on tap. The base class calls loadData with a page number. The response is merged into the
 * shared mItems list, and the base is then told whether loading succeeded. The adapter reads that
 * same list. For each entry it shows the date, a risk badge chosen from the entry's risk level,
 * and two risk numbers. Tapping the badge starts EvaluateResultsActivity and passes the entry's
 * id.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.QuestionnaireEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;

/**
 * The type argument is the element type of mItems, which both the adapter and loadData work on.
 */
public class HealthAssessmentListActivity extends BaseStateRefreshingLoadingActivity<QuestionnaireEntity.ContentBean> {
    /**
     * Filled by the matching binding class; only text is set on it here and no click handler is
     * attached in this class.
     */
    @BindView(R.id.pre_v_right)
    TextView preVRight;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        preVRight.setText("立即评测");
    }


    @Override
    protected MultiItemTypeAdapter<QuestionnaireEntity.ContentBean> getAdapter() {
        // Built over mItems itself rather than over a copy, so the clears and appends done in
        // loadData are what the list displays.
        return new BaseAdapter<QuestionnaireEntity.ContentBean>(this,R.layout.item_health_assessment_list,mItems) {

            @Override
            protected void convert(CommonHolder holder, final QuestionnaireEntity.ContentBean item, int i) {
                holder.setText(R.id.tv_time, TimeUtil.getMonthDayTime(item.getCreateTime()));
                // Compares with the enum constant names, so the server value must match them
                // exactly, for example "HIGH_RISK". TextUtils.equals tolerates null, and any value
                // that matches neither name, null included, gets the normal H1 badge.
                if (TextUtils.equals(item.getRiskLevel(), Constants.RiskLevel.EXTREMELY_HIGH_RISK.name())) {
                    holder.setBackgroundRes(R.id.tv_prompt, R.drawable.bg_gradient_health_veryhigh);
                    holder.setText(R.id.tv_prompt, "H3(极高危）");
                } else if (TextUtils.equals(item.getRiskLevel(), Constants.RiskLevel.HIGH_RISK.name())) {
                    holder.setBackgroundRes(R.id.tv_prompt, R.drawable.bg_gradient_health_high);
                    holder.setText(R.id.tv_prompt, "H2(高危）");
                } else {
                    holder.setBackgroundRes(R.id.tv_prompt, R.drawable.bg_gradient_health_normal);
                    holder.setText(R.id.tv_prompt, "H1(正常）");
                }

                holder.setText(R.id.tv_ten, item.getTenRisk() + "");
                holder.setText(R.id.tv_thirty, item.getThirtyRisk() + "");
                // Only the badge opens the detail screen; a tap elsewhere on the row does nothing
                // here.
                holder.setOnClickListener(R.id.tv_prompt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The id travels under the key "value_1", and the result screen has to
                        // read that same key to know which assessment to show.
                        bundle.putLong("value_1", item.getObjectId());
                        startActivity(EvaluateResultsActivity.class, bundle);

                    }
                });


            }
        };
    }

    /**
     * Page 1 is treated as a fresh load; any higher page adds to what is already shown.
     */
    @Override
    protected void loadData(final int page) {
        //健康评估列表
        NetService.getInstance().questionnaireList(page)
                .compose(this.<QuestionnaireEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<QuestionnaireEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Reports the failed load to the base class and shows the server's
                        // message; the items already in the list stay as they are.
                        loadingComplete(false,10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(QuestionnaireEntity data) {
                        // Example: a pull-to-refresh asks for page 1, which empties the list
                        // before the new entries are added, while page 2 keeps page 1's entries
                        // and appends to them.
                        if (page == 1) {
                            mItems.clear();
                        }
                            // A null or empty content list adds nothing, but completion is still
                            // reported below.
                            if (CommonUtil.isNotEmpty(data.getContent())){
                                mItems.addAll(data.getContent());
                            }
                        // The server's total page count is handed to the base class together with
                        // the success flag.
                        loadingComplete(true,data.getTotalPages());
                    }
                });
    }


    @Override
    protected void statusbarLightMode() {
        // Colours the status bar first; the BarUtils call after it then sets the light-mode flag
        // to false.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(HealthAssessmentListActivity.this, R.color.colorAccent));
       BarUtils.setStatusBarLightMode(this,false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_assessment_list;
    }

    @Override
    protected String getTitleText() {
        return "健康评估列表";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
