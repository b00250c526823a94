/*
 * Links the tv_commit view of PosturalHypotensionActivity to its onViewClicked method through a
 * debouncing click listener, and removes that link in unbind. The one-argument constructor
 * searches the activity window's decor view, and a second unbind throws.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class PosturalHypotensionActivity_ViewBinding implements Unbinder {
    private PosturalHypotensionActivity target;
    private View tvCommitView;

    public PosturalHypotensionActivity_ViewBinding(PosturalHypotensionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PosturalHypotensionActivity_ViewBinding(final PosturalHypotensionActivity target, View view) {
        this.target = target;

        View view2;
        // findRequiredView fails when tv_commit is absent; the string names the target for that
        // error.
        view2 = Utils.findRequiredView(view, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops the view from holding a reference to the activity after
        // unbinding.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;

    }
}
