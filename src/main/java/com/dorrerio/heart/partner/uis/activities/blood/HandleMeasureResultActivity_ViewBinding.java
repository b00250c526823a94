/*
 * Binds HandleMeasureResultActivity's view fields by resource id and routes clicks on the history,
 * re-measure and go-home views to its onViewClicked. The constructor must run before the activity
 * touches those fields. unbind nulls the fields and detaches the three click listeners. A second
 * call to unbind throws IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class HandleMeasureResultActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private HandleMeasureResultActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View view2131296773;
    private View view2131297124;
    private View view2131297264;

    public HandleMeasureResultActivity_ViewBinding(HandleMeasureResultActivity target) {
        // For an activity, the search root is the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HandleMeasureResultActivity_ViewBinding(final HandleMeasureResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method in that failure's message.
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        view2131296773 = view;
        // The debouncing listener filters rapid repeat taps before onViewClicked, which also
        // applies its own beFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvAbnormalTag = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_tag, "field 'tvAbnormalTag'", TextView.class);
        target.flTriangle1 = Utils.findRequiredViewAsType(source, R.id.fl_triangle1, "field 'flTriangle1'", FrameLayout.class);
        target.flTriangle2 = Utils.findRequiredViewAsType(source, R.id.fl_triangle2, "field 'flTriangle2'", FrameLayout.class);
        target.flTriangle3 = Utils.findRequiredViewAsType(source, R.id.fl_triangle3, "field 'flTriangle3'", FrameLayout.class);
        // The bars are plain View fields, so no cast is needed.
        target.vBar1 = Utils.findRequiredView(source, R.id.v_bar1, "field 'vBar1'");
        target.vBar2 = Utils.findRequiredView(source, R.id.v_bar2, "field 'vBar2'");
        target.vBar3 = Utils.findRequiredView(source, R.id.v_bar3, "field 'vBar3'");
        target.tvSystolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_systolic_blood, "field 'tvSystolicBlood'", TextView.class);
        target.tvDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood, "field 'tvDiastolicBlood'", TextView.class);
        target.tvHearRate = Utils.findRequiredViewAsType(source, R.id.tv_hear_rate, "field 'tvHearRate'", TextView.class);
        // Re-measure and go-home are bound only for clicks; the activity keeps no field for
        // either.
        view = Utils.findRequiredView(source, R.id.tv_re_measure, "method 'onViewClicked'");
        view2131297264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onViewClicked'");
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared before the target's view fields are nulled.
        HandleMeasureResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.preVRight = null;
        target.tvCreateTime = null;
        target.tvAbnormalTag = null;
        target.flTriangle1 = null;
        target.flTriangle2 = null;
        target.flTriangle3 = null;
        target.vBar1 = null;
        target.vBar2 = null;
        target.vBar3 = null;
        target.tvSystolicBlood = null;
        target.tvDiastolicBlood = null;
        target.tvHearRate = null;

        // Removing the listeners drops their references back to the target activity.
        view2131296773.setOnClickListener(null);
        view2131296773 = null;
        view2131297264.setOnClickListener(null);
        view2131297264 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
    }
}
