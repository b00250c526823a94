/*
 * Binds the header LinearLayout of HistoryListActivity from its layout, and clears it again in
 * unbind; unbind works once and throws if the binding was already cleared.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class HistoryListActivity_ViewBinding implements Unbinder {
    private HistoryListActivity target;

    public HistoryListActivity_ViewBinding(HistoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryListActivity_ViewBinding(HistoryListActivity target, View source) {
        this.target = target;

        // Throws at bind time if ll_head is missing or is not a LinearLayout.
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HistoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHead = null;
    }
}
