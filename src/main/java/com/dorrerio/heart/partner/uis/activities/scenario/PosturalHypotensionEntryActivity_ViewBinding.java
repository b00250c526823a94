/*
 * Connects PosturalHypotensionEntryActivity to its layout: the constructor looks up every view it
 * needs by id, assigns most of them to fields of the activity, and wires seven clickable views to
 * the activity's single onViewClicked method. Each click listener is a DebouncingOnClickListener.
 * The views carrying listeners are also kept in this object's own fields so that unbind can detach
 * them. unbind first nulls the activity's view fields and then removes each listener, and it can
 * run only once per binding.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class PosturalHypotensionEntryActivity_ViewBinding implements Unbinder {
  private PosturalHypotensionEntryActivity target;

  /**
   * Views that received a click listener are held here, not only on the activity, because
   * tv_manual and tv_equipment have no activity field and unbind must still reach them.
   */
  private View preVRightView;

  private View tvEntry1View;

  private View tvEntry2View;

  private View tvEntry3View;

  private View tvEntry4View;

  private View tvManualView;

  private View tvEquipmentView;

  public PosturalHypotensionEntryActivity_ViewBinding(PosturalHypotensionEntryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PosturalHypotensionEntryActivity_ViewBinding(final PosturalHypotensionEntryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the message names both the field
    // and the method, so the failure points at what needs the view.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    // Every listener forwards the clicked view itself, so onViewClicked must tell the seven
    // controls apart by view id; the debouncing wrapper drops a click that follows too closely on
    // one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds the view and casts it to the given class, failing if either
    // step does.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.rbProgressbar2 = Utils.findRequiredViewAsType(source, R.id.rb_progressbar2, "field 'rbProgressbar2'", ProgressBar.class);
    target.rbProgressbar3 = Utils.findRequiredViewAsType(source, R.id.rb_progressbar3, "field 'rbProgressbar3'", ProgressBar.class);
    target.rbProgressbar4 = Utils.findRequiredViewAsType(source, R.id.rb_progressbar4, "field 'rbProgressbar4'", ProgressBar.class);
    target.tvStandingPrompt = Utils.findRequiredViewAsType(source, R.id.tv_standing_prompt, "field 'tvStandingPrompt'", TextView.class);
    target.llBloodPressureData = Utils.findRequiredViewAsType(source, R.id.ll_blood_pressure_data, "field 'llBloodPressureData'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The four numbered sets of tvSystolicLood, tvDiastolicBlood and tvHeartRate fields each get
    // their own view, from suffix 1 to suffix 4.
    target.tvSystolicLood1 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood1, "field 'tvSystolicLood1'", TextView.class);
    target.tvDiastolicBlood1 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood1, "field 'tvDiastolicBlood1'", TextView.class);
    target.tvHeartRate1 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate1, "field 'tvHeartRate1'", TextView.class);
    target.tvSystolicLood2 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood2, "field 'tvSystolicLood2'", TextView.class);
    target.tvDiastolicBlood2 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood2, "field 'tvDiastolicBlood2'", TextView.class);
    target.tvHeartRate2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate2, "field 'tvHeartRate2'", TextView.class);
    target.tvSystolicLood3 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood3, "field 'tvSystolicLood3'", TextView.class);
    target.tvDiastolicBlood3 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood3, "field 'tvDiastolicBlood3'", TextView.class);
    target.tvHeartRate3 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate3, "field 'tvHeartRate3'", TextView.class);
    target.tvSystolicLood4 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood4, "field 'tvSystolicLood4'", TextView.class);
    target.tvDiastolicBlood4 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood4, "field 'tvDiastolicBlood4'", TextView.class);
    target.tvHeartRate4 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate4, "field 'tvHeartRate4'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMeasuringTime = Utils.findRequiredViewAsType(source, R.id.tv_measuring_time, "field 'tvMeasuringTime'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Each of the four tv_entry views is kept twice: castView puts it into a typed activity field,
    // and the untyped view is stored here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_entry1, "field 'tvEntry1' and method 'onViewClicked'");
    target.tvEntry1 = Utils.castView(view, R.id.tv_entry1, "field 'tvEntry1'", TextView.class);
    tvEntry1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entry2, "field 'tvEntry2' and method 'onViewClicked'");
    target.tvEntry2 = Utils.castView(view, R.id.tv_entry2, "field 'tvEntry2'", TextView.class);
    tvEntry2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entry3, "field 'tvEntry3' and method 'onViewClicked'");
    target.tvEntry3 = Utils.castView(view, R.id.tv_entry3, "field 'tvEntry3'", TextView.class);
    tvEntry3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entry4, "field 'tvEntry4' and method 'onViewClicked'");
    target.tvEntry4 = Utils.castView(view, R.id.tv_entry4, "field 'tvEntry4'", TextView.class);
    tvEntry4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInstrument = Utils.findRequiredViewAsType(source, R.id.ll_instrument, "field 'llInstrument'", LinearLayout.class);
    // These unnumbered views use ids separate from the four numbered sets above.
    target.tvSystolicLood = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood, "field 'tvSystolicLood'", TextView.class);
    target.tvDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood, "field 'tvDiastolicBlood'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    // tv_manual and tv_equipment are only click targets: no activity field receives them, so the
    // lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_manual, "method 'onViewClicked'");
    tvManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_equipment, "method 'onViewClicked'");
    tvEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosturalHypotensionEntryActivity target = this.target;
    // Copying target into a local lets the method clear the field before doing any work, so a
    // repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the layout's views.
    target.preVRight = null;
    target.tvTime = null;
    target.tvInstructions = null;
    target.ivImg = null;
    target.rbProgressbar2 = null;
    target.rbProgressbar3 = null;
    target.rbProgressbar4 = null;
    target.tvStandingPrompt = null;
    target.llBloodPressureData = null;
    target.llBottom = null;
    target.tvSystolicLood1 = null;
    target.tvDiastolicBlood1 = null;
    target.tvHeartRate1 = null;
    target.tvSystolicLood2 = null;
    target.tvDiastolicBlood2 = null;
    target.tvHeartRate2 = null;
    target.tvSystolicLood3 = null;
    target.tvDiastolicBlood3 = null;
    target.tvHeartRate3 = null;
    target.tvSystolicLood4 = null;
    target.tvDiastolicBlood4 = null;
    target.tvHeartRate4 = null;
    target.tvName = null;
    target.tvMeasuringTime = null;
    target.tv1 = null;
    target.tvEntry1 = null;
    target.tvEntry2 = null;
    target.tvEntry3 = null;
    target.tvEntry4 = null;
    target.llInstrument = null;
    target.tvSystolicLood = null;
    target.tvDiastolicBlood = null;
    target.tvHeartRate = null;

    // The stored views are not reachable through the activity, so their listeners are removed here
    // and the references dropped. Without this, a click arriving after unbind would still call
    // onViewClicked on the activity.
    preVRightView.setOnClickListener(null);
    preVRightView = null;
    tvEntry1View.setOnClickListener(null);
    tvEntry1View = null;
    tvEntry2View.setOnClickListener(null);
    tvEntry2View = null;
    tvEntry3View.setOnClickListener(null);
    tvEntry3View = null;
    tvEntry4View.setOnClickListener(null);
    tvEntry4View = null;
    tvManualView.setOnClickListener(null);
    tvManualView = null;
    tvEquipmentView.setOnClickListener(null);
    tvEquipmentView = null;
  }
}
