/*
 * Looks up the add-child form's views, stores them in the activity's fields and attaches click
 * listeners that forward to onViewClicked; unbind undoes both. The one-argument constructor
 * searches the window's decor view. The four retained views let unbind detach their listeners, and
 * unbind may run only once.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ChildrenMeasurementAddActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private ChildrenMeasurementAddActivity target;

    private View viewSex;

    private View viewNameDelete;

    private View viewBirthday;

    private View viewAdd;

    public ChildrenMeasurementAddActivity_ViewBinding(ChildrenMeasurementAddActivity target) {
        // Searches the activity's whole decor view, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ChildrenMeasurementAddActivity_ViewBinding(final ChildrenMeasurementAddActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails when the id is missing from source, and the quoted text
        // names the field or method in the error.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_name_delete, "field 'ivNameDelete' and method 'onViewClicked'");
        target.ivNameDelete = Utils.castView(view, R.id.iv_name_delete, "field 'ivNameDelete'", ImageView.class);
        viewNameDelete = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick, which
        // hands the clicked view to onViewClicked to switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onViewClicked'");
        target.etSex = Utils.castView(view, R.id.et_sex, "field 'etSex'", TextView.class);
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The add button has no field in the activity, only the click binding.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChildrenMeasurementAddActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields, so activity code that touches them after unbind meets
        // null.
        target.etName = null;
        target.ivNameDelete = null;
        target.tvBirthday = null;
        target.etSex = null;

        // Removes each listener so the views no longer call back into the released target.
        viewNameDelete.setOnClickListener(null);
        viewNameDelete = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
