/*
 * Connects a SecondFragment to its inflated layout. ll_header is only stored in a field, the five
 * scenario labels are stored in fields and also given click listeners, and the three list ids get
 * listeners only. All eight listeners forward the clicked view to the fragment's onViewClicked,
 * which picks an activity by id. Each clickable view is also kept here so unbind() can clear its
 * listener, and unbind() may run once.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Binds a SecondFragment's layout views to its fields and routes the scenario entries to onViewClicked. unbind() undoes both and may run only once.
 */
public class SecondFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); null means unbind() has already run, and any further call
   * throws.
   */
  private SecondFragment target;

  private View tvChildrenView;

  private View tvPosturalHypotensionView;

  private View tvPostprandialHypotensionView;

  private View tvSupineHypertensionView;

  private View tvClinicPressureView;

  /**
   * The three list views are reachable only through these fields, since SecondFragment declares no
   * field for them; without these, unbind() could not remove their listeners.
   */
  private View tvPosturalHypotensionListView;

  private View tvPostprandialHypotensionListView;

  private View tvSupineHypertensionListView;

  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    // A single findRequiredView supplies both the field, after castView checks that it is a
    // TextView, and the click source, so the two always name one view. A missing id or wrong type
    // throws IllegalStateException with this description.
    view = Utils.findRequiredView(source, R.id.tv_children, "field 'tvChildren' and method 'onViewClicked'");
    target.tvChildren = Utils.castView(view, R.id.tv_children, "field 'tvChildren'", TextView.class);
    tvChildrenView = view;
    // Every clickable view routes to the one onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener holds the final target parameter, keeping the fragment reachable
        // from the view until unbind() sets the listener to null.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_postural_hypotension, "field 'tvPosturalHypotension' and method 'onViewClicked'");
    target.tvPosturalHypotension = Utils.castView(view, R.id.tv_postural_hypotension, "field 'tvPosturalHypotension'", TextView.class);
    tvPosturalHypotensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_postprandial_hypotension, "field 'tvPostprandialHypotension' and method 'onViewClicked'");
    target.tvPostprandialHypotension = Utils.castView(view, R.id.tv_postprandial_hypotension, "field 'tvPostprandialHypotension'", TextView.class);
    tvPostprandialHypotensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supine_hypertension, "field 'tvSupineHypertension' and method 'onViewClicked'");
    target.tvSupineHypertension = Utils.castView(view, R.id.tv_supine_hypertension, "field 'tvSupineHypertension'", TextView.class);
    tvSupineHypertensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clinic_pressure, "field 'tvClinicPressure' and method 'onViewClicked'");
    target.tvClinicPressure = Utils.castView(view, R.id.tv_clinic_pressure, "field 'tvClinicPressure'", TextView.class);
    tvClinicPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ids below have a click handler and no field.
    view = Utils.findRequiredView(source, R.id.tv_postural_hypotension_list, "method 'onViewClicked'");
    // These ids must exist in the layout even though the fragment never reads them as fields;
    // findRequiredView throws if any is missing.
    tvPosturalHypotensionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_postprandial_hypotension_list, "method 'onViewClicked'");
    tvPostprandialHypotensionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supine_hypertension_list, "method 'onViewClicked'");
    tvSupineHypertensionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SecondFragment target = this.target;
    // Taking a local copy and nulling the field first means a repeated unbind() throws here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the six fields the constructor set, so the fragment holds no views from this layout
    // afterwards.
    target.llHeader = null;
    target.tvChildren = null;
    target.tvPosturalHypotension = null;
    target.tvPostprandialHypotension = null;
    target.tvSupineHypertension = null;
    target.tvClinicPressure = null;

    // Listeners are cleared on all eight stored views, including the three with no fragment field,
    // and then each reference is dropped.
    tvChildrenView.setOnClickListener(null);
    tvChildrenView = null;
    tvPosturalHypotensionView.setOnClickListener(null);
    tvPosturalHypotensionView = null;
    tvPostprandialHypotensionView.setOnClickListener(null);
    tvPostprandialHypotensionView = null;
    tvSupineHypertensionView.setOnClickListener(null);
    tvSupineHypertensionView = null;
    tvClinicPressureView.setOnClickListener(null);
    tvClinicPressureView = null;
    tvPosturalHypotensionListView.setOnClickListener(null);
    tvPosturalHypotensionListView = null;
    tvPostprandialHypotensionListView.setOnClickListener(null);
    tvPostprandialHypotensionListView = null;
    tvSupineHypertensionListView.setOnClickListener(null);
    tvSupineHypertensionListView = null;
  }
}
