/*
 * Connects LayeredFragment's annotated view fields to the inflated layout. The constructor looks
 * up each id in the given root view and assigns the matching field. unbind sets every field back
 * to null and drops the fragment reference. It may run only once per binding, because a second
 * call finds the reference already null and throws.
 */
package com.dorrerio.heart.partner.uis.fragments.doctorsee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.MedicalLayeredLayout;

public class LayeredFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays non-null from construction until unbind, which treats null
   * as the sign of a repeated call.
   */
  private LayeredFragment target;

  /**
   * Runs on the main thread with the inflated root view. Each lookup must find its id with the
   * expected type, or findRequiredViewAsType throws with the quoted field name in its message. The
   * layout therefore has to keep all 25 ids used here.
   */
  @UiThread
  public LayeredFragment_ViewBinding(LayeredFragment target, View source) {
    // Kept so unbind can reach the same fragment later.
    this.target = target;

    target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", NestedScrollView.class);
    target.smoking = Utils.findRequiredViewAsType(source, R.id.smoking, "field 'smoking'", MedicalLayeredLayout.class);
    target.glucose = Utils.findRequiredViewAsType(source, R.id.glucose, "field 'glucose'", MedicalLayeredLayout.class);
    target.dyslipidemia = Utils.findRequiredViewAsType(source, R.id.dyslipidemia, "field 'dyslipidemia'", MedicalLayeredLayout.class);
    target.cardiovascular = Utils.findRequiredViewAsType(source, R.id.cardiovascular, "field 'cardiovascular'", MedicalLayeredLayout.class);
    target.obesity = Utils.findRequiredViewAsType(source, R.id.obesity, "field 'obesity'", MedicalLayeredLayout.class);
    target.hyperhomocysteinemia = Utils.findRequiredViewAsType(source, R.id.hyperhomocysteinemia, "field 'hyperhomocysteinemia'", MedicalLayeredLayout.class);
    target.leftventricular = Utils.findRequiredViewAsType(source, R.id.leftventricular, "field 'leftventricular'", MedicalLayeredLayout.class);
    target.carotidatherosclerosis = Utils.findRequiredViewAsType(source, R.id.carotidatherosclerosis, "field 'carotidatherosclerosis'", MedicalLayeredLayout.class);
    target.pwv = Utils.findRequiredViewAsType(source, R.id.pwv, "field 'pwv'", MedicalLayeredLayout.class);
    target.abi = Utils.findRequiredViewAsType(source, R.id.abi, "field 'abi'", MedicalLayeredLayout.class);
    target.egfr = Utils.findRequiredViewAsType(source, R.id.egfr, "field 'egfr'", MedicalLayeredLayout.class);
    target.amountegg = Utils.findRequiredViewAsType(source, R.id.amountegg, "field 'amountegg'", MedicalLayeredLayout.class);
    target.cerebralhemorrhage = Utils.findRequiredViewAsType(source, R.id.cerebralhemorrhage, "field 'cerebralhemorrhage'", MedicalLayeredLayout.class);
    target.cerebralinfarction = Utils.findRequiredViewAsType(source, R.id.cerebralinfarction, "field 'cerebralinfarction'", MedicalLayeredLayout.class);
    target.transientattack = Utils.findRequiredViewAsType(source, R.id.transientattack, "field 'transientattack'", MedicalLayeredLayout.class);
    target.myocardialinfarction = Utils.findRequiredViewAsType(source, R.id.myocardialinfarction, "field 'myocardialinfarction'", MedicalLayeredLayout.class);
    target.anginapectoris = Utils.findRequiredViewAsType(source, R.id.anginapectoris, "field 'anginapectoris'", MedicalLayeredLayout.class);
    target.coronaryrevascularization = Utils.findRequiredViewAsType(source, R.id.coronaryrevascularization, "field 'coronaryrevascularization'", MedicalLayeredLayout.class);
    target.chronicheartfailure = Utils.findRequiredViewAsType(source, R.id.chronicheartfailure, "field 'chronicheartfailure'", MedicalLayeredLayout.class);
    target.roomshock = Utils.findRequiredViewAsType(source, R.id.roomshock, "field 'roomshock'", MedicalLayeredLayout.class);
    target.egfr2 = Utils.findRequiredViewAsType(source, R.id.egfr2, "field 'egfr2'", MedicalLayeredLayout.class);
    target.peripheralvasculardisease = Utils.findRequiredViewAsType(source, R.id.peripheralvasculardisease, "field 'peripheralvasculardisease'", MedicalLayeredLayout.class);
    target.retina = Utils.findRequiredViewAsType(source, R.id.retina, "field 'retina'", MedicalLayeredLayout.class);
    target.diabetes = Utils.findRequiredViewAsType(source, R.id.diabetes, "field 'diabetes'", MedicalLayeredLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LayeredFragment target = this.target;
    // Reading and clearing the reference first makes a repeated call fail here instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views of a layout that is gone. Any
    // later call to UpdateUi or getBitmapByView would then throw NullPointerException.
    target.nsvScrollview = null;
    target.smoking = null;
    target.glucose = null;
    target.dyslipidemia = null;
    target.cardiovascular = null;
    target.obesity = null;
    target.hyperhomocysteinemia = null;
    target.leftventricular = null;
    target.carotidatherosclerosis = null;
    target.pwv = null;
    target.abi = null;
    target.egfr = null;
    target.amountegg = null;
    target.cerebralhemorrhage = null;
    target.cerebralinfarction = null;
    target.transientattack = null;
    target.myocardialinfarction = null;
    target.anginapectoris = null;
    target.coronaryrevascularization = null;
    target.chronicheartfailure = null;
    target.roomshock = null;
    target.egfr2 = null;
    target.peripheralvasculardisease = null;
    target.retina = null;
    target.diabetes = null;
  }
}
