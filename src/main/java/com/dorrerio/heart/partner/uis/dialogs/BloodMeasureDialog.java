/*
 * Shows a centered notice whose text embeds the morning and night measuring windows of a
 * BloodMeasureTimeEntity, with each bound formatted by getHmTime. The overrides give BaseDialog
 * the layout, the width value and the centering. The separate view binding wires the dismiss label
 * to onViewClicked.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.leo.afbaselibrary.utils.TimeUtil;

public class BloodMeasureDialog extends BaseDialog {
    BloodMeasureTimeEntity bean;

    public BloodMeasureDialog(Context context, BloodMeasureTimeEntity bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    public void initView() {
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // All four bounds are read from bean, so bean must be non-null when the view is built. The
        // windows appear as morning start to end, then night start to end.
        tvContent.setText("不建议频繁测量血压，我们只会采纳" + TimeUtil.getHmTime(bean.getMorningStart())
                + "-" + TimeUtil.getHmTime(bean.getMorningEnd())
                + "和" + TimeUtil.getHmTime(bean.getNightStart())
                + "-" + TimeUtil.getHmTime(bean.getNightEnd())
                + "两个时段的血压值进行风险评估。\n\n使用配套设备，只需测量1次。使用其他设备，测量2-3次，每次间隔1分钟。");
    }

    @Override
    public Double setWithPercent() {
        return 0.7573;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_blood_measure_night;
    }

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    public void onViewClicked() {
        this.dismiss();
    }
}
