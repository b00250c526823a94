/*
 * Runs the launch screen: it starts a short countdown and asks the server for an advertisement.
 * When one is usable, it shows the image with a skip button and a longer countdown before routing
 * the user onward. The image comes from a previously downloaded file when present, otherwise from
 * its picture URL while a copy is downloaded for later launches; a failed request falls back to
 * the cached ad. The countdown, the skip button and the ad tap all lead to navigation guarded by
 * isFinishedByUser, so only the first of them leaves the screen.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorAccountManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.AppContent;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.AdvertisionEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.password.LoginActivity;
import com.dorrerio.heart.partner.uis.activities.user.AdvertisionActivity;
import com.dorrerio.heart.partner.uis.activities.user.FillBasicInformationActivity;
import com.dorrerio.heart.partner.utils.PathUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity {
    ImageView imgAdvertision;
    /**
     * Set once the screen commits to leaving, whether by navigation, ad tap or destroy;
     * startCountDown, startActivity and startAdvertision all check it, so at most one of them
     * navigates.
     */
    private boolean isFinishedByUser = false;
    TextView tvSkip;
    TextView tvAd;

    /**
     * Milliseconds left in the current countdown; the timer callback lowers it by 1000 per tick.
     */
    private long countDownTime;
    /**
     * The current timer subscription; closeCountDown disposes and clears it before each restart.
     */
    private Disposable subscribe;
    private DraraLorAccountManager draraLorAccountManager = DraraLorAccountManager.getInstance();

    @Override
    public int getContentViewId() {
        // Makes the status bar transparent before the layout is set, which is why showAdertision
        // pushes the skip button down by the status bar height.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_loading;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.black));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        AppContent.getInstance().init(this);
        NetService.getInstance().tryUrlSignInfo(this);
        // The request is tied to the activity lifecycle through bindLifeCycle.
        NetService.getInstance().advertising()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<AdvertisionEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the last saved ad is shown instead, so a launch with no
                        // network can still display it.
                        onAdvertisionSuccess(DataSharedPreferences.getAdvertision());
                    }

                    @Override
                    public void onResultNext(AdvertisionEntity data) {
                        DataSharedPreferences.saveAdvertision(data);
                        onAdvertisionSuccess(data);
                    }
                });
        // A one-second countdown starts at once, so without a usable ad the screen leaves after
        // about a second.
        startCountDown(1000);
    }

    private void onAdvertisionSuccess(final AdvertisionEntity data) {
        // A null or unusable ad leaves the countdown that is already running untouched.
        if (data == null || !data.isUseable()) {
            return;
        }
        File downFile = PathUtils.getAdvertisionDownloadFile(data);
        // Prefers the local copy; an image load failure is ignored and the countdown simply runs
        // out.
        if (downFile != null && downFile.exists()) {
            GlideUtils.loadDrawable(this, downFile, true, new GlideUtils.BitmapReadyCallBack() {
                @Override
                public void onBitmapReady(Drawable drawable, int width, int height) {
                    Logger.i("from download");
                    showAdertision(drawable);
                }

                @Override
                public void onExceptoin(Exception ex) {

                }
            });
        } else {
            GlideUtils.loadDrawable(this, data.getPicture(), true, new GlideUtils.BitmapReadyCallBack() {
                @Override
                public void onBitmapReady(Drawable drawable, int width, int height) {
                    Logger.i("from Glide");
                    showAdertision(drawable);
                }

                @Override
                public void onExceptoin(Exception ex) {

                }
            });
            // Downloads the picture into the local file so that a later launch can take the branch
            // above.
            downloadAdertision(data);
        }
        // Restarts the one-second countdown; once the image is ready, showAdertision replaces it
        // with a three-second one.
        startCountDown(1000);
    }

    private void downloadAdertision(AdvertisionEntity data) {
        File downFile = PathUtils.getAdvertisionDownloadFile(data);
        if (downFile == null) {
            return;
        }
        // The listener only logs; the download result is not used during this launch.
        FileDownloader.getImpl().create(data.getPicture())
                .setPath(downFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Logger.i("from pending");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Logger.i("from progress");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Logger.i("from completed");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Logger.i("from paused");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Logger.i("from error");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Logger.i("from warn");
                    }
                }).start();
    }

    private void showAdertision(Drawable drawable) {
        imgAdvertision.setVisibility(View.VISIBLE);
        imgAdvertision.setImageDrawable(drawable);
        tvAd.setVisibility(View.VISIBLE);
        // Assumes tv_skip sits in a FrameLayout; the cast throws otherwise.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvSkip.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
            tvSkip.setLayoutParams(layoutParams);
        }
        tvSkip.setVisibility(View.VISIBLE);
        // Gives the user three seconds to view or skip the ad.
        startCountDown(3000);
    }

    /**
     * Trace for 3000: the interval fires at once and then each second, showing 3, 2, 1 and 0. On
     * the fourth tick, at about three seconds, the value is 0, so the timer is closed and
     * startActivity runs. With 1000 it shows 1 then 0 and leaves after about one second.
     */
    private void startCountDown(long countDownTime) {
        // Any earlier timer is disposed first so that two countdowns never run together, and
        // nothing restarts once the screen is leaving.
        closeCountDown();
        if (isFinishedByUser) {
            return;
        }
        this.countDownTime = countDownTime;
        // Ticks are produced on a new thread but handled on the main thread, because the handler
        // updates tvSkip and starts activities.
        this.subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .compose(bindLifeCycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    this.tvSkip.setText(String.format("%s 跳过", this.countDownTime / 1000));
                    if (this.countDownTime <= 0) {
                        closeCountDown();
                        startActivity();
                    }
                    this.countDownTime -= 1000;
                });
    }

    private void closeCountDown() {
        if (this.subscribe != null && !this.subscribe.isDisposed()) {
            this.subscribe.dispose();
        }
        this.subscribe = null;
    }

    /**
     * A missing token, a missing saved user or a user without a mobile number sends the user to
     * login. Otherwise the account manager registers and logs in with the mobile number as both
     * arguments, and both of its callbacks pick the next screen from the saved user's flags.
     */
    private synchronized void startActivity() {
        if (isFinishedByUser) {
            return;
        } else {
            if (TextUtils.isEmpty(DataSharedPreferences.getToken()) || (DataSharedPreferences.getUserBean()) == null) {
                startActivity(LoginActivity.class);
                finish();
            } else {
                UserEntity userBean = (DataSharedPreferences.getUserBean());
                String mobile = userBean.getMobile();
                if (TextUtils.isEmpty(mobile)) {
                    startActivity(LoginActivity.class);
                    finish();
                    isFinishedByUser = true;
                    return;
                }

                // This call is asynchronous; the flag is set right after it, so further taps or
                // ticks are ignored while the callback is pending.
                draraLorAccountManager.registerAndlogin(mobile, mobile, new DraraLorListener() {
                    @Override
                    public void onSuccess(int i, Object o) {
                        // A user not bound to a phone goes to login, one bound but not assessed
                        // goes to basic-information entry, and the rest go to the main screen.
                        if (!(userBean.isBindPhone())) {
                            startActivity(LoginActivity.class);
                            finish();
                        } else {
                            if (!(userBean.isAssessment())) {
                                startActivity(FillBasicInformationActivity.class);
                                finish();
                            } else {
                                startActivity(MainActivity.class);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(int i, int i1, String s) {
                        if (!(userBean.isBindPhone())) {
                            startActivity(LoginActivity.class);
                            finish();
                        } else {
                            if (!(userBean.isAssessment())) {
                                startActivity(FillBasicInformationActivity.class);
                                finish();
                            } else {
                                startActivity(MainActivity.class);
                                finish();
                            }
                        }
                    }
                });
            }
            isFinishedByUser = true;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_ad:
                startAdvertision();
                break;
            case R.id.tv_skip:
                startActivity();
                break;
        }
    }

    private void startAdvertision() {
        AdvertisionEntity data = DataSharedPreferences.getAdvertision();
        // Only the cached ad is used, and only if it has a web address and the screen is not
        // already leaving.
        if (data == null || TextUtils.isEmpty(data.getWeb()) || isFinishedByUser) {
            return;
        }
        isFinishedByUser = true;
        Bundle bundle = new Bundle();
        // AdvertisionActivity receives the title and the URL under these keys.
        bundle.putString("title", "广告");
        bundle.putString("url", data.getWeb());
        startActivity(AdvertisionActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Setting the flag makes startCountDown, startActivity and startAdvertision return early
        // if an ad image or click arrives after destruction.
        isFinishedByUser = true;
        closeCountDown();
        super.onDestroy();
    }
}
