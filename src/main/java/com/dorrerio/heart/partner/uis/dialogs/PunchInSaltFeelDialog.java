/*
 * Offers a wheel of text options and reports the chosen row unchanged together with a type key. It
 * uses the same layout and wheel styling as PunchInDialog but skips number parsing, so the rows
 * can be any strings. show must supply the items before the user can commit. Clear rewinds to the
 * first row and closes without a callback.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;

import java.util.List;

/**
 * 味觉
 */
public class PunchInSaltFeelDialog extends BaseDialog {

    TextView tvWine;
    WheelView wvWine;
    private List<String> numberItems;
    private String nameType;
    private OnAlcoholConsumptionListener listener;


    public PunchInSaltFeelDialog(Context context, OnAlcoholConsumptionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alcohol_consumption;
    }

    @Override
    public void initView() {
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
                // The row text is passed as is. For example, with items [a, b, c] and the wheel
                // resting on index 1, the listener receives b.
                listener.onSelected(nameType, numberItems.get(wvWine.getCurrentItem()));
                dismiss();
                break;
            case R.id.tv_clear:
                wvWine.setCurrentItem(0);
                dismiss();
                break;
        }
    }

    /**
     * This nested interface shares its name with PunchInDialog's but is a separate type whose
     * value is a String rather than an int.
     */
    public interface OnAlcoholConsumptionListener {
        void onSelected(String type, String value);
    }

    @Override
    public Double setHeightPercent() {
        return 0.4;
    }

    /**
     * Assigning a new adapter on each call discards rows from an earlier show, and the wheel
     * always restarts at index 0.
     */
    public synchronized void show(String nameType, List<String> numberItems) {
        super.show();
        this.numberItems = numberItems;
        this.nameType = nameType;
        tvWine.setText(Constants.PunchInType.getAlias(nameType));
        wvWine.setAdapter(new ArrayWheelAdapter<>(numberItems));
        wvWine.setCurrentItem(0);
    }

}
