/*
 * Binds WinePunchInActivity's view fields and click handlers from a root view, and releases them
 * again. The constructor looks up each required view by id and stores it in the activity's field.
 * It then gives the three record buttons a debouncing click listener that forwards to
 * onViewClicked. Those buttons are kept in fields so that unbind can remove their listeners after
 * nulling the activity's view fields. unbind may run only once for each binding.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class WinePunchInActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as released.
     */
    private WinePunchInActivity target;

    /**
     * These record buttons are kept only so unbind can detach their click listeners.
     */
    private View view2131297018;
    private View view2131297451;
    private View view2131297268;

    public WinePunchInActivity_ViewBinding(WinePunchInActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public WinePunchInActivity_ViewBinding(final WinePunchInActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name when the id is missing or the view has
        // another type, so the layout must match the field declarations.
        target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
        target.iv_step = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'iv_step'", ImageView.class);
        target.tv_white = Utils.findRequiredViewAsType(source, R.id.tv_white, "field 'tv_white'", TextView.class);
        target.iv_white = Utils.findRequiredViewAsType(source, R.id.iv_white, "field 'iv_white'", ImageView.class);
        target.tv_wine_punchin = Utils.findRequiredViewAsType(source, R.id.tv_wine_punchin, "field 'tv_wine_punchin'", TextView.class);
        target.iv_wine_punchin = Utils.findRequiredViewAsType(source, R.id.iv_wine_punchin, "field 'iv_wine_punchin'", ImageView.class);
        target.tvBeerNum = Utils.findRequiredViewAsType(source, R.id.tv_beer_num, "field 'tvBeerNum'", TextView.class);
        target.tvBeerAim = Utils.findRequiredViewAsType(source, R.id.tv_beer_aim, "field 'tvBeerAim'", TextView.class);
        target.tvWhiteWineNum = Utils.findRequiredViewAsType(source, R.id.tv_white_wine_num, "field 'tvWhiteWineNum'", TextView.class);
        target.tvWhiteWineAim = Utils.findRequiredViewAsType(source, R.id.tv_white_wine_aim, "field 'tvWhiteWineAim'", TextView.class);
        target.tvRedWineNum = Utils.findRequiredViewAsType(source, R.id.tv_red_wine_num, "field 'tvRedWineNum'", TextView.class);
        target.tvRedAim = Utils.findRequiredViewAsType(source, R.id.tv_red_aim, "field 'tvRedAim'", TextView.class);
        target.llBeerNum = Utils.findRequiredViewAsType(source, R.id.ll_beer_num, "field 'llBeerNum'", LinearLayout.class);
        target.llWhiteWineNum = Utils.findRequiredViewAsType(source, R.id.ll_white_wine_num, "field 'llWhiteWineNum'", LinearLayout.class);
        target.llRedWineNum = Utils.findRequiredViewAsType(source, R.id.ll_red_wine_num, "field 'llRedWineNum'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_beer_punchin, "method 'onViewClicked'");
        view2131297018 = view;
        // Filters rapid repeat clicks before onViewClicked applies its own beFastClick check. All
        // three buttons route to the same method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_white_wine_punchin, "method 'onViewClicked'");
        view2131297451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_red_wine_punchin, "method 'onViewClicked'");
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WinePunchInActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views.
        target.tv_step = null;
        target.iv_step = null;
        target.tv_white = null;
        target.iv_white = null;
        target.tv_wine_punchin = null;
        target.iv_wine_punchin = null;
        target.tvBeerNum = null;
        target.tvBeerAim = null;
        target.tvWhiteWineNum = null;
        target.tvWhiteWineAim = null;
        target.tvRedWineNum = null;
        target.tvRedAim = null;
        target.llBeerNum = null;
        target.llWhiteWineNum = null;
        target.llRedWineNum = null;

        // Removing each listener also drops its captured reference back to the activity.
        view2131297018.setOnClickListener(null);
        view2131297018 = null;
        view2131297451.setOnClickListener(null);
        view2131297451 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
    }
}
