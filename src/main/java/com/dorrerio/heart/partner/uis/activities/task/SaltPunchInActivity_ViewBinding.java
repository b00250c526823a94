/*
 * Connects SaltPunchInActivity to its views. The constructor looks up six display views by id and
 * stores them in the activity's fields. It also attaches debouncing click listeners to the two
 * punch-in entries, and both forward the tapped view to onViewClicked. The two clickable views are
 * kept here so unbind can detach their listeners. unbind clears everything once; a second call
 * throws.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class SaltPunchInActivity_ViewBinding implements Unbinder {
  private SaltPunchInActivity target;

  private View tvPunchinSaltPaperView;
  private View tvPunchinSaltFeelView;

  /**
   * Searches from the activity window's decor view, so the content view must already be set when
   * this runs.
   */
  public SaltPunchInActivity_ViewBinding(SaltPunchInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaltPunchInActivity_ViewBinding(final SaltPunchInActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has the wrong type.
    target.tvSlatStatus = Utils.findRequiredViewAsType(source, R.id.tv_slat_status, "field 'tvSlatStatus'", TextView.class);
    target.tvNowSaltStatus = Utils.findRequiredViewAsType(source, R.id.tv_now_salt_status, "field 'tvNowSaltStatus'", TextView.class);
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    target.iv_step = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'iv_step'", ImageView.class);
    target.tv_salt_feel = Utils.findRequiredViewAsType(source, R.id.tv_salt_feel, "field 'tv_salt_feel'", TextView.class);
    target.iv_salt_feel = Utils.findRequiredViewAsType(source, R.id.iv_salt_feel, "field 'iv_salt_feel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_punchin_salt_paper, "method 'onViewClicked'");
    tvPunchinSaltPaperView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, which
    // also runs its own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_punchin_salt_feel, "method 'onViewClicked'");
    tvPunchinSaltFeelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaltPunchInActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSlatStatus = null;
    target.tvNowSaltStatus = null;
    target.tv_step = null;
    target.iv_step = null;
    target.tv_salt_feel = null;
    target.iv_salt_feel = null;

    tvPunchinSaltPaperView.setOnClickListener(null);
    tvPunchinSaltPaperView = null;
    tvPunchinSaltFeelView.setOnClickListener(null);
    tvPunchinSaltFeelView = null;
  }
}
