/*
 * Connects BloodMeasureTimeDialog's layout to its code. The four time labels are looked up, cast
 * to TextView and stored in the dialog's fields. Those four, plus the cancel and commit labels,
 * each get a debouncing click listener that forwards the clicked view to onViewClicked, which
 * dispatches on its id. The binding keeps its own references to the six views so unbind can detach
 * every listener and clear the dialog's fields.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class BloodMeasureTimeDialog_ViewBinding implements Unbinder {
  private BloodMeasureTimeDialog target;

  private View viewTimeMorningStart;

  private View viewTimeMorningEnd;

  private View viewTimeNightStart;

  private View viewTimeNightEnd;

  private View viewCancel;

  private View viewCommit;

  public BloodMeasureTimeDialog_ViewBinding(BloodMeasureTimeDialog target) {
    // The decor view of the dialog's window is the lookup root, so the content view must already
    // be set; findRequiredView throws if any id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public BloodMeasureTimeDialog_ViewBinding(final BloodMeasureTimeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time_morning_start, "field 'tvTimeMorningStart' and method 'onViewClicked'");
    // castView throws if the view under this id is not a TextView, so the layout's view type and
    // the field type must agree.
    target.tvTimeMorningStart = Utils.castView(view, R.id.tv_time_morning_start, "field 'tvTimeMorningStart'", TextView.class);
    viewTimeMorningStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_morning_end, "field 'tvTimeMorningEnd' and method 'onViewClicked'");
    target.tvTimeMorningEnd = Utils.castView(view, R.id.tv_time_morning_end, "field 'tvTimeMorningEnd'", TextView.class);
    viewTimeMorningEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_night_start, "field 'tvTimeNightStart' and method 'onViewClicked'");
    target.tvTimeNightStart = Utils.castView(view, R.id.tv_time_night_start, "field 'tvTimeNightStart'", TextView.class);
    viewTimeNightStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_night_end, "field 'tvTimeNightEnd' and method 'onViewClicked'");
    target.tvTimeNightEnd = Utils.castView(view, R.id.tv_time_night_end, "field 'tvTimeNightEnd'", TextView.class);
    viewTimeNightEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel and commit are needed only for clicks, so no dialog field is filled for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the dialog's fields can still be cleared after this.target is nulled; a
    // second unbind throws.
    BloodMeasureTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, initView or onViewClicked on the dialog would hit null fields, so
    // unbind must come after the dialog stops using its views.
    target.tvTimeMorningStart = null;
    target.tvTimeMorningEnd = null;
    target.tvTimeNightStart = null;
    target.tvTimeNightEnd = null;

    viewTimeMorningStart.setOnClickListener(null);
    viewTimeMorningStart = null;
    viewTimeMorningEnd.setOnClickListener(null);
    viewTimeMorningEnd = null;
    viewTimeNightStart.setOnClickListener(null);
    viewTimeNightStart = null;
    viewTimeNightEnd.setOnClickListener(null);
    viewTimeNightEnd = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
