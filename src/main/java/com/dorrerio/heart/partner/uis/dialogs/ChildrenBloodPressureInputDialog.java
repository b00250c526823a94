/*
 * Collects up to three blood pressure readings for a child in a dialog with three rows. Each row's
 * entry button opens EnterBloodPressureActivity from the current activity, prefilled with the
 * values that row shows. The reading comes back through showBloodPressureData, which stores it in
 * a list or replaces an earlier one and redraws the rows. The confirm button hands the list to the
 * listener. The row chosen by the last click (index, indexAlias, beModify) is shared state that
 * showBloodPressureData relies on, so each reading must arrive before another row is clicked.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.BloodPressureEntity;
import com.dorrerio.heart.partner.uis.activities.scenario.EnterBloodPressureActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildrenBloodPressureInputDialog extends BaseDialog {
    TextView tvChildrenName;
    TextView tvName;
    TextView tvTime;
    TextView tvSystolicLood1;
    TextView tvDiastolicBlood1;
    TextView tvHeartRate1;
    TextView tvEntry1;
    TextView tvSystolicLood2;
    TextView tvDiastolicBlood2;
    TextView tvHeartRate2;
    TextView tvEntry2;
    TextView tvSystolicLood3;
    TextView tvDiastolicBlood3;
    TextView tvHeartRate3;
    TextView tvEntry3;
    TextView tvBp1;
    TextView tvBp2;
    TextView tvBp3;
    private Intent intent;
    private Activity curentActivity;
    /**
     * Readings in the order they were added. A replace writes to position index minus one, so it
     * assumes row n's reading sits at position n-1.
     */
    private List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
    private int systolicBlood;
    private int diastolicBlood;
    private int heartRateValue;
    /**
     * The 1-based row of the last clicked entry button; indexAlias is its BP label, and both start
     * at row 1.
     */
    private int index = 1;
    private String indexAlias = "BP1";
    /**
     * True when the clicked row's button reads "修改", which means that row already holds a reading
     * to replace rather than a new one to append.
     */
    private boolean beModify;
    private boolean mIschildren;
    private OnBloodPressureDataListener onBloodPressureDataListener;
    private String childrenName;
    public ChildrenBloodPressureInputDialog(Context context,boolean mIschildren,String childrenName,OnBloodPressureDataListener onBloodPressureDataListener) {
        super(context);
        this.onBloodPressureDataListener = onBloodPressureDataListener;
        this.childrenName = childrenName;
        this.mIschildren = mIschildren;
    }

    @Override
    public void initView() {
        tvTime.setText(TimeUtil.getTimeDuration(System.currentTimeMillis()));
        curentActivity = ActivityUtil.getCurrentActivity();
        // One intent is built here and reused, and each startEntry overwrites the same extras. It
        // targets the activity that is current at this moment, and that activity also receives the
        // result.
        intent = new Intent(curentActivity, EnterBloodPressureActivity.class);
        tvChildrenName.setText(childrenName);
        // In children mode the three row headers are relabelled as the first, second and third
        // day; otherwise the layout's own labels stay.
        if(mIschildren){
            tvBp1.setText(String.format("%s","第一天"));
            tvBp2.setText(String.format("%s","第二天"));
            tvBp3.setText(String.format("%s","第三天"));
        }
    }

    @Override
    public Double setWithPercent() {
        return 0.8;
    }

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_blood_pressure_input_children;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_entry1:
                // The button label decides between adding and replacing, and the row's current
                // text is read back as the prefill values.
                beModify = TextUtils.equals("修改", CommonUtil.getEditText(tvEntry1));
                systolicBlood = CommonUtil.getBloodPressure(tvSystolicLood1);
                diastolicBlood = CommonUtil.getBloodPressure(tvDiastolicBlood1);
                heartRateValue = CommonUtil.getBloodPressure(tvHeartRate1);
                index = 1;
                indexAlias = "BP1";
                startEntry();
                break;
            case R.id.tv_entry2:
                beModify = TextUtils.equals("修改", CommonUtil.getEditText(tvEntry2));
                systolicBlood = CommonUtil.getBloodPressure(tvSystolicLood2);
                diastolicBlood = CommonUtil.getBloodPressure(tvDiastolicBlood2);
                heartRateValue = CommonUtil.getBloodPressure(tvHeartRate2);
                index = 2;
                indexAlias = "BP2";
                startEntry();
                break;
            case R.id.tv_entry3:
                beModify = TextUtils.equals("修改", CommonUtil.getEditText(tvEntry3));
                systolicBlood = CommonUtil.getBloodPressure(tvSystolicLood3);
                diastolicBlood = CommonUtil.getBloodPressure(tvDiastolicBlood3);
                heartRateValue = CommonUtil.getBloodPressure(tvHeartRate3);
                index = 3;
                indexAlias = "BP3";
                startEntry();
                break;
            case R.id.tv_determine:
                // An empty list shows a toast and keeps the dialog open; nothing is sent to the
                // listener.
                if (bloodPressureEntityList.size() == 0) {
                    ToastUtils.showToast(mContext, "请录入血压数据", 1);
                    return;
                }
                getBloodPressureData();
                break;
            default:
                break;
        }
    }

    private void getBloodPressureData() {
        if(onBloodPressureDataListener != null){
            // Passes the dialog's own list, not a copy, so later changes made in the dialog are
            // visible to the receiver.
            onBloodPressureDataListener.BloodPressureData(bloodPressureEntityList);
        }
    }

    private void startEntry() {
        intent.putExtra("value_1", index);
        intent.putExtra("value_2", systolicBlood);
        intent.putExtra("value_3", diastolicBlood);
        intent.putExtra("value_4", heartRateValue);
        intent.putExtra("value_5", true);
        // The result goes to curentActivity's onActivityResult under request code 5000, not to
        // this dialog; value_5 is always true here.
        curentActivity.startActivityForResult(intent, 5000);
    }

    public void showBloodPressureData(int systolicValue, int diastolicValue, int heartRate) {
        BloodPressureEntity bloodPressureEntity = new BloodPressureEntity(systolicValue, diastolicValue, heartRate, indexAlias, System.currentTimeMillis());
        // Example: the first reading for row 1 finds the list empty and beModify false, so it is
        // appended at position 0. Tapping row 1 again reads "修改", which sets beModify, and set(0)
        // replaces that reading. set needs position index-1 to exist, or it throws
        // IndexOutOfBoundsException.
        if (beModify) {
            bloodPressureEntityList.set(index - 1, bloodPressureEntity);
        } else {
            bloodPressureEntityList.add(bloodPressureEntity);
        }
        if (bloodPressureEntityList.size() > 0) {
            tvSystolicLood1.setText(bloodPressureEntityList.get(0).getSystolicBlood() + "");
            tvDiastolicBlood1.setText(bloodPressureEntityList.get(0).getDiastolicBlood() + "");
            tvHeartRate1.setText(bloodPressureEntityList.get(0).getHeartRate() + "");
            tvEntry1.setText("修改");
            tvEntry2.setText("录入");
            tvEntry2.setEnabled(true);
        }
        // The blocks run in order, so with two readings the size>0 block sets row 2 to "录入" and
        // this block overwrites it with "修改". As a result, only the row after the last filled one
        // is left enabled as "录入".
        if (bloodPressureEntityList.size() > 1) {
            tvSystolicLood2.setText(bloodPressureEntityList.get(1).getSystolicBlood() + "");
            tvDiastolicBlood2.setText(bloodPressureEntityList.get(1).getDiastolicBlood() + "");
            tvHeartRate2.setText(bloodPressureEntityList.get(1).getHeartRate() + "");
            tvEntry2.setText("修改");
            tvEntry3.setText("录入");
            tvEntry3.setEnabled(true);
        }
        if (bloodPressureEntityList.size() > 2) {
            tvSystolicLood3.setText(bloodPressureEntityList.get(2).getSystolicBlood() + "");
            tvDiastolicBlood3.setText(bloodPressureEntityList.get(2).getDiastolicBlood() + "");
            tvHeartRate3.setText(bloodPressureEntityList.get(2).getHeartRate() + "");
            tvEntry3.setText("修改");
        }
    }

    public interface OnBloodPressureDataListener {
        public void BloodPressureData(List<BloodPressureEntity> list);
    }
}
