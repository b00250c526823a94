/*
 * Wires a blood pressure input dialog's views into its fields and sends clicks on the three entry
 * buttons and the confirm button to the dialog's onViewClicked. The constructor looks up each view
 * by id in the source view and throws if a required view is missing or has the wrong type. It
 * keeps the clickable views so that unbind can later detach their listeners. unbind clears every
 * field and listener once, and a second call throws.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class BloodPressureInputDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private BloodPressureInputDialog target;

  /**
   * Clickable views are kept apart from the dialog's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View tvEntry1View;

  private View tvEntry2View;

  private View tvEntry3View;

  private View tvDetermineView;

  public BloodPressureInputDialog_ViewBinding(BloodPressureInputDialog target) {
    // Binds against the window's decor view, so the dialog's content view must already be set;
    // otherwise the required lookups below throw.
    this(target,target.getWindow().getDecorView());
  }

  public BloodPressureInputDialog_ViewBinding(final BloodPressureInputDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSystolicLood1 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood1, "field 'tvSystolicLood1'", TextView.class);
    target.tvDiastolicBlood1 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood1, "field 'tvDiastolicBlood1'", TextView.class);
    target.tvHeartRate1 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate1, "field 'tvHeartRate1'", TextView.class);
    // The lookup and the cast are separate steps because this view is both stored in a field and
    // given a click listener, and the description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_entry1, "field 'tvEntry1' and method 'onViewClicked'");
    target.tvEntry1 = Utils.castView(view, R.id.tv_entry1, "field 'tvEntry1'", TextView.class);
    tvEntry1View = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSystolicLood2 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood2, "field 'tvSystolicLood2'", TextView.class);
    target.tvDiastolicBlood2 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood2, "field 'tvDiastolicBlood2'", TextView.class);
    target.tvHeartRate2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate2, "field 'tvHeartRate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_entry2, "field 'tvEntry2' and method 'onViewClicked'");
    target.tvEntry2 = Utils.castView(view, R.id.tv_entry2, "field 'tvEntry2'", TextView.class);
    tvEntry2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSystolicLood3 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood3, "field 'tvSystolicLood3'", TextView.class);
    target.tvDiastolicBlood3 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood3, "field 'tvDiastolicBlood3'", TextView.class);
    target.tvHeartRate3 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate3, "field 'tvHeartRate3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_entry3, "field 'tvEntry3' and method 'onViewClicked'");
    target.tvEntry3 = Utils.castView(view, R.id.tv_entry3, "field 'tvEntry3'", TextView.class);
    tvEntry3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The confirm view has no field in the dialog; it is looked up only to attach the click
    // handler, so only this binder holds it.
    view = Utils.findRequiredView(source, R.id.tv_determine, "method 'onViewClicked'");
    tvDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BloodPressureInputDialog target = this.target;
    // Fails fast on a second unbind instead of calling setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvSystolicLood1 = null;
    target.tvDiastolicBlood1 = null;
    target.tvHeartRate1 = null;
    target.tvEntry1 = null;
    target.tvSystolicLood2 = null;
    target.tvDiastolicBlood2 = null;
    target.tvHeartRate2 = null;
    target.tvEntry2 = null;
    target.tvSystolicLood3 = null;
    target.tvDiastolicBlood3 = null;
    target.tvHeartRate3 = null;
    target.tvEntry3 = null;

    // Removing the listeners drops the anonymous handlers' reference to the dialog, so these views
    // no longer keep it reachable.
    tvEntry1View.setOnClickListener(null);
    tvEntry1View = null;
    tvEntry2View.setOnClickListener(null);
    tvEntry2View = null;
    tvEntry3View.setOnClickListener(null);
    tvEntry3View = null;
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
  }
}
