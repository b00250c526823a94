/*
 * A white row that shows one measured item: its name, a formatted current value, a reference
 * value, an icon when the value is missing, and an underlined edit link. The caller binds the row
 * through one of the set methods. Each one stores the row position in index, clears any earlier
 * highlight, then uses the value and a mark or limit to decide whether to select the state text
 * and tint the background. A click on the edit link reports the stored index to the registered
 * listener, so the listener sees the position from the latest bind.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;

import java.text.DecimalFormat;

public class MedicalLayout extends LinearLayout {

    private TextView tvTypename, tvReference, tvState,tvEdit;
    private ImageView ivMissing;
    public OnNumberClickListnenr onNumberClickListnenr;
    /**
     * Position from the latest bind, read by the edit-link click handler, so a set method must run
     * before the link is used.
     */
    private int index;

    /**
     * Receives the position passed to the latest set call when the edit link is tapped.
     */
    public interface OnNumberClickListnenr {
        public void numberListnenr(int position);
    }

    public void setOnNumberClickListnenr(OnNumberClickListnenr onNumberClickListnenr) {
        this.onNumberClickListnenr = onNumberClickListnenr;
    }

    public MedicalLayout(Context context) {
        super(context);
        iniview(context);
    }

    public MedicalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        iniview(context);
    }


    public MedicalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        iniview(context);
    }

    private void iniview(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is why the findViewById calls below work on this.
        LayoutInflater.from(context).inflate(R.layout.ui_survey_medical, this);
        setBackgroundColor(Color.WHITE);
        tvTypename = findViewById(R.id.tv_typename);
        ivMissing = findViewById(R.id.iv_missing);
        tvState = findViewById(R.id.tv_state);
        tvReference = findViewById(R.id.tv_reference);
        tvEdit = findViewById(R.id.tv_edit);
        // setFlags replaces the paint's whole flag set with underline only, so anti-aliasing has
        // to be turned back on in the next line.
        tvEdit.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );
        tvEdit.getPaint().setAntiAlias(true);
        tvEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads index at click time rather than at setup, so rebinding the row changes
                // which position is reported; with no listener set the click does nothing.
                if (onNumberClickListnenr != null)
                    onNumberClickListnenr.numberListnenr(index);
            }
        });


    }

    /**
     * Binds a numeric item whose shown value is scaled by type: the first case group divides by
     * 10, the next by 1000, and any other type is shown as is. The comparison uses the raw,
     * unscaled value and mark, so both sides share one unit. A non-empty value or mark must parse
     * as a double, or parseDouble throws NumberFormatException.
     */
    public void setViewInt(int position, String typename, String value, String mark) {
        index = position;
        tvTypename.setText(typename);
        tvReference.setText(TextUtils.isEmpty(mark) ? "- -" : mark);
        // Every bind first clears the selected state and the tint, so a highlight from an earlier
        // bind of the same view does not carry over.
        tvState.setSelected(false);
        setBackgroundColor(Color.WHITE);
        // An empty or null value shows the missing icon and a placeholder, and leaves the row
        // unhighlighted.
        if (TextUtils.isEmpty(value)) {
            ivMissing.setVisibility(VISIBLE);
            tvState.setText("- -");
        } else {
            ivMissing.setVisibility(GONE);
            switch (typename) {
                case "腰围":
                case "身高":
                    // Example: value "1725" in the first group becomes 172.5 and shows as 172.5;
                    // with the 1000 divisor, "65432" becomes 65.432 and shows as 65.4.
                    tvState.setText(""+getMayOneMoney(Double.parseDouble(value)));
                    break;
                case "体重":
                    tvState.setText(""+getMayThreeMoney(Double.parseDouble(value)));
                    break;
                default:
                    tvState.setText(""+getMayOneFloat(Double.parseDouble(value)));
                    break;
            }
            // With no mark there is nothing to compare against, so the row keeps the placeholder
            // reference and the white background.
            if (TextUtils.isEmpty(mark)) {
                return;
            }
            // A value strictly above the mark selects the state text and applies a translucent
            // tint; an equal value stays white.
            if (Double.parseDouble(value) > Double.parseDouble(mark)) {
                tvState.setSelected(true);
                setBackgroundColor(0x33FA6400);
            } else {
                tvState.setSelected(false);
                setBackgroundColor(Color.WHITE);
            }
            // Overwrites the raw mark text set at the top with the same scaling as the value, so
            // value and reference show in one unit.
            switch (typename) {
                case "腰围":
                case "身高":
                    tvReference.setText(""+getMayOneMoney(Double.parseDouble(mark)));
                    break;
                case "体重":
                    tvReference.setText(""+getMayThreeMoney(Double.parseDouble(mark)));
                    break;
                default:
                    tvReference.setText(""+getMayOneFloat(Double.parseDouble(mark)));
                    break;
            }

        }
    }
    /**
     * Like setViewInt, but the value is shown unscaled and compared with limit rather than mark.
     * mark is shown as given and only decides whether a comparison happens, so once mark is
     * non-empty, limit must parse as a double.
     */
    public void setIntervalInt(int position, String typename, String value, String limit,String mark) {
        index = position;
        tvTypename.setText(typename);
        tvReference.setText(TextUtils.isEmpty(mark) ? "- -" : mark);
        tvState.setSelected(false);
        setBackgroundColor(Color.WHITE);
        if (TextUtils.isEmpty(value)) {
            ivMissing.setVisibility(VISIBLE);
            tvState.setText("- -");
        } else {
            ivMissing.setVisibility(GONE);
            tvState.setText(""+getMayOneFloat(Double.parseDouble(value)));
            if (TextUtils.isEmpty(mark)) {
                return;
            }
            if (Double.parseDouble(value) > Double.parseDouble(limit)) {
                tvState.setSelected(true);
                setBackgroundColor(0x33FA6400);
            } else {
                tvState.setSelected(false);
                setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * The reverse rule of setIntervalInt: the row is highlighted when the value is strictly below
     * limit.
     */
    public void setHdlcInt(int position, String typename, String value, String limit,String mark) {
        index = position;
        tvTypename.setText(typename);
        tvReference.setText(TextUtils.isEmpty(mark) ? "- -" : mark);
        tvState.setSelected(false);
        setBackgroundColor(Color.WHITE);
        if (TextUtils.isEmpty(value)) {
            ivMissing.setVisibility(VISIBLE);
            tvState.setText("- -");
        } else {
            ivMissing.setVisibility(GONE);
            tvState.setText(""+getMayOneFloat(Double.parseDouble(value)));
            if (TextUtils.isEmpty(mark)) {
                return;
            }
            if (Double.parseDouble(value) < Double.parseDouble(limit)) {
                tvState.setSelected(true);
                setBackgroundColor(0x33FA6400);
            } else {
                tvState.setSelected(false);
                setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Here limit is a range written "low-high", and the row stays white only when the value lies
     * strictly between the two bounds. Example: with limit "3.9-6.1", the value 5 stays white,
     * while 6.1 or 3.9 is highlighted.
     */
    public void setEmptyBlood(int position, String typename, String value, String limit,String mark) {
        index = position;
        tvTypename.setText(typename);
        tvReference.setText(TextUtils.isEmpty(mark) ? "- -" : mark);
        tvState.setSelected(false);
        setBackgroundColor(Color.WHITE);
        if (TextUtils.isEmpty(value)) {
            ivMissing.setVisibility(VISIBLE);
            tvState.setText("- -");
        } else {
            ivMissing.setVisibility(GONE);
            tvState.setText(""+getMayOneFloat(Double.parseDouble(value)));
            if (TextUtils.isEmpty(mark)) {
                return;
            }
            // split("-") must yield at least two parts that parse as doubles, or the indexing and
            // parsing below throw.
            String[] strings=limit.split("-");
            if (Double.parseDouble(value) > Double.parseDouble(strings[0])&&Double.parseDouble(value) < Double.parseDouble(strings[1])) {
                tvState.setSelected(false);
                setBackgroundColor(Color.WHITE);
            } else {
                tvState.setSelected(true);
                setBackgroundColor(0x33FA6400);
            }
        }
    }

    /**
     * Uses the same rule as setIntervalInt, highlighting a value above limit, but the shown value
     * gets a percent sign appended.
     */
    public void setbloodprotein(int position, String typename, String value, String limit,String mark) {
        index = position;
        tvTypename.setText(typename);
        tvReference.setText(TextUtils.isEmpty(mark) ? "- -" : mark);
        tvState.setSelected(false);
        setBackgroundColor(Color.WHITE);
        if (TextUtils.isEmpty(value)) {
            ivMissing.setVisibility(VISIBLE);
            tvState.setText("- -");
        } else {
            ivMissing.setVisibility(GONE);
            tvState.setText(getMayOneFloat(Double.parseDouble(value))+"%");
            if (TextUtils.isEmpty(mark)) {
                return;
            }
            if (Double.parseDouble(value) > Double.parseDouble(limit)) {
                tvState.setSelected(true);
                setBackgroundColor(0x33FA6400);
            } else {
                tvState.setSelected(false);
                setBackgroundColor(Color.WHITE);
            }
        }
    }


    /**
     * Binds a two-state item. The missing icon is hidden, both flags are shown with the two fixed
     * labels, and the row is highlighted when the value differs from the mark.
     */
    public void setViewBoolean(int position, String typename, boolean value, boolean mark) {
        index = position;
        ivMissing.setVisibility(GONE);
        tvTypename.setText(typename);
        tvState.setText(value ? "是" : "否");
        tvReference.setText(mark ? "是" : "否");
        if (mark == value) {
            tvState.setSelected(false);
            setBackgroundColor(Color.WHITE);
        } else {
            tvState.setSelected(true);
            setBackgroundColor(0x33FA6400);
        }

    }

    /**
     * These helpers divide by a power of ten and format with "#0.#", which keeps at least one
     * integer digit and at most one decimal and drops a trailing zero. Example: 1720 / 10 gives
     * "172", and 1725 / 10 gives "172.5".
     */
    public  String getMayOneMoney(double i) {
        DecimalFormat df = new DecimalFormat("#0.#");
        return df.format(i / 10.00);
    }
    public  String getMayTwoMoney(double i) {
        DecimalFormat df = new DecimalFormat("#0.#");
        return df.format(i / 100.00);
    }

    public  String getMayThreeMoney(double i) {
        DecimalFormat df = new DecimalFormat("#0.#");
        return df.format(i / 1000.00);
    }
    public  String getMayOneFloat(double i) {
        DecimalFormat df = new DecimalFormat("#0.#");
        return df.format(i);
    }

}
