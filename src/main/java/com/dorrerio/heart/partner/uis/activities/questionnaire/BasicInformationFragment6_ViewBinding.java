/*
 * Connects a BasicInformationFragment6 to its layout. The constructor finds nine required
 * TextViews and stores them in the fragment's package-private fields. It also finds tv_last, and
 * gives all ten views a click listener that forwards to onViewClicked(View). Every clicked view is
 * kept in a field so unbind can detach its listener. unbind clears the fragment's fields and all
 * listeners, and may be called only once.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Unbinder lets the owner release all bindings with a single call.
 */
public class BasicInformationFragment6_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on it to reject a second call.
   */
  private BasicInformationFragment6 target;

  /**
   * These fields keep every view that receives a listener; only the last, holding tv_last, has no
   * matching fragment field.
   */
  private View view2131297209;

  private View view2131297161;

  private View view2131297160;

  private View view2131297006;

  private View view2131297005;

  private View view2131297027;

  private View view2131297026;

  private View view2131297248;

  private View view2131297247;

  private View view2131297155;

  /**
   * For each id it finds the view in source, casts it into the fragment field when there is one,
   * keeps the view and attaches the forwarding listener. A missing id or a non-TextView makes
   * Utils throw, leaving later views unbound and the fragment's fields only partly set.
   */
  public BasicInformationFragment6_ViewBinding(final BasicInformationFragment6 target,
      View source) {
    this.target = target;

    View view;
    // tv_next is both stored in tvNext and made clickable, since the fragment's init sets its
    // text.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297209 = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The fragment switches on clickedView's id, so this one handler serves all ten views.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lefthypertrophy_ser, "field 'tvLefthypertrophySer' and method 'onViewClicked'");
    target.tvLefthypertrophySer = Utils.castView(view, R.id.tv_lefthypertrophy_ser, "field 'tvLefthypertrophySer'", TextView.class);
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lefthypertrophy_nor, "field 'tvLefthypertrophyNor' and method 'onViewClicked'");
    target.tvLefthypertrophyNor = Utils.castView(view, R.id.tv_lefthypertrophy_nor, "field 'tvLefthypertrophyNor'", TextView.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atheromatousplaque_ser, "field 'tvAtheromatousplaqueSer' and method 'onViewClicked'");
    target.tvAtheromatousplaqueSer = Utils.castView(view, R.id.tv_atheromatousplaque_ser, "field 'tvAtheromatousplaqueSer'", TextView.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atheromatousplaque_nor, "field 'tvAtheromatousplaqueNor' and method 'onViewClicked'");
    target.tvAtheromatousplaqueNor = Utils.castView(view, R.id.tv_atheromatousplaque_nor, "field 'tvAtheromatousplaqueNor'", TextView.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blodpressure_ser, "field 'tvBlodpressureSer' and method 'onViewClicked'");
    target.tvBlodpressureSer = Utils.castView(view, R.id.tv_blodpressure_ser, "field 'tvBlodpressureSer'", TextView.class);
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blodpressure_nor, "field 'tvBlodpressureNor' and method 'onViewClicked'");
    target.tvBlodpressureNor = Utils.castView(view, R.id.tv_blodpressure_nor, "field 'tvBlodpressureNor'", TextView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pulsevelocity_ser, "field 'tvPulsevelocitySer' and method 'onViewClicked'");
    target.tvPulsevelocitySer = Utils.castView(view, R.id.tv_pulsevelocity_ser, "field 'tvPulsevelocitySer'", TextView.class);
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pulsevelocity_nor, "field 'tvPulsevelocityNor' and method 'onViewClicked'");
    target.tvPulsevelocityNor = Utils.castView(view, R.id.tv_pulsevelocity_nor, "field 'tvPulsevelocityNor'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_last only needs a click handler, so it is looked up without a cast or fragment field.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, since target is null by then. Otherwise it
   * clears the nine fragment fields, then removes each listener and drops each stored view.
   */
  @Override
  public void unbind() {
    BasicInformationFragment6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any repeat call fails at the check above.
    this.target = null;

    // After this the fragment's view fields are null, so its init would throw if run again without
    // a new binding.
    target.tvNext = null;
    target.tvLefthypertrophySer = null;
    target.tvLefthypertrophyNor = null;
    target.tvAtheromatousplaqueSer = null;
    target.tvAtheromatousplaqueNor = null;
    target.tvBlodpressureSer = null;
    target.tvBlodpressureNor = null;
    target.tvPulsevelocitySer = null;
    target.tvPulsevelocityNor = null;

    // Removing the listener drops its reference to target, so a view that is still alive does not
    // keep the fragment reachable.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    // tv_last, the one view with no fragment field, is detached the same way.
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
