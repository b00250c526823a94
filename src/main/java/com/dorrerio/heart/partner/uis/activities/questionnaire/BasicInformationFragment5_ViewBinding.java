/*
 * Wires a BasicInformationFragment5 to its views. The constructor looks up ten required TextViews
 * and the tv_last and tv_next views in the given source view. It stores the ten TextViews in the
 * fragment's fields and sends clicks on all twelve views to the fragment's single
 * onViewClicked(View) method. Each clicked view is also kept in a private field so that unbind can
 * later detach its listener. The fragment reference is held only until unbind clears it, and
 * unbind may run once; a second call throws.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Implements Unbinder so the owner can release every binding through one unbind() call.
 */
public class BasicInformationFragment5_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is non-null from construction until unbind, and unbind uses its
   * nullness to detect a repeated call.
   */
  private BasicInformationFragment5 target;

  /**
   * Each view field below keeps a clickable view so unbind can remove the listener set in the
   * constructor. The last two hold views that get a click handler but no fragment field.
   */
  private View view2131297004;

  private View view2131297003;

  private View view2131297207;

  private View view2131297206;

  private View view2131297064;

  private View view2131297063;

  private View view2131297043;

  private View view2131297042;

  private View view2131297279;

  private View view2131297278;

  private View view2131297155;

  private View view2131297209;

  /**
   * Binds in a fixed sequence: for each id it finds the view, casts it into the fragment field
   * where there is one, remembers it, then attaches a listener that forwards to
   * target.onViewClicked. If an id is missing from source or a view is not a TextView, Utils
   * throws, and the views after it stay unbound.
   */
  public BasicInformationFragment5_ViewBinding(final BasicInformationFragment5 target,
      View source) {
    this.target = target;

    // Scratch reference reused for each lookup; its value is copied into a named field before
    // being overwritten.
    View view;
    // The description string is only used to build the error message when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_anginapector_ser, "field 'tvAnginapectorSer' and method 'onViewClicked'");
    target.tvAnginapectorSer = Utils.castView(view, R.id.tv_anginapector_ser, "field 'tvAnginapectorSer'", TextView.class);
    view2131297004 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners call the same method, so the fragment must tell the views apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anginapector_nor, "field 'tvAnginapectoNor' and method 'onViewClicked'");
    target.tvAnginapectoNor = Utils.castView(view, R.id.tv_anginapector_nor, "field 'tvAnginapectoNor'", TextView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myocardiallnfarction_ser, "field 'tvMyocardiallnfarctionSer' and method 'onViewClicked'");
    target.tvMyocardiallnfarctionSer = Utils.castView(view, R.id.tv_myocardiallnfarction_ser, "field 'tvMyocardiallnfarctionSer'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myocardiallnfarction_nor, "field 'tvMyocardiallnfarctionNor' and method 'onViewClicked'");
    target.tvMyocardiallnfarctionNor = Utils.castView(view, R.id.tv_myocardiallnfarction_nor, "field 'tvMyocardiallnfarctionNor'", TextView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coronary_ser, "field 'tvCoronarySer' and method 'onViewClicked'");
    target.tvCoronarySer = Utils.castView(view, R.id.tv_coronary_ser, "field 'tvCoronarySer'", TextView.class);
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coronary_nor, "field 'tvCoronaryNor' and method 'onViewClicked'");
    target.tvCoronaryNor = Utils.castView(view, R.id.tv_coronary_nor, "field 'tvCoronaryNor'", TextView.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cerebrallschemia_ser, "field 'tvCerebrallschemiaSer' and method 'onViewClicked'");
    target.tvCerebrallschemiaSer = Utils.castView(view, R.id.tv_cerebrallschemia_ser, "field 'tvCerebrallschemiaSer'", TextView.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cerebrallschemia_nor, "field 'tvCerebrallschemiaNor' and method 'onViewClicked'");
    target.tvCerebrallschemiaNor = Utils.castView(view, R.id.tv_cerebrallschemia_nor, "field 'tvCerebrallschemiaNor'", TextView.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revascularization_ser, "field 'tvRevascularizationSer' and method 'onViewClicked'");
    target.tvRevascularizationSer = Utils.castView(view, R.id.tv_revascularization_ser, "field 'tvRevascularizationSer'", TextView.class);
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revascularization_nor, "field 'tvRevascularizationNor' and method 'onViewClicked'");
    target.tvRevascularizationNor = Utils.castView(view, R.id.tv_revascularization_nor, "field 'tvRevascularizationNor'", TextView.class);
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_last and tv_next only get a click handler; there is no fragment field for them here, so
    // no cast is done.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases what the constructor set up: the fragment's view fields first, then each listener and
   * stored view. Calling it a second time throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind() {
    BasicInformationFragment5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call fails at the check above.
    this.target = null;

    // Nulling the fragment's fields stops the fragment from holding views after release.
    target.tvAnginapectorSer = null;
    target.tvAnginapectoNor = null;
    target.tvMyocardiallnfarctionSer = null;
    target.tvMyocardiallnfarctionNor = null;
    target.tvCoronarySer = null;
    target.tvCoronaryNor = null;
    target.tvCerebrallschemiaSer = null;
    target.tvCerebrallschemiaNor = null;
    target.tvRevascularizationSer = null;
    target.tvRevascularizationNor = null;

    // Removing each listener drops the anonymous listener's reference to target, so a still-live
    // view no longer keeps the fragment reachable.
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    // The two views without fragment fields are detached the same way.
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
