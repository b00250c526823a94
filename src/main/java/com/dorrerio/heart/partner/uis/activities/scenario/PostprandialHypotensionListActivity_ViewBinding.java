/*
 * Links the tv_add view of PostprandialHypotensionListActivity to its onViewClicked method through
 * a debouncing click listener, and removes that link in unbind. The one-argument constructor
 * searches the activity window's decor view, and unbind may be called only once.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class PostprandialHypotensionListActivity_ViewBinding implements Unbinder {
    private PostprandialHypotensionListActivity target;
    private View tvAddView;

    public PostprandialHypotensionListActivity_ViewBinding(PostprandialHypotensionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostprandialHypotensionListActivity_ViewBinding(final PostprandialHypotensionListActivity target, View view) {
        this.target = target;

        View view2;
        // findRequiredView fails when tv_add is absent; the string names the target for that
        // error.
        view2 = Utils.findRequiredView(view, R.id.tv_add, "method 'onViewClicked'");
        tvAddView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops the view from holding a reference to the activity after
        // unbinding.
        tvAddView.setOnClickListener(null);
        tvAddView = null;

    }
}
