/*
 * Shows the entry page for the measurement scenarios. Five TextViews get their labels from
 * Constants.TestType aliases. Eight ids each open one activity through JumpUtils.openPageOnlyVip:
 * the five labels plus three list entries that have no field. Field values come from
 * SecondFragment_ViewBinding, and clicks reach onViewClicked through the listeners it installs.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.uis.activities.scenario.ChildrenResultsListActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.ClinicPressureListActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.PostprandialHypotensionActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.PostprandialHypotensionListActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.PosturalHypotensionActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.PosturalHypotensionListActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.SupineHypertensionActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.SupineHypertensionListActivity;
import com.dorrerio.heart.partner.utils.JumpUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 场景：各测量场景（Constants.TestType）的入口，开始测量和测量记录。
 */
public class SecondFragment extends BaseFragment {
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_children)
    TextView tvChildren;
    @BindView(R.id.tv_postural_hypotension)
    TextView tvPosturalHypotension;
    @BindView(R.id.tv_postprandial_hypotension)
    TextView tvPostprandialHypotension;
    @BindView(R.id.tv_supine_hypertension)
    TextView tvSupineHypertension;
    @BindView(R.id.tv_clinic_pressure)
    TextView tvClinicPressure;

    @Override
    public int getContentViewId() {
        // The layout this returns must contain every id bound below and every id in @OnClick,
        // because the binding throws when a required id is missing.
        return R.layout.fragment_second;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Uses the bound views directly, so the binding must already have filled them; a null
        // field here ends in NullPointerException.
        super.init(savedInstanceState);
        //适配全面屏
        StatusBarUtil.setHeadViewPadding(getActivity(), llHeader);
        // Label text comes from each TestType's alias rather than from the layout, so changing an
        // alias changes what this page shows.
        tvChildren.setText(Constants.TestType.CHILD.getAlias());
        tvPosturalHypotension.setText(Constants.TestType.POSTURALHYPOTENSION.getAlias());
        tvPostprandialHypotension.setText(Constants.TestType.POSTHYPOTENSION.getAlias());
        tvSupineHypertension.setText(Constants.TestType.SUPINEHYPERTENSION.getAlias());
        tvClinicPressure.setText(Constants.TestType.CONSULTINGROOM.getAlias());
    }

    @OnClick({R.id.tv_children, R.id.tv_postural_hypotension, R.id.tv_postural_hypotension_list, R.id.tv_postprandial_hypotension,
            R.id.tv_postprandial_hypotension_list, R.id.tv_supine_hypertension, R.id.tv_supine_hypertension_list, R.id.tv_clinic_pressure})
    public void onViewClicked(View view) {
        // The cast needs the host activity to be a BaseActivity; any other host throws
        // ClassCastException before the switch runs.
        BaseActivity activity = (BaseActivity) getActivity();
        // One handler serves all eight ids by switching on getId(); there is no default branch, so
        // an id not listed does nothing.
        switch (view.getId()) {
            case R.id.tv_children://儿童高血压
                JumpUtils.getInstance().openPageOnlyVip(activity, ChildrenResultsListActivity.class);
                break;
            case R.id.tv_postural_hypotension://体位性低血压
                JumpUtils.getInstance().openPageOnlyVip(activity, PosturalHypotensionActivity.class);
                break;
            // tv_postural_hypotension_list opens PosturalHypotensionListActivity, while the label
            // above opens PosturalHypotensionActivity; the postprandial and supine ids follow the
            // same pairing.
            case R.id.tv_postural_hypotension_list:
                JumpUtils.getInstance().openPageOnlyVip(activity, PosturalHypotensionListActivity.class);
                break;
            case R.id.tv_postprandial_hypotension://餐后低血压
                JumpUtils.getInstance().openPageOnlyVip(activity, PostprandialHypotensionActivity.class);
                break;
            case R.id.tv_postprandial_hypotension_list:
                JumpUtils.getInstance().openPageOnlyVip(activity, PostprandialHypotensionListActivity.class);
                break;
            case R.id.tv_supine_hypertension://仰卧位高血压
                JumpUtils.getInstance().openPageOnlyVip(activity, SupineHypertensionActivity.class);
                break;
            case R.id.tv_supine_hypertension_list:
                JumpUtils.getInstance().openPageOnlyVip(activity, SupineHypertensionListActivity.class);
                break;
            // tv_clinic_pressure has no _list id, so its label opens ClinicPressureListActivity
            // directly, just as tv_children opens ChildrenResultsListActivity.
            case R.id.tv_clinic_pressure://诊室血压
                JumpUtils.getInstance().openPageOnlyVip(activity, ClinicPressureListActivity.class);
                break;
        }
    }
}
