/*
 * Butterknife binder that finds the WebView with id pre_web_view in the activity's decor view, or
 * in a given root view, and assigns it to preWebView. unbind clears that field and throws
 * IllegalStateException if called a second time.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    target.preWebView = Utils.findRequiredViewAsType(source, R.id.pre_web_view, "field 'preWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preWebView = null;
  }
}
