/*
 * Binds PunchInDialog's title and wheel views through ButterKnife and sends clicks on clear and
 * commit to onViewClicked. The two click views are kept here only so that unbind can detach their
 * listeners. unbind also nulls the dialog's fields and throws if it is called a second time.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.R;

public class PunchInDialog_ViewBinding implements Unbinder {
    private PunchInDialog target;

    private View viewTvClear;
    private View viewTvCommit;

    public PunchInDialog_ViewBinding(PunchInDialog target) {
        // The lookup root defaults to the dialog window's decor view, so the layout must already
        // be inflated there.
        this(target, target.getWindow().getDecorView());
    }

    public PunchInDialog_ViewBinding(final PunchInDialog target, View source) {
        this.target = target;

        View view;
        target.tvWine = Utils.findRequiredViewAsType(source, R.id.tv_wine, "field 'tvWine'", TextView.class);
        // Throws IllegalStateException if wv_wine is missing or is not a WheelView, so a layout
        // lacking the wheel fails here rather than later in initView.
        target.wvWine = Utils.findRequiredViewAsType(source, R.id.wv_wine, "field 'wvWine'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        viewTvClear = view;
        // The debouncing listener drops repeat clicks until the main thread re-enables clicks,
        // which keeps a double tap from committing twice.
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
        PunchInDialog target = this.target;
        // Setting target to null first makes any later unbind call fail fast instead of clearing
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWine = null;
        target.wvWine = null;

        viewTvClear.setOnClickListener(null);
        viewTvClear = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
