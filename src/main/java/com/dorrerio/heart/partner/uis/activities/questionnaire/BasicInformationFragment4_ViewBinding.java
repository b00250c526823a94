/*
 * Connects BasicInformationFragment4 to its inflated layout. The constructor finds each view by ID
 * under the source view, stores it in the fragment's package-private fields, and routes clicks on
 * the six unit toggles and on tv_last and tv_next to the fragment's onViewClicked. unbind reverses
 * this: it nulls the fragment's fields and detaches every click listener the constructor set. The
 * constructor must run before the fragment's init touches those fields, and unbind can succeed
 * only once per instance.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class BasicInformationFragment4_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the binding as already cleared.
   */
  private BasicInformationFragment4 target;

  /**
   * The clickable views are kept here as well as in the fragment so that unbind can remove their
   * listeners. tv_last and tv_next have no fragment field and are held only here.
   */
  private View tvTgdView;
  private View tvTglView;
  private View tvHdlcdView;
  private View tvHdlclView;
  private View tvBlodcreatinineView;
  private View tvBlodcreatininelView;
  private View tvLastView;
  private View tvNextView;

  /**
   * The description strings go into the library's error when an ID is absent or the view has the
   * wrong type. A missing view therefore fails here, at binding time, rather than later in init.
   */
  public BasicInformationFragment4_ViewBinding(final BasicInformationFragment4 target, View source) {
    this.target = target;

    target.etTg = Utils.findRequiredViewAsType(source, R.id.et_tg, "field 'etTg'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tgd, "field 'tvTgd' and method 'onViewClicked'");
    target.tvTgd = Utils.castView(view, R.id.tv_tgd, "field 'tvTgd'", TextView.class);
    tvTgdView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tgl, "field 'tvTgl' and method 'onViewClicked'");
    target.tvTgl = Utils.castView(view, R.id.tv_tgl, "field 'tvTgl'", TextView.class);
    tvTglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHdlc = Utils.findRequiredViewAsType(source, R.id.et_hdlc, "field 'etHdlc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hdlcd, "field 'tvHdlcd' and method 'onViewClicked'");
    target.tvHdlcd = Utils.castView(view, R.id.tv_hdlcd, "field 'tvHdlcd'", TextView.class);
    tvHdlcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hdlcl, "field 'tvHdlcl' and method 'onViewClicked'");
    target.tvHdlcl = Utils.castView(view, R.id.tv_hdlcl, "field 'tvHdlcl'", TextView.class);
    tvHdlclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmptyblod = Utils.findRequiredViewAsType(source, R.id.et_emptyblod, "field 'etEmptyblod'", EditText.class);
    target.etBlodcreatinine = Utils.findRequiredViewAsType(source, R.id.et_blodcreatinine, "field 'etBlodcreatinine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_blodcreatinined, "field 'tvBlodcreatinined' and method 'onViewClicked'");
    target.tvBlodcreatinined = Utils.castView(view, R.id.tv_blodcreatinined, "field 'tvBlodcreatinined'", TextView.class);
    // The tv_blodcreatinined view is kept in tvBlodcreatinineView, while its partner
    // tv_blodcreatininel goes to tvBlodcreatininelView.
    tvBlodcreatinineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blodcreatininel, "field 'tvBlodcreatininel' and method 'onViewClicked'");
    target.tvBlodcreatininel = Utils.castView(view, R.id.tv_blodcreatininel, "field 'tvBlodcreatininel'", TextView.class);
    tvBlodcreatininelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGlycated = Utils.findRequiredViewAsType(source, R.id.et_glycated, "field 'etGlycated'", EditText.class);
    target.etPostblod = Utils.findRequiredViewAsType(source, R.id.et_postblod, "field 'etPostblod'", EditText.class);
    target.etUrinemicroalbumin = Utils.findRequiredViewAsType(source, R.id.et_urinemicroalbumin, "field 'etUrinemicroalbumin'", EditText.class);
    // The fragment's hyperhomocysteine field is bound to the ID ec_hyperhomocysteine, not to an
    // et_ ID like its neighbours.
    target.hyperhomocysteine = Utils.findRequiredViewAsType(source, R.id.ec_hyperhomocysteine, "field 'hyperhomocysteine'", EditText.class);
    // The navigation views are needed only for their clicks, so they are found without a cast and
    // get no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInformationFragment4 target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be collected even if the fragment outlives
    // them.
    target.etTg = null;
    target.tvTgd = null;
    target.tvTgl = null;
    target.etHdlc = null;
    target.tvHdlcd = null;
    target.tvHdlcl = null;
    target.etEmptyblod = null;
    target.etBlodcreatinine = null;
    target.tvBlodcreatinined = null;
    target.tvBlodcreatininel = null;
    target.etGlycated = null;
    target.etPostblod = null;
    target.etUrinemicroalbumin = null;
    target.hyperhomocysteine = null;

    // Detaching the listeners stops a late click from reaching onViewClicked on a fragment whose
    // view fields are now null.
    tvTgdView.setOnClickListener(null);
    tvTgdView = null;
    tvTglView.setOnClickListener(null);
    tvTglView = null;
    tvHdlcdView.setOnClickListener(null);
    tvHdlcdView = null;
    tvHdlclView.setOnClickListener(null);
    tvHdlclView = null;
    tvBlodcreatinineView.setOnClickListener(null);
    tvBlodcreatinineView = null;
    tvBlodcreatininelView.setOnClickListener(null);
    tvBlodcreatininelView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
