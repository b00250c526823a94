/*
 * Binds CalibratorActivity's view fields by resource id from a root view and routes clicks on
 * tv_connection and tv_measurement to onViewClicked through DebouncingOnClickListener. The two
 * clickable views are kept in view2131297058 and view2131297189 so unbind can detach their
 * listeners. unbind nulls every bound field and the target reference, so a second call throws
 * IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;

/**
 * 蓝牙校准
 */
public class CalibratorActivity_ViewBinding implements Unbinder {
    private CalibratorActivity target;

    private View view2131297058;
    private View view2131297189;

    public CalibratorActivity_ViewBinding(CalibratorActivity target) {
        // The single-argument form binds against the activity window's decor view, so every bound
        // id must be in the activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    public CalibratorActivity_ViewBinding(final CalibratorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when an id is missing or the view has
        // the wrong type, so a layout change that drops one of these views fails at binding time,
        // not later with a null field.
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_connection, "field 'tvConnection' and method 'onViewClicked'");
        target.tvConnection = Utils.castView(view, R.id.tv_connection, "field 'tvConnection'", TextView.class);
        view2131297058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_measurement, "field 'tvMeasurement' and method 'onViewClicked'");
        target.tvMeasurement = Utils.castView(view, R.id.tv_measurement, "field 'tvMeasurement'", TextView.class);
        view2131297189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivImg1 = Utils.findRequiredViewAsType(source,R.id.iv_img1,"field 'ivImg1'", ImageView.class);
        target.ivImg2 = Utils.findRequiredViewAsType(source,R.id.iv_img2,"field 'ivImg2'", ImageView.class);
    }

    @Override
    public void unbind() {
        CalibratorActivity target = this.target;
        // A null target means unbind already ran; failing here stops listeners from being cleared
        // twice on views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llHead = null;
        target.tvConnection = null;
        target.tvMeasurement = null;
        target.ppgPulseWave = null;
        target.tvTime = null;
        target.ivImg1 = null;
        target.ivImg2 = null;
        view2131297058.setOnClickListener(null);
        view2131297058 = null;
        view2131297189.setOnClickListener(null);
        view2131297189 = null;

        this.target = null;
    }
}
