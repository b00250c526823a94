/*
 * Binds InputActivity's views from a root view, which is the window's decor view by default, into
 * its fields. Clicks on the delete icon and the next button go through debounced listeners to
 * onViewClicked. unbind reverses this by nulling the fields and removing both listeners, and a
 * second call throws because the target is already cleared.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class InputActivity_ViewBinding implements Unbinder {
    private InputActivity target;

    /**
     * The clicked views are kept so that unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View imgDeleteClickView;
    private View tvNextClickView;

    public InputActivity_ViewBinding(InputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputActivity_ViewBinding(final InputActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is absent from
        // the layout.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        imgDeleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // tv_next gets only a click listener and no activity field.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        tvNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etContent = null;
        target.imgDelete = null;
        target.tvTips = null;

        imgDeleteClickView.setOnClickListener(null);
        imgDeleteClickView = null;
        tvNextClickView.setOnClickListener(null);
        tvNextClickView = null;
    }
}
