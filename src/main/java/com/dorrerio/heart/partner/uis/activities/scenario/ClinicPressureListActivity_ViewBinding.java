/*
 * Looks up the list activity's recycler view and assigns it into the activity, then routes clicks
 * on the add view through a debouncing listener to the activity's onViewClicked. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set.
 * Calling unbind clears both bindings, and it can run only once: a second call finds the target
 * null and throws.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ClinicPressureListActivity_ViewBinding implements Unbinder {
    private ClinicPressureListActivity target;

    private View tvAddView;

    public ClinicPressureListActivity_ViewBinding(ClinicPressureListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClinicPressureListActivity_ViewBinding(final ClinicPressureListActivity target, View source) {
        this.target = target;

        target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        // Kept in a field so unbind can detach the listener after target has been cleared.
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClinicPressureListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preRecyclerView = null;

        // Removing the listener stops the view from calling into the activity after unbinding.
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
