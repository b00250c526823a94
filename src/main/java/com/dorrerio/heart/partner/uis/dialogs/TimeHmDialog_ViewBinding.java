/*
 * Connects TimeHmDialog to its layout. It finds the hour and minute wheels and the commit view
 * under a root view, assigns the wheels into the dialog's fields, and routes commit clicks through
 * a debouncing listener to onViewClicked. unbind() reverses all of it once.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.R;

public class TimeHmDialog_ViewBinding implements Unbinder {
    private TimeHmDialog target;

    private View commitView;

    public TimeHmDialog_ViewBinding(TimeHmDialog target) {
        // Uses the dialog window's decor view as the root, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TimeHmDialog_ViewBinding(final TimeHmDialog target, View source) {
        this.target = target;

        View view;
        target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
        target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
        // The commit view is kept only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimeHmDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvHour = null;
        target.wvMinute = null;

        // Removing the listener drops the anonymous class's reference to the dialog.
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
