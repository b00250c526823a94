/*
 * Hosts the app's four main tabs in a TabStripView and reacts to app-wide EventBus events that
 * switch or close tabs, rebind push ids, request unread messages or log in to the Bluetooth SDK.
 * init runs the startup sequence: register on EventBus, build tabs, bind the push registration id,
 * open any push payload, check for an app update, show the agreement dialog and possibly connect a
 * Bluetooth device. currentTag and currentFragment track the selected tab, and lifecycle callbacks
 * and activity results are forwarded to that fragment. onDestroy unregisters from EventBus and
 * stops measuring and scanning.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorAccountManager;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BluetoothLoginEntity;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.MessageEntity;
import com.dorrerio.heart.partner.entities.ReceivedPushEntity;
import com.dorrerio.heart.partner.entities.RegisterIdEntity;
import com.dorrerio.heart.partner.entities.TabEntity;
import com.dorrerio.heart.partner.entities.VersionEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.Net;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.blood.NewDeviceMeasureOnceActivity;
import com.dorrerio.heart.partner.uis.activities.blood.NewMeasureDynamicActivity;
import com.dorrerio.heart.partner.uis.dialogs.AgreementDialogFragment;
import com.dorrerio.heart.partner.uis.fragments.main.MineFragment;
import com.dorrerio.heart.partner.uis.fragments.main.NewHomepageFragment;
import com.dorrerio.heart.partner.uis.fragments.main.SecondFragment;
import com.dorrerio.heart.partner.uis.fragments.main.TaskFragment;
import com.dorrerio.heart.partner.utils.JumpUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.leo.afbaselibrary.widgets.TabStripView;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements TabStripView.OnTabSelectedListener {

    /**
     * Assigned by MainActivity_ViewBinding; only onChangeTab and onBackPressed check it for null,
     * so every other use relies on the binding having run first.
     */
    TabStripView tabBar;
    ImageView tvMeasurement;

    /**
     * Tag of the selected tab, used as the key for tabBar.getCurrentFragment; init sets it to the
     * first tab's label and onTabSelected keeps it current.
     */
    private String currentTag;
    /**
     * Resolved lazily from tabBar whenever it is still null, so it may lag behind currentTag until
     * a tab selection refreshes it.
     */
    private BaseFragment currentFragment;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this,false);
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // init from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before initTab so lifecycle lookups made before any tab selection resolve the home
        // fragment.
        currentTag = "首页";
        initTab(savedInstanceState);
        initPushId();
        // Launching intents without a "pushEntity" extra yield null, which dealOpenActivity
        // ignores.
        dealOpenActivity(getIntent().getParcelableExtra("pushEntity"));
        checkVersion();
        checkAgreenmentDialog();
        ConnectedDevices();
    }

    private void initTab(Bundle savedInstanceState) {
        // The order of addTab calls fixes the tab indexes used elsewhere: 0 "首页", 1 "场景", 2 "任务",
        // 3 "我的"; each label is also the tag compared in onTabSelected.
        tabBar.addTab(NewHomepageFragment.class, new TabStripView.TabParam(R.color.white_normal, R.mipmap.icon_homepage_nor, R.mipmap.icon_homepage_ser, "首页"));
        tabBar.addTab(SecondFragment.class, new TabStripView.TabParam(R.color.white_normal, R.mipmap.icon_scenario_nor, R.mipmap.icon_scenario_ser, "场景"));
        tabBar.addTab(TaskFragment.class, new TabStripView.TabParam(R.color.white_normal, R.mipmap.icon_task_nor, R.mipmap.icon_task_ser, "任务"));
        tabBar.addTab(MineFragment.class, new TabStripView.TabParam(R.color.white_normal, R.mipmap.icon_personal_nor, R.mipmap.icon_personal_ser,
                "我的"));
        // Restoring runs after all four tabs exist and before the listener is attached.
        tabBar.onRestoreInstanceState(savedInstanceState);
        tabBar.setTabSelectListener(this);
    }

    /**
     * Called through the debounced click listener set up in MainActivity_ViewBinding; only the
     * measurement image is handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_measurement:
                JumpUtils.getInstance().beBindDevice(MainActivity.this, NewDeviceMeasureOnceActivity.class);

                break;
            default:
                break;
        }
    }

    /**
     * A TabEntity either closes the activity when isExit is set or selects the tab at its
     * position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(TabEntity entity) {
        if (entity.isExit()) {
            finish();
        } else {
            if (tabBar != null) tabBar.setCurrentSelectedTab(entity.getPos());
        }
    }

    /**
     * Reruns the binding, which returns early while no token or registration id exists, so a later
     * event can complete it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterId(RegisterIdEntity entity) {
        initPushId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedPush(ReceivedPushEntity entity) {
        requestMessageUnread();
    }

    /**
     * Time of the last back press that showed the exit toast; starting at zero makes the first
     * press always toast.
     */
    private long logTime;

    /**
     * Update check tied to the activity lifecycle; errors are only logged, and a result goes to
     * DownloadApkUtil with false as its last argument.
     */
    private void checkVersion() {
        NetService.getInstance().getLatestVersion(MainActivity.this)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<VersionEntity>() {
                    @Override
                    public void onResultError(ApiException e) {
                        Logger.e(e.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(VersionEntity data) {
                        DownloadApkUtil.getInstance(MainActivity.this).isDownloadNewVersion(MainActivity.this, data, false);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance that receives a new intent handles its push payload the same way as
        // at launch.
        dealOpenActivity(intent.getParcelableExtra("pushEntity"));
    }

    public void setIndex(int index) {
        tabBar.setCurrentSelectedTab(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentSelectedTab(EventEntity entity){
        if (entity != null && entity.getType() == 4002) {
            tabBar.setCurrentSelectedTab(3);
        } else if (entity != null && entity.getType() == 4003) {
            setIndex(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resolves the fragment when no tab selection has set it yet, then marks it visible to the
        // user.
        if (currentFragment == null) {
            currentFragment = tabBar.getCurrentFragment(currentTag);
        }

        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only resolves the fragment; no visibility hint is cleared here.
        if (currentFragment == null) {
            currentFragment = tabBar.getCurrentFragment(currentTag);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Measuring and scanning are stopped after unregistering and before super.onDestroy.
        DraraLorMeasureManager.getInstance().stopMeasure(0,1,null);
        DraraLorBluetoothManager.getInstance().stopScan();
        super.onDestroy();
    }

    private void requestMessageUnread() {
    }

    @Override
    public void onTabSelected(TabStripView.ViewHolder viewHolder) {
        currentTag = viewHolder.tag;
        currentFragment = tabBar.getCurrentFragment(currentTag);
        if (TextUtils.equals("我的", viewHolder.tag)) {
            requestMessageUnread();
        }
        if (TextUtils.equals("场景", viewHolder.tag) || TextUtils.equals("任务", viewHolder.tag)) {
            BarUtils.setStatusBarLightMode(this, true);
        } else {
            BarUtils.setStatusBarLightMode(this, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns from any other tab to tab 0; on tab 0 a second press within 2000 ms
        // exits. Example: a press at 10000 ms toasts and stores 10000; a press at 11500 finishes
        // (1500 < 2000), while one at 12500 toasts again and stores 12500.
        if (tabBar != null && tabBar.getCurrentSelectedTab() != 0) {
            tabBar.setCurrentSelectedTab(0);
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次离开心伴医服");
            logTime = currentTime;
        }
    }

    /**
     * Forwards a push message to NewMeasureDynamicActivity under the key "value_1"; a null entity
     * means no push and nothing opens.
     */
    private void dealOpenActivity(MessageEntity entity) {
        if (entity == null) {
            return;
        }
       Bundle bundle = new Bundle();
       bundle.putParcelable("value_1", entity);
       startActivity(NewMeasureDynamicActivity.class, bundle);
    }

    private void initPushId() {
        // Binding needs a login token; without one the method exits before touching the push id.
        if (TextUtils.isEmpty(Net.getInstance().getToken())) {
            return;
        }
        String pushId = DataSharedPreferences.getJPushId();
        // The cached registration id is preferred; only when it is empty is it read from
        // JPushInterface and stored, and if that is empty too the bind is skipped.
        if (TextUtils.isEmpty(pushId)) {
            pushId = JPushInterface.getRegistrationID(this);
            DataSharedPreferences.setJPushId(pushId);
        }

        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        // The bind result is only logged, so a failure is not retried until another
        // RegisterIdEntity arrives.
        NetService.getInstance()
                .bindPushId(DataSharedPreferences.getJPushId())
                .compose(this.<String>bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        Logger.d("JPush", "[JPush] 绑定 Registration Id 失败");
                    }

                    @Override
                    public void onResultNext(String data) {
                        Logger.d("JPush", "[JPush] 绑定 Registration Id 成功");
                    }
                });
    }

    private void checkAgreenmentDialog() {
        // Posting defers the dialog to a later pass of the UI thread; the preference keyed by the
        // dialog's simple class name suppresses it once set to true.
        tabBar.post(() -> {
            if (!DataSharedPreferences.getBoolean(AgreementDialogFragment.class.getSimpleName(), false)) {
                AgreementDialogFragment.newInstance(Constants.AgreementType.USERAGREEMENT)
                        .show(getSupportFragmentManager(), AgreementDialogFragment.class.getSimpleName());
            }
        });
    }

    private void checkPermission() {
        // Asks for the two storage permissions with a rationale message; the granted callback does
        // nothing.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
        checkPermission(new CheckPermListener() {
            @Override
            public void agreeAllPermission() {
            }
        }, "正常使用APP，需要以下权限", perms);
    }

    /**
     * Location, Bluetooth and storage permissions requested before ConnectedDevices turns on
     * Bluetooth.
     */
    String[] perms = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    private void ConnectedDevices(){
        // Runs only for users whose stored user bean reports isCalibration.
        if (!DataSharedPreferences.getUserBean().isCalibration()){
            return;
        }
        checkPermission(()->{

            // After permissions are granted, Bluetooth is enabled and scanning started only when
            // no device is already connected; enable errors are ignored.
            if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
                DraraLorBluetoothManager.getInstance().enableBluetooth(MainActivity.this, true, new DraraLorListener() {

                    @Override
                    public void onSuccess(int code, Object obj) {
                        Connected();

                    }

                    @Override
                    public void onError(int type, int status, String errorMsg) {

                    }
                });
        }}
                ,"正常使用APP，需要以下权限", perms);


    }
     /**
      * Latest device reported by the scan in Connected, saved to preferences when the scan reports
      * success.
      */
     private DeviceInfo deviceInfo;

   final  void Connected(){

        // Each onScanDevice overwrites deviceInfo, so the last device reported before onSuccess is
        // the one saved; if none arrived, the saved value is null.
        DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                MainActivity.this.deviceInfo = deviceInfo;

            }

            @Override
            public void onSuccess(int code, Object obj) {

                DataSharedPreferences.saveDeciceInfo(deviceInfo);
                // After saving the device, the measure manager is stopped with type 7; scan
                // errors, waveforms and measured values are ignored.
                DraraLorMeasureManager.getInstance().stopMeasure(7,1,null);
            }
            @Override
            public void onError(int type, int status, String errorMsg) {

            }

            @Override
            public void onMeasuringWave(int deviceType, int sampleRate, int waveData) {

            }

            @Override
            public void onMeasuringValue(int measuringWaveType, MeasureResultResponse result) {

            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothLogin(BluetoothLoginEntity event){
        // The stored mobile number is passed as both arguments, and both outcomes are ignored.
        DraraLorAccountManager.getInstance().registerAndlogin(DataSharedPreferences.getUserBean().getMobile(),DataSharedPreferences.getUserBean().getMobile(), new DraraLorListener() {
            @Override
            public void onSuccess(int code, Object obj) {

            }
            @Override
            public void onError(int type, int status, String errorMsg) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves tab state into the same bundle that initTab later hands to onRestoreInstanceState.
        tabBar.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the selected tab's fragment, resolving it first if no selection
        // has set it.
        if (currentFragment == null) {
            currentFragment = tabBar.getCurrentFragment(currentTag);
        }
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
