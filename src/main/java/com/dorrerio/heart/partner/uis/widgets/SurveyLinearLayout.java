/*
 * Shows a three-step progress indicator: three step views joined by two connector lines, inflated
 * from ui_survey_indicators into this layout. Every constructor inflates the same layout and
 * starts on the first step, and setIndex later moves the highlight by resetting all steps and then
 * marking the chosen one.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class SurveyLinearLayout extends LinearLayout {
    private TextView tvV1;
    private TextView tvV2;
    private TextView tvV3;
    private View v1,v2;
    public SurveyLinearLayout(Context context) {
        super(context);
        iniview(context);
    }

    public SurveyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniview(context);
    }

    public SurveyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        iniview(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Attaches the inflated children to this layout and finds them by id, so the five fields are
     * usable only after this runs.
     */
    private void iniview(Context ctx){
        LayoutInflater.from(ctx).inflate(R.layout.ui_survey_indicators,this);

        tvV1=findViewById(R.id.tv_tv1);
        tvV2=findViewById(R.id.tv_tv2);
        tvV3=findViewById(R.id.tv_tv3);
        v1=findViewById(R.id.v1);
        v2=findViewById(R.id.v2);
        tvV1.setSelected(true);
    }
    /**
     * Index 0 picks the first step, 1 the second, and any other value, negatives included, the
     * third. The chosen step is selected and grows from 18dp to 30dp square. Each connector before
     * it turns opaque white, while later ones stay at the translucent 0x4d alpha. For example,
     * setIndex(1) enlarges the second step and brightens only the first connector. The new
     * LayoutParams replace whatever the layout file gave the steps.
     */
    public void setIndex(int index){
        tvV1.setSelected(false);
        tvV2.setSelected(false);
      tvV3.setSelected(false);
        tvV1.setLayoutParams(new LayoutParams(ScreenUtil.dp2px(18),ScreenUtil.dp2px(18)));
        tvV2.setLayoutParams(new LayoutParams(ScreenUtil.dp2px(18),ScreenUtil.dp2px(18)));
        tvV3.setLayoutParams(new LayoutParams(ScreenUtil.dp2px(18),ScreenUtil.dp2px(18)));
        v1.setBackgroundColor(0x4dffffff);
        v2.setBackgroundColor(0x4dffffff);
        if (index==0){
            tvV1.setSelected(true);
            tvV1.setLayoutParams(new LayoutParams(ScreenUtil.dp2px(30),ScreenUtil.dp2px(30)));
        }else if (index==1){
            tvV2.setSelected(true);
            v1.setBackgroundColor(0xffffffff);
            tvV2.setLayoutParams(new LayoutParams(ScreenUtil.dp2px(30),ScreenUtil.dp2px(30)));
        }else {
            tvV3.setSelected(true);
            v1.setBackgroundColor(0xffffffff);
            v2.setBackgroundColor(0xffffffff);
            tvV3.setLayoutParams(new LayoutParams(ScreenUtil.dp2px(30),ScreenUtil.dp2px(30)));
        }
    }

}
