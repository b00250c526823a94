/*
 * Binding for DownloadReportProgressDialog. The constructor fills the dialog's progress bar and
 * text fields from the layout and wires the cancel view to onViewClicked; unbind clears all of
 * that again. ButterKnife.bind in BaseDialog.onCreate finds and creates this class for the dialog.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Binds the progress bar and text of DownloadReportProgressDialog and sends the cancel button to
 * onViewClicked.
 */
public class DownloadReportProgressDialog_ViewBinding implements Unbinder {
    private DownloadReportProgressDialog target;

    private View cancelView;

    public DownloadReportProgressDialog_ViewBinding(DownloadReportProgressDialog target) {
        // Uses the window's decor view as the root, so the window's content must already be set,
        // as it is in onCreate after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadReportProgressDialog_ViewBinding(final DownloadReportProgressDialog target, View source) {
        this.target = target;

        View view;
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadReportProgressDialog target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbProgress = null;
        target.tvProgress = null;

        // The listener is removed so the cancel view no longer holds the dialog through it.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
