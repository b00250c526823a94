/*
 * Binds ManualActivity's tvSys and etDis fields by resource id and sends tv_submit clicks to
 * onViewClicked through DebouncingOnClickListener. unbind clears both fields, detaches the submit
 * listener kept in view2131297328 and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ManualActivity_ViewBinding implements Unbinder {
    private ManualActivity target;

    private View view2131297328;

    public ManualActivity_ViewBinding(ManualActivity target) {
        // Binds against the activity window's decor view, so tv_sys, et_dis and tv_submit must all
        // be in its content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ManualActivity_ViewBinding(final ManualActivity target, View source) {
        this.target = target;

        View view;
        target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
        target.etDis = Utils.findRequiredViewAsType(source, R.id.et_dis, "field 'etDis'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131297328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ManualActivity target = this.target;
        // A null target means the bindings were already released, so calling unbind again fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSys = null;
        target.etDis = null;
        view2131297328.setOnClickListener(null);
        view2131297328 = null;

        this.target = null;
    }
}
