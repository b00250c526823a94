/*
 * This activity shows one step fragment at a time in fl_content, chosen by index: 0 shows the
 * device search and 1 shows the calibration. The fragments move the flow on by calling nextStep,
 * reSetStep or beBindSuccess. Each of these sets index and then calls updateFragmentShow, which
 * removes the previous fragment before adding the new one. The list passed to nextStep is kept for
 * getAllHardware. onDestroy stops the measurement and the scan.
 */
package com.dorrerio.heart.partner.uis.activities.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.HardwareEntity;
import com.dorrerio.heart.partner.uis.fragments.device.CalibrationFragment;
import com.dorrerio.heart.partner.uis.fragments.device.SearchDeviceFragment;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索设备
 */

public class DeviceSearchActivity extends BaseSwipeBackActivity {

    /**
     * Read from the intent extra "value_1", defaulting to 0 so the search step shows.
     */
    private int index = 0; //0 设备搜索    1设备校准
    /**
     * The fragment currently shown; the next update removes it.
     */
    private Fragment backStack;
    private ArrayList<HardwareEntity> hardwareEntities;

    @Override
    public int getContentViewId() {
        index = getIntent().getIntExtra("value_1", 0);
        return R.layout.activity_search_device;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        updateFragmentShow();
    }

    private void updateFragmentShow() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (backStack != null) {
            transaction.remove(backStack);
        }
        // Index 2, or any value other than 0 and 1, adds nothing, so the container is left empty
        // while backStack still refers to the removed fragment.
        switch (index) {
            case 0://设备搜索
                backStack = new SearchDeviceFragment();
                transaction.add(R.id.fl_content, backStack);
                break;
            case 1://设备校准
                backStack = new CalibrationFragment();
                transaction.add(R.id.fl_content, backStack);
                break;
            case 2:
                break;
        }
        // Commits even if the state has already been saved, where commit() would throw; such a
        // change may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected String getTitleText() {
        return "设备校准";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Example: called while index is 0, it stores the list and replaces the search fragment with
     * the calibration fragment.
     */
    public void nextStep(ArrayList<HardwareEntity> hardwareEntities) {
        index = index + 1;
        this.hardwareEntities = hardwareEntities;
        updateFragmentShow();
    }

    public void nextStep() {
        index = index + 1;
        updateFragmentShow();
    }

    public void reSetStep() {
        index = 0;
        updateFragmentShow();
    }

    /**
     * Posts an empty HardwareEntity on the default EventBus, which MyDeviceActivity's subscriber
     * receives and answers by refreshing.
     */
    public void beBindSuccess(int index) {
        this.index = index;
        EventBus.getDefault().post(new HardwareEntity());
        updateFragmentShow();
    }

    public ArrayList<HardwareEntity> getAllHardware() {
        return hardwareEntities;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same 800/120 check as ConnectedDevicesActivity but closes the screen. Any other
        // request that returns RESULT_OK also closes it.
        if (800 == requestCode && resultCode != 120) {
            showToast("蓝牙开启失败");
            finish();
        } else if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
    /**
     * Always returns null.
     */
    public HardwareEntity getSelectHardware() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DraraLorMeasureManager.getInstance().stopMeasure(0,(byte) 1,null);
        DraraLorBluetoothManager.getInstance().stopScan();
    }
}
