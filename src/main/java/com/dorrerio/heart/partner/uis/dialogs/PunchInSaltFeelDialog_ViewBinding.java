/*
 * Attaches PunchInSaltFeelDialog to its layout through ButterKnife. It assigns the title TextView
 * and the WheelView to the dialog's fields and forwards clicks on clear and commit to
 * onViewClicked. unbind may be called once: it nulls those fields, removes both listeners and
 * rejects a second call with IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.R;

public class PunchInSaltFeelDialog_ViewBinding implements Unbinder {
    private PunchInSaltFeelDialog target;

    private View viewTvClear;
    private View viewTvCommit;

    public PunchInSaltFeelDialog_ViewBinding(PunchInSaltFeelDialog target) {
        // With no explicit root, views come from the dialog window's decor view, so the dialog
        // must already have its content.
        this(target, target.getWindow().getDecorView());
    }

    public PunchInSaltFeelDialog_ViewBinding(final PunchInSaltFeelDialog target, View source) {
        this.target = target;

        View view;
        target.tvWine = Utils.findRequiredViewAsType(source, R.id.tv_wine, "field 'tvWine'", TextView.class);
        // The type check ensures that wvWine really is a WheelView before initView configures it.
        // A mismatched layout throws IllegalStateException here.
        target.wvWine = Utils.findRequiredViewAsType(source, R.id.wv_wine, "field 'wvWine'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        viewTvClear = view;
        // Each listener captures the dialog. Debouncing suppresses repeated taps until the main
        // thread re-enables clicks, so commit fires once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PunchInSaltFeelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the views makes the guard above catch any repeated unbind.
        this.target = null;

        target.tvWine = null;
        target.wvWine = null;

        // Removing the click listeners drops their captured dialog reference along with the stored
        // views.
        viewTvClear.setOnClickListener(null);
        viewTvClear = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
