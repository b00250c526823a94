/*
 * Binds the questionnaire fragment's layout to its fields and routes taps to its onViewClicked,
 * following the ButterKnife binding pattern. The constructor looks up each required view by id
 * under the given root and casts it into the matching field of the target. For the eight tappable
 * views it also installs a DebouncingOnClickListener that forwards the tapped view. Each tappable
 * view is kept in its own field so unbind can later remove that listener; unbind then clears every
 * target field and can succeed only once.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class RiskAssessmentFragment3_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private RiskAssessmentFragment3 target;

    /**
     * Kept only so unbind can remove the click listener attached to this view.
     */
    private View tvLastClickView;
    private View tvNextClickView;
    private View tvSmokingSerClickView;
    private View tvSmokingNorClickView;
    private View tvSmokingHistorySerClickView;
    private View tvSmokingHistoryNorClickView;
    private View tvDiabetesSerClickView;
    private View tvDiabetesNorClickView;

    /**
     * source must already hold every bound id. findRequiredView and findRequiredViewAsType throw
     * when one is missing, and the quoted description names the field in that error.
     */
    public RiskAssessmentFragment3_ViewBinding(final RiskAssessmentFragment3 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
        target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
        tvLastClickView = view;
        // The debouncing listener drops repeat taps that arrive before the previous tap is
        // handled. It passes the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smoking_ser, "field 'tvSmokingSer' and method 'onViewClicked'");
        target.tvSmokingSer = Utils.castView(view, R.id.tv_smoking_ser, "field 'tvSmokingSer'", TextView.class);
        tvSmokingSerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smoking_nor, "field 'tvSmokingNor' and method 'onViewClicked'");
        target.tvSmokingNor = Utils.castView(view, R.id.tv_smoking_nor, "field 'tvSmokingNor'", TextView.class);
        tvSmokingNorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two containers and the text field further down take no taps, so each is looked up
        // and cast in one call and no listener reference is kept for it.
        target.flSmokingHistory = Utils.findRequiredViewAsType(source, R.id.fl_smoking_history, "field 'flSmokingHistory'", FrameLayout.class);
        target.flSmokingSum = Utils.findRequiredViewAsType(source, R.id.fl_smoking_sum, "field 'flSmokingSum'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_smoking_history_ser, "field 'tvSmokingHistorySer' and method 'onViewClicked'");
        target.tvSmokingHistorySer = Utils.castView(view, R.id.tv_smoking_history_ser, "field 'tvSmokingHistorySer'", TextView.class);
        tvSmokingHistorySerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smoking_history_nor, "field 'tvSmokingHistoryNor' and method 'onViewClicked'");
        target.tvSmokingHistoryNor = Utils.castView(view, R.id.tv_smoking_history_nor, "field 'tvSmokingHistoryNor'", TextView.class);
        tvSmokingHistoryNorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSmokingNum = Utils.findRequiredViewAsType(source, R.id.et_smoking_num, "field 'etSmokingNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_diabetes_ser, "field 'tvDiabetesSer' and method 'onViewClicked'");
        target.tvDiabetesSer = Utils.castView(view, R.id.tv_diabetes_ser, "field 'tvDiabetesSer'", TextView.class);
        tvDiabetesSerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diabetes_nor, "field 'tvDiabetesNor' and method 'onViewClicked'");
        target.tvDiabetesNor = Utils.castView(view, R.id.tv_diabetes_nor, "field 'tvDiabetesNor'", TextView.class);
        tvDiabetesNorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local and the field is nulled first, so a second call hits
        // the check and throws instead of clearing twice.
        RiskAssessmentFragment3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops it from holding on to the old view hierarchy
        // after unbinding.
        target.tvLast = null;
        target.tvNext = null;
        target.tvSmokingSer = null;
        target.tvSmokingNor = null;
        target.flSmokingHistory = null;
        target.flSmokingSum = null;
        target.tvSmokingHistorySer = null;
        target.tvSmokingHistoryNor = null;
        target.etSmokingNum = null;
        target.tvDiabetesSer = null;
        target.tvDiabetesNor = null;

        // Removing each listener drops the link from the view back to the fragment, which the
        // anonymous listener holds.
        tvLastClickView.setOnClickListener(null);
        tvLastClickView = null;
        tvNextClickView.setOnClickListener(null);
        tvNextClickView = null;
        tvSmokingSerClickView.setOnClickListener(null);
        tvSmokingSerClickView = null;
        tvSmokingNorClickView.setOnClickListener(null);
        tvSmokingNorClickView = null;
        tvSmokingHistorySerClickView.setOnClickListener(null);
        tvSmokingHistorySerClickView = null;
        tvSmokingHistoryNorClickView.setOnClickListener(null);
        tvSmokingHistoryNorClickView = null;
        tvDiabetesSerClickView.setOnClickListener(null);
        tvDiabetesSerClickView = null;
        tvDiabetesNorClickView.setOnClickListener(null);
        tvDiabetesNorClickView = null;
    }
}
