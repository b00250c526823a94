/*
 * Connects the reset-password screen's views to ResetPasswordActivity. The constructor looks up
 * each view by id and stores the inputs and text views in the activity's fields. It sends clicks
 * from five views to the activity's single onViewClicked, which tells them apart by view id. The
 * five clicked views are also kept here so unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners, and a second call throws.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * These five fields exist only so unbind can reach the clicked views again and remove their
     * listeners.
     */
    private View view2131297048;
    private View view2131297107;
    private View view2131296998;
    private View view2131296997;
    private View view2131297241;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or every required lookup below fails.
     */
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the member in that error message.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Looking the view up and casting it are separate steps here because the same view both
        // fills a field and receives a click listener.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        view2131297048 = view;
        // Every listener forwards to the same onViewClicked, and the debouncing wrapper suppresses
        // rapid repeated clicks before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'etPasswordRepeat'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement_nor, "field 'tvAgreementNor' and method 'onViewClicked'");
        target.tvAgreementNor = Utils.castView(view, R.id.tv_agreement_nor, "field 'tvAgreementNor'", TextView.class);
        view2131296998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_agreement and tv_privacy get only a click listener; the activity has no field for
        // them, so unbind clears just their listeners.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        view2131296997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        view2131297241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // target is nulled before anything else is cleared, so a repeated unbind always hits this
        // check instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPassword = null;
        target.etPasswordRepeat = null;
        target.tvEnsure = null;
        target.tvAgreementNor = null;

        // The anonymous listeners capture target, so removing them drops the views' last hold on
        // the activity.
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
        view2131297107.setOnClickListener(null);
        view2131297107 = null;
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131297241.setOnClickListener(null);
        view2131297241 = null;
    }
}
