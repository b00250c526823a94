/*
 * Butter Knife binder for BirthdaySelectorDialog. It assigns the three wheel views, the picker
 * container, the year lines and label, and the separator text to the dialog's fields. It sends
 * debounced clicks from tv_cancel and tv_commit to onViewClicked, which tells them apart by id.
 * unbind nulls the fields and detaches both listeners, and can run only once.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.R;

public class BirthdaySelectorDialog_ViewBinding implements Unbinder {
    private BirthdaySelectorDialog target;

    private View tvCancelView;
    private View tvCommitView;

    public BirthdaySelectorDialog_ViewBinding(BirthdaySelectorDialog target) {
        // Searches the dialog window's decor view, so the layout must already be set on the window
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public BirthdaySelectorDialog_ViewBinding(BirthdaySelectorDialog target, View source) {
        this.target = target;

        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
        // This container is the view that initView passes to WheelTime; if the layout lacks
        // R.id.timepicker, binding throws here instead of failing later.
        target.timePickerView = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timePickerView'", LinearLayout.class);
        // These two fields are plain Views, so they are looked up without a type cast.
        target.vYearLine1 = Utils.findRequiredView(source, R.id.v_year_line1, "field 'vYearLine1'");
        target.vYearLine2 = Utils.findRequiredView(source, R.id.v_year_line2, "field 'vYearLine2'");
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvSemicolon = Utils.findRequiredViewAsType(source, R.id.tv_semicolon, "field 'tvSemicolon'", TextView.class);
        // Cancel and commit share one handler; cancel only closes the dialog, while commit reports
        // the time to the listener first.
        tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        tvCommitView = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BirthdaySelectorDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.year = null;
        target.month = null;
        target.day = null;
        target.timePickerView = null;
        target.vYearLine1 = null;
        target.vYearLine2 = null;
        target.tvYear = null;
        target.tvSemicolon = null;

        // Detaching the listeners drops the buttons' references to the dialog.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
