package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Assigns the list activity's single header label from its layout and clears it again on unbind; a
 * missing or non-TextView view throws while binding.
 */
public class HealthAssessmentListActivity_ViewBinding implements Unbinder {
  private HealthAssessmentListActivity target;

  public HealthAssessmentListActivity_ViewBinding(HealthAssessmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthAssessmentListActivity_ViewBinding(HealthAssessmentListActivity target,
      View source) {
    this.target = target;

    target.preVRight = Utils.findRequiredViewAsType(source, R.id.pre_v_right, "field 'preVRight'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthAssessmentListActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
  }
}
