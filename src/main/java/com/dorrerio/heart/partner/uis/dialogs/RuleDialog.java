/*
 * Lets the user choose an integer on a RulerView and returns it to the listener together with a
 * caller-supplied value of type T. show stores that value, the label, the unit and the starting
 * position, then re-runs initView, which sets up the ruler and mirrors its value into tvNum.
 * Commit reads tvNum back and parses it. Until show sets its own values, the defaults are a start
 * of 160 and the unit mmHg.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.dorrerio.heart.partner.utils.CommonUtil;

/**
 * 尺子
 */
public class RuleDialog<T> extends BaseDialog {

    TextView tvTip;
    TextView tvNum;
    TextView tvUnit;
    RulerView rvRuler;
    private String tip = "收缩压";
    private String unit = "mmHg";
    private int selectedPos = 160;
    /**
     * Held only so it can be handed back untouched to the listener alongside the chosen number.
     */
    private T data;
    private OnRuleSelectListener<T> listener;

    public RuleDialog(Context context, OnRuleSelectListener<T> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_rule;
    }

    @Override
    public void initView() {
        tvTip.setText(tip);
        tvUnit.setText(unit);
        rvRuler.setValue(selectedPos, 1, 230, 1);
        tvNum.setText(String.valueOf(selectedPos));
        // tvNum is the only record of the current value. Casting with (int) drops any fraction, so
        // a reported 120.9 would show as 120.
        rvRuler.setOnValueChangeListener(value -> {
            tvNum.setText(String.valueOf((int) value));
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The value is taken from tvNum's text, so it equals whatever initView or the
                // ruler listener wrote last.
                listener.onSelected(data, Integer.parseInt(CommonUtil.getEditText(tvNum)));
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void show(T data, String tip, String unit, int selectedPos) {
        super.show();
        this.data = data;
        this.tip = tip;
        this.unit = unit;
        this.selectedPos = selectedPos;
        // initView runs after the assignments, so the ruler and tvNum open at the new selectedPos
        // rather than an earlier one.
        initView();
    }

    public interface OnRuleSelectListener<T> {
        void onSelected(T data, int selectedValue);
    }
}
