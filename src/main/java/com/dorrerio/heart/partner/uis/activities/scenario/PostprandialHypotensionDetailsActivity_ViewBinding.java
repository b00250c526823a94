/*
 * Assigns the five views that PostprandialHypotensionDetailsActivity reads directly into its
 * package-visible fields: the hidden right title, the time, the results list, the result and the
 * advice. It binds no clicks, so unbind only nulls those fields and clears the target. The
 * one-argument constructor uses the window's decor view, which needs the content view to be set
 * first. A second unbind throws because the target is already null.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class PostprandialHypotensionDetailsActivity_ViewBinding implements Unbinder {
    private PostprandialHypotensionDetailsActivity target;

    public PostprandialHypotensionDetailsActivity_ViewBinding(PostprandialHypotensionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostprandialHypotensionDetailsActivity_ViewBinding(PostprandialHypotensionDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws at binding time if the id is missing from the layout or the view is
        // of another type, so init can use these fields without null checks.
        target.preVRight = Utils.findRequiredViewAsType(source, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    }

    @Override
    public void unbind() {
        PostprandialHypotensionDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the null check
        // above.
        this.target = null;

        target.preVRight = null;
        target.tvTime = null;
        target.preRecyclerView = null;
        target.tvResult = null;
        target.tvAdvice = null;
    }
}
