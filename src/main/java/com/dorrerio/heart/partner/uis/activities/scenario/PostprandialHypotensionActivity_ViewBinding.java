/*
 * Connects the commit view of PostprandialHypotensionActivity to its onViewClicked through a
 * debouncing click listener. The activity keeps no view fields, so binding amounts to a single
 * required lookup and unbind only detaches that listener. unbind can run once, since a repeat call
 * finds target null and throws.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class PostprandialHypotensionActivity_ViewBinding implements Unbinder {
    private PostprandialHypotensionActivity target;

    private View tvCommitView;

    public PostprandialHypotensionActivity_ViewBinding(PostprandialHypotensionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostprandialHypotensionActivity_ViewBinding(final PostprandialHypotensionActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails at binding time if the layout has no tv_commit view.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        // Stored so unbind can remove the listener later.
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostprandialHypotensionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before detaching means a second unbind throws rather than clearing the
        // listener again.
        this.target = null;

        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
