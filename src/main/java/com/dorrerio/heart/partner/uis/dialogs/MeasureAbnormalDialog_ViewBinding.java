/*
 * Connects a MeasureAbnormalDialog to its layout. It looks up the header, both lists, both text
 * fields and both clear icons by id and stores them in the dialog's fields. It routes clicks on
 * the two clear icons, reset and commit to onViewClicked. The clicked views are also kept here so
 * that unbind can remove their listeners before clearing the dialog's fields, and a second unbind
 * throws.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class MeasureAbnormalDialog_ViewBinding implements Unbinder {
  private MeasureAbnormalDialog target;

  private View imgDeleteClickView;
  private View imgDeletesClickView;
  private View tvResetClickView;
  private View tvCommitClickView;

  @UiThread
  public MeasureAbnormalDialog_ViewBinding(MeasureAbnormalDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasureAbnormalDialog_ViewBinding(final MeasureAbnormalDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with this description when the id is missing or the view has
    // another type. The layout and each field type must therefore agree.
    target.tvAbnormalTag = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_tag, "field 'tvAbnormalTag'", TextView.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    target.rcSymptomsmContent = Utils.findRequiredViewAsType(source, R.id.rc_symptomsm_content, "field 'rcSymptomsmContent'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The clear icon is both a field, so the text watchers can show or hide it, and a click
    // target. For that reason it is found first and then cast separately.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteClickView = view;
    // The debouncing state is shared by all these listeners, so a click arriving before it
    // re-enables is dropped. Rapid taps on reset or commit are therefore handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContents = Utils.findRequiredViewAsType(source, R.id.et_contents, "field 'etContents'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_deletes, "field 'imgDeletes' and method 'onViewClicked'");
    target.imgDeletes = Utils.castView(view, R.id.img_deletes, "field 'imgDeletes'", ImageView.class);
    imgDeletesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reset and commit are click targets only, and no dialog field refers to them.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureAbnormalDialog target = this.target;
    // Throws if unbind runs again after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbnormalTag = null;
    target.rcContent = null;
    target.rcSymptomsmContent = null;
    target.etContent = null;
    target.imgDelete = null;
    target.etContents = null;
    target.imgDeletes = null;

    // Removing each listener drops the anonymous object that points back at the dialog.
    imgDeleteClickView.setOnClickListener(null);
    imgDeleteClickView = null;
    imgDeletesClickView.setOnClickListener(null);
    imgDeletesClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
