/*
 * Connects BasicInformationFragment1's views to its fields and sends clicks on ll_man, ll_female
 * and tv_next to the fragment's onViewClicked. The caller supplies the root view, unlike the
 * activity binding, which can use the window. The three clicked views are kept here so unbind can
 * remove their listeners. unbind nulls the fragment's eight view fields and works only once.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.R;

public class BasicInformationFragment1_ViewBinding implements Unbinder {
    private BasicInformationFragment1 target;

    private View view2131296650;
    private View view2131296636;
    private View view2131297209;

    /**
     * source must be the fragment's inflated layout; any of these ids missing from it makes
     * construction throw.
     */
    public BasicInformationFragment1_ViewBinding(final BasicInformationFragment1 target, View source) {
        this.target = target;

        View view;
        target.ivIcoNm = Utils.findRequiredViewAsType(source, R.id.iv_icon_m, "field 'ivIcoNm'", ImageView.class);
        target.ivIcoNf = Utils.findRequiredViewAsType(source, R.id.iv_icon_f, "field 'ivIcoNf'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
        target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
        view2131296650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_female, "field 'llFemale' and method 'onViewClicked'");
        target.llFemale = Utils.castView(view, R.id.ll_female, "field 'llFemale'", LinearLayout.class);
        view2131296636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The timepicker container and its three wheels are bound before init runs, because init
        // builds WheelTime on timePickerView and attaches touch listeners to year, month and day.
        target.timePickerView = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timePickerView'", LinearLayout.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
        // tv_next has no field on the fragment, so it is only stored here for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BasicInformationFragment1 target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcoNm = null;
        target.ivIcoNf = null;
        target.llMan = null;
        target.llFemale = null;
        target.timePickerView = null;
        target.year = null;
        target.month = null;
        target.day = null;

        // Detaching the listeners drops their captured reference to the fragment.
        view2131296650.setOnClickListener(null);
        view2131296650 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
    }
}
