/*
 * Lets the user pick one value from a wheel of numeric strings and reports it as an int with a
 * type key. show must run before any click: it stores the items, type and unit, sets the title
 * through Constants.PunchInType.getAlias, loads the wheel and selects the first row. Commit parses
 * the selected row and strips the unit first if one was given. Clear rewinds the wheel and closes
 * without notifying anyone.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;

import java.util.List;

/**
 * 饮酒量
 */
public class PunchInDialog extends BaseDialog{

    TextView tvWine;
    WheelView wvWine;
    private List<String> numberItems;
    private OnAlcoholConsumptionListener listener;
    private String nameType;
    /**
     * An empty or null unit means each row is parsed whole. show overwrites this default on every
     * call.
     */
    private String unit = "";

    public PunchInDialog(Context context, OnAlcoholConsumptionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alcohol_consumption;
    }

    @Override
    public void initView() {
        // The wheel is non-cyclic. Off-centre rows use the centre text colour at a lower alpha.
        wvWine.setCyclic(false);
        wvWine.setGravity(Gravity.CENTER);
        wvWine.setTextSize(24);
        wvWine.setDividerColor(0xff333333);
        wvWine.setTextColorCenter(0xff333333);
        wvWine.setTextColorOut(0x66333333);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // With no unit, a row such as "3" parses straight to 3.
                if (TextUtils.isEmpty(unit)) {
                    listener.onSelected(nameType, Integer.parseInt(numberItems.get(wvWine.getCurrentItem())));
                } else {
                    // split treats unit as a regular expression and keeps the text before the
                    // first match: with unit "ml", the row "250ml" gives 250. If what remains is
                    // not an integer, parseInt throws NumberFormatException.
                    listener.onSelected(nameType, Integer.parseInt(numberItems.get(wvWine.getCurrentItem()).split(unit)[0]));
                }
                dismiss();
                break;
            case R.id.tv_clear:
                // Clear only rewinds the wheel to its first row. The listener receives nothing.
                wvWine.setCurrentItem(0);
                dismiss();
                break;
        }
    }

    public interface OnAlcoholConsumptionListener {
        void onSelected(String type, int value);
    }

    @Override
    public Double setHeightPercent() {
        return 0.4;
    }

    /**
     * Synchronized on the dialog. The adapter is rebuilt on each call, so a new list fully
     * replaces the rows of an earlier show.
     */
    public synchronized void show(String nameType, String unit, List<String> numberItems) {
        super.show();
        this.numberItems = numberItems;
        this.nameType = nameType;
        this.unit = unit;
        tvWine.setText(Constants.PunchInType.getAlias(nameType));
        wvWine.setAdapter(new ArrayWheelAdapter<>(numberItems));
        wvWine.setCurrentItem(0);
    }
}
