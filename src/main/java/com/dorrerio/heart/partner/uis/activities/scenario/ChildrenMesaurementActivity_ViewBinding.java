/*
 * Connects ChildrenMesaurementActivity to its layout with ButterKnife. The constructor looks up
 * each view by id and stores it in the activity's package-private fields. Clicks on six of the
 * views are routed to onViewClicked through debouncing listeners. unbind later clears the fields
 * and listeners.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;

public class ChildrenMesaurementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ChildrenMesaurementActivity target;

  /**
   * Views that got click listeners are kept here so unbind can detach those listeners.
   */
  private View viewV1;

  private View viewV3;

  private View viewTvManual;

  private View viewTvCommit;

  private View viewPreVRight;

  private View viewIvConnection;

  public ChildrenMesaurementActivity_ViewBinding(ChildrenMesaurementActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenMesaurementActivity_ViewBinding(final ChildrenMesaurementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.v1, "field 'v1' and method 'onViewClicked'");
    target.v1 = view;
    viewV1 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // v2, v4 and v5 only show step progress, so they get no click listener.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.v3, "field 'v3' and method 'onViewClicked'");
    target.v3 = view;
    viewV3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    target.v5 = Utils.findRequiredView(source, R.id.v5, "field 'v5'");
    target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onViewClicked'");
    // castView checks the found view against TextView and reports the field name if it does not
    // match.
    target.tvManual = Utils.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
    viewTvManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvConnectionTips = Utils.findRequiredViewAsType(source, R.id.tv_connection_tips, "field 'tvConnectionTips'", TextView.class);
    target.tvSystolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_systolic_blood, "field 'tvSystolicBlood'", TextView.class);
    target.tvDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood, "field 'tvDiastolicBlood'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    viewPreVRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_connection is bound only for clicks; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_connection, "method 'onViewClicked'");
    viewIvConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChildrenMesaurementActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.v5 = null;
    target.cpProgress = null;
    target.tvCountdown = null;
    target.tvManual = null;
    target.tvCommit = null;
    target.tvConnectionTips = null;
    target.tvSystolicBlood = null;
    target.tvDiastolicBlood = null;
    target.tvHeartRate = null;
    target.preVRight = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    viewV1.setOnClickListener(null);
    viewV1 = null;
    viewV3.setOnClickListener(null);
    viewV3 = null;
    viewTvManual.setOnClickListener(null);
    viewTvManual = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewPreVRight.setOnClickListener(null);
    viewPreVRight = null;
    viewIvConnection.setOnClickListener(null);
    viewIvConnection = null;
  }
}
