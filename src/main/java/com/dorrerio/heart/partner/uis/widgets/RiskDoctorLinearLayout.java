package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The risk-level bar of the doctor's view; it is drawn and marked like RiskFactorsLinearLayout.
 */
public class RiskDoctorLinearLayout extends RiskFactorsLinearLayout {

    public RiskDoctorLinearLayout(Context context) {
        super(context);
    }

    public RiskDoctorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiskDoctorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
