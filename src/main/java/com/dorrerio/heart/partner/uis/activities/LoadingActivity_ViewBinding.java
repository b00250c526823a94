/*
 * Binds LoadingActivity's skip text, ad label and ad image from a root view, which is the window's
 * decor view by default. Clicks on the skip text and the ad image go through debounced listeners
 * to onViewClicked, which tells tv_skip and img_ad apart by id. unbind nulls the three fields and
 * removes both listeners, and it throws if called a second time.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    private LoadingActivity target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View tvSkipClickView;
    private View imgAdClickView;

    public LoadingActivity_ViewBinding(LoadingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        tvSkipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAdvertision' and method 'onViewClicked'");
        target.imgAdvertision = Utils.castView(view, R.id.img_ad, "field 'imgAdvertision'", ImageView.class);
        imgAdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoadingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSkip = null;
        target.tvAd = null;
        target.imgAdvertision = null;

        tvSkipClickView.setOnClickListener(null);
        tvSkipClickView = null;
        imgAdClickView.setOnClickListener(null);
        imgAdClickView = null;
    }
}
