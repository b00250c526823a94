/*
 * Connects HealthGoalsActivity to its layout using ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id and assigns it, cast, to the matching activity
 * field. It then puts a debouncing click listener on four header views, and each listener forwards
 * to the activity's onViewClicked. unbind reverses all of this: it clears the fields, removes the
 * listeners and drops its own references. A second unbind throws, because a null target marks the
 * bindings as cleared.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.NormalProgressView;

public class HealthGoalsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Setting it to null is the only record that
   * unbinding has already happened.
   */
  private HealthGoalsActivity target;

  /**
   * The four clickable views are kept here only so that unbind can remove their listeners.
   */
  private View tvPressureView;
  private View tvObesityView;
  private View tvSmokingView;
  private View tvAlcoholView;

  @UiThread
  public HealthGoalsActivity_ViewBinding(HealthGoalsActivity target) {
    // Using the window's decor view as the root means ids are searched through the whole window,
    // not one subtree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are assigned first and the click views after. If an id is missing, lookup throws
   * partway through and leaves the activity only partly bound.
   */
  @UiThread
  public HealthGoalsActivity_ViewBinding(final HealthGoalsActivity target, View source) {
    this.target = target;

    // A single local variable is reused for each clickable view before it is stored in its own
    // field.
    View view;
    // The quoted description only feeds the exception message. It names the field when the id is
    // absent or the view is not a FrameLayout.
    target.flProgressBlood = Utils.findRequiredViewAsType(source, R.id.fl_progress_blood, "field 'flProgressBlood'", FrameLayout.class);
    target.progressBlood = Utils.findRequiredViewAsType(source, R.id.progress_blood, "field 'progressBlood'", NormalProgressView.class);
    target.tvPercentageBlood = Utils.findRequiredViewAsType(source, R.id.tv_percentage_blood, "field 'tvPercentageBlood'", TextView.class);
    target.tvCurrentBlood = Utils.findRequiredViewAsType(source, R.id.tv_current_blood, "field 'tvCurrentBlood'", TextView.class);
    target.tvTargetBlood = Utils.findRequiredViewAsType(source, R.id.tv_target_blood, "field 'tvTargetBlood'", TextView.class);
    target.npWaist = Utils.findRequiredViewAsType(source, R.id.np_waist, "field 'npWaist'", NormalProgressView.class);
    target.tvPerWaist = Utils.findRequiredViewAsType(source, R.id.tv_per_waist, "field 'tvPerWaist'", TextView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", TextView.class);
    target.tvTargetWaist = Utils.findRequiredViewAsType(source, R.id.tv_target_waist, "field 'tvTargetWaist'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvTargetBmi = Utils.findRequiredViewAsType(source, R.id.tv_target_bmi, "field 'tvTargetBmi'", TextView.class);
    // The progress bars are cast to the app's NormalProgressView, so the layout must use that
    // class at these ids.
    target.npvLdlc = Utils.findRequiredViewAsType(source, R.id.npv_ldlc, "field 'npvLdlc'", NormalProgressView.class);
    target.tvPerLdlc = Utils.findRequiredViewAsType(source, R.id.tv_per_ldlc, "field 'tvPerLdlc'", TextView.class);
    target.tvLdlc = Utils.findRequiredViewAsType(source, R.id.tv_ldlc, "field 'tvLdlc'", TextView.class);
    target.tvTargetLdlc = Utils.findRequiredViewAsType(source, R.id.tv_target_ldlc, "field 'tvTargetLdlc'", TextView.class);
    target.npBloodSugar = Utils.findRequiredViewAsType(source, R.id.np_blood_sugar, "field 'npBloodSugar'", NormalProgressView.class);
    target.tvCurrentBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_current_blood_sugar, "field 'tvCurrentBloodSugar'", TextView.class);
    target.tvBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_blood_sugar, "field 'tvBloodSugar'", TextView.class);
    target.tvTargetBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_target_blood_sugar, "field 'tvTargetBloodSugar'", TextView.class);
    target.tvEmptyBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_empty_blood_sugar, "field 'tvEmptyBloodSugar'", TextView.class);
    target.tvEmptyTargetBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_empty_target_blood_sugar, "field 'tvEmptyTargetBloodSugar'", TextView.class);
    target.tvAfterBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_after_blood_sugar, "field 'tvAfterBloodSugar'", TextView.class);
    target.tvTargetAfterBloodSugar = Utils.findRequiredViewAsType(source, R.id.tv_target_after_blood_sugar, "field 'tvTargetAfterBloodSugar'", TextView.class);
    target.npUpSmoking = Utils.findRequiredViewAsType(source, R.id.np_up_smoking, "field 'npUpSmoking'", NormalProgressView.class);
    target.tvPercentageUpSmoking = Utils.findRequiredViewAsType(source, R.id.tv_percentage_up_smoking, "field 'tvPercentageUpSmoking'", TextView.class);
    target.tvCurrentUpSmoking = Utils.findRequiredViewAsType(source, R.id.tv_current_up_smoking, "field 'tvCurrentUpSmoking'", TextView.class);
    target.tvTargetUpSmoking = Utils.findRequiredViewAsType(source, R.id.tv_target_up_smoking, "field 'tvTargetUpSmoking'", TextView.class);
    target.npvAlcohol = Utils.findRequiredViewAsType(source, R.id.npv_alcohol, "field 'npvAlcohol'", NormalProgressView.class);
    target.tvPerAlcohol = Utils.findRequiredViewAsType(source, R.id.tv_per_alcohol, "field 'tvPerAlcohol'", TextView.class);
    target.tvBeer = Utils.findRequiredViewAsType(source, R.id.tv_beer, "field 'tvBeer'", TextView.class);
    target.tvTargetBeer = Utils.findRequiredViewAsType(source, R.id.tv_target_beer, "field 'tvTargetBeer'", TextView.class);
    target.tvLiquor = Utils.findRequiredViewAsType(source, R.id.tv_liquor, "field 'tvLiquor'", TextView.class);
    target.tvTargetLiquor = Utils.findRequiredViewAsType(source, R.id.tv_target_liquor, "field 'tvTargetLiquor'", TextView.class);
    target.tvRedWine = Utils.findRequiredViewAsType(source, R.id.tv_red_wine, "field 'tvRedWine'", TextView.class);
    target.tvTargetRedWine = Utils.findRequiredViewAsType(source, R.id.tv_target_red_wine, "field 'tvTargetRedWine'", TextView.class);
    // The plain lookup needs no cast, because only a click listener is attached to this view.
    view = Utils.findRequiredView(source, R.id.tv_pressure, "method 'onViewClicked'");
    tvPressureView = view;
    // The listener passes the clicked view on. onViewClicked then branches on its id, so all four
    // headers share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The obesity header is wired the same way. The switch sends it to the weight punch-in screen.
    view = Utils.findRequiredView(source, R.id.tv_obesity, "method 'onViewClicked'");
    tvObesityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The smoking header uses the same forwarding pattern.
    view = Utils.findRequiredView(source, R.id.tv_smoking, "method 'onViewClicked'");
    tvSmokingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The alcohol header is the last of the four views the handler's switch covers.
    view = Utils.findRequiredView(source, R.id.tv_alcohol, "method 'onViewClicked'");
    tvAlcoholView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local lets this.target be cleared first while the activity's fields
    // are still reachable.
    HealthGoalsActivity target = this.target;
    // Calling unbind twice throws here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any activity code that reads a bound field, such as a late refresh
    // result, gets a NullPointerException instead of a detached view.
    target.flProgressBlood = null;
    target.progressBlood = null;
    target.tvPercentageBlood = null;
    target.tvCurrentBlood = null;
    target.tvTargetBlood = null;
    target.npWaist = null;
    target.tvPerWaist = null;
    target.tvWaist = null;
    target.tvTargetWaist = null;
    target.tvBmi = null;
    target.tvTargetBmi = null;
    target.npvLdlc = null;
    target.tvPerLdlc = null;
    target.tvLdlc = null;
    target.tvTargetLdlc = null;
    target.npBloodSugar = null;
    target.tvCurrentBloodSugar = null;
    target.tvBloodSugar = null;
    target.tvTargetBloodSugar = null;
    target.tvEmptyBloodSugar = null;
    target.tvEmptyTargetBloodSugar = null;
    // The blood sugar, smoking and alcohol fields are cleared in the same order they were bound.
    target.tvAfterBloodSugar = null;
    target.tvTargetAfterBloodSugar = null;
    target.npUpSmoking = null;
    target.tvPercentageUpSmoking = null;
    target.tvCurrentUpSmoking = null;
    target.tvTargetUpSmoking = null;
    target.npvAlcohol = null;
    target.tvPerAlcohol = null;
    target.tvBeer = null;
    target.tvTargetBeer = null;
    target.tvLiquor = null;
    target.tvTargetLiquor = null;
    target.tvRedWine = null;
    target.tvTargetRedWine = null;

    // Each listener is removed before its reference is dropped. After that, a click on a view that
    // is still on screen no longer reaches the activity.
    tvPressureView.setOnClickListener(null);
    tvPressureView = null;
    tvObesityView.setOnClickListener(null);
    tvObesityView = null;
    tvSmokingView.setOnClickListener(null);
    tvSmokingView = null;
    // The alcohol view is cleared last, which completes the reversal of the four listeners the
    // constructor attached.
    tvAlcoholView.setOnClickListener(null);
    tvAlcoholView = null;
  }
}
