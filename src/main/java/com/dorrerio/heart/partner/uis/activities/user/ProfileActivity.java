/*
 * Shows the user's profile (avatar, nickname, gender, birthday and age) and lets each field be
 * edited. onRefresh loads the profile from NetService, caches it with DataSharedPreferences and
 * draws it through initUiView. Every edit ends in modifyProfile, which sends one key/value pair
 * and redraws from the user the server returns. The avatar first goes through the picture selector
 * and an AliUpload upload that reports to uploadSuccess or uploadFailed, and the nickname comes
 * back through onActivityResult. While an avatar or nickname change is in flight, setUiEnable
 * blocks the clickable rows and modifyProfile's callbacks unblock them.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.SelectItemEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.AliUpload;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.InputActivity;
import com.dorrerio.heart.partner.uis.dialogs.BirthdaySelectorDialog;
import com.dorrerio.heart.partner.uis.dialogs.GenderChooseDialog;
import com.dorrerio.heart.partner.uis.dialogs.TimeHmDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProfileActivity extends BaseStateRefreshingActivity implements AliUpload.OnUploadCompletedListener {

    ImageView imgAvator;
    TextView tvNick;
    LinearLayout llNick;
    TextView tvGender;
    LinearLayout llGender;
    TextView tvBirthday;
    LinearLayout llBirthday;
    TextView tvAge;
    LinearLayout llAge;

    /**
     * Last profile stored by onRefresh; the birthday dialog reads its birthday when first built,
     * so that row needs a successful refresh first.
     */
    private UserEntity infouser;
    private BirthdaySelectorDialog timeDialog;
    private GenderChooseDialog genderChooseDialog;
    /**
     * Request body shared by every modifyProfile call; cleared each time so exactly one field goes
     * per request.
     */
    private Map<String, Object> mapStr = new HashMap<>();
    /**
     * Created in initUiView and used by the crop callback to delay the upload; nulled in
     * onDestroy.
     */
    private Handler mHandler;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected String getTitleText() {
        return "个人资料";
    }

    @Override
    public void onRefresh() {
        // bindLifeCycle ties the request to this activity's lifecycle; loadingComplete receives 0
        // on success and a different code on error.
        NetService.getInstance().profile().compose(this.<UserEntity>bindLifeCycle()).subscribe(new CustomApiCallback<UserEntity>() {
            @Override
            protected void onResultError(ApiException exception) {
                showToast(exception.getDisplayMessage());
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(UserEntity data) {
                // A null payload throws here instead of reaching initUiView, so infouser and the
                // cached user keep their previous values.
                if (data == null) {
                    throw new ResultException(9001, "返回参数异常");
                }
                infouser = data;
                DataSharedPreferences.saveUserBean(data);

                initUiView(data);
                loadingComplete(0);
            }
        });
    }

    /**
     * Shared by onRefresh and modifyProfile, so every successful request redraws all fields from
     * the returned user.
     */
    private void initUiView(UserEntity data) {
        mHandler = new Handler();
        GlideUtils.loadAvatarImage(getApplicationContext(), data.getAvatarUrl(), imgAvator);
        tvNick.setText(data.getNickName());
        tvGender.setText(CommonUtil.getGenderValue(data.getSex()));
        // A birthday of 0 counts as unset and blanks both birthday and age; any other value is
        // formatted by TimeUtil, with the age shown by the "%s岁" pattern.
        if (data.getBirthday() == 0) {
            tvBirthday.setText("");
            tvAge.setText("");
        } else {
            tvBirthday.setText(TimeUtil.getYMdTime(data.getBirthday()));
            tvAge.setText(String.format("%s岁", TimeUtil.getAge(data.getBirthday())));
        }
    }

    private void showPictureSelector() {
        // Opens a single-image picker with cropping; only cropAfter acts on the result, handing
        // the cropped file to upLoadAvator.
        PictureSelectorUtil.showPictureSelectorSingle(this, true, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

            }
        }, new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(final File file) {
                // The upload starts 10 ms later on mHandler instead of running straight inside the
                // crop callback.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        upLoadAvator(file);
                    }
                }, 10);

            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    /**
     * Keeps the progress dialog up until AliUpload calls back into uploadSuccess or uploadFailed
     * on this activity.
     */
    private void upLoadAvator(File file) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().uploadFileByAli(ProfileActivity.this, file, ProfileActivity.this);
    }

    /**
     * On error the toast shows the server message and the rows are unblocked; on success the cache
     * and UI are updated before the EventBus post.
     */
    private void modifyProfile(String key, Object value) {
        mapStr.clear();
        mapStr.put(key, value);
        showProgressDialog(R.string.wait);
        NetService.getInstance().modifyProfile(mapStr).compose(this.<UserEntity>bindLifeCycle()).subscribe(new CustomApiCallback<UserEntity>() {
            @Override
            protected void onResultError(ApiException exception) {
                hideProgress();
                showToast(exception.getDisplayMessage());
                setUiEnable(true);
            }

            @Override
            protected void onResultNext(UserEntity data) {
                hideProgress();
                setUiEnable(true);
                DataSharedPreferences.saveUserBean(data);
                initUiView(data);
                // Posts an EventEntity with code 4001 on the default EventBus so other subscribers
                // can react after the change is saved.
                EventBus.getDefault().post(new EventEntity(4001));
            }
        });
    }

    @Override
    public void uploadSuccess(List<String> pathList) {
        hideProgress();
        setUiEnable(false);
        modifyProfile("avatarUrl", pathList.get(0));
    }

    /**
     * Of the four callers of modifyProfile, only the avatar and nickname paths block the rows
     * first; modifyProfile's callbacks unblock them either way.
     */
    private void setUiEnable(boolean enable) {
        imgAvator.setEnabled(enable);
        llNick.setEnabled(enable);
        llGender.setEnabled(enable);
        llBirthday.setEnabled(enable);
        llAge.setEnabled(enable);
    }

    public void onViewClicked(View view) {
        // beFastClick drops rapid repeat taps, on top of the debouncing listeners set by the view
        // binding.
        if (beFastClick()) {
            return;
        }

        // ll_age has no case, so taps on the age row do nothing.
        switch (view.getId()) {
            case R.id.img_avator:
                showPictureSelector();
                break;
            case R.id.ll_nick:
                // Opens the text input screen prefilled with the current nickname; its result is
                // handled in onActivityResult.
                InputActivity.start(this, 1, 20, 1, "修改昵称",
                        CommonUtil.getEditText(tvNick), 30, false,
                        "1-30个字符，支持中英文、数字或“_”");
                break;
            case R.id.ll_gender:
                // Built on first tap and reused; show receives the currently displayed gender
                // text, and the chosen entity's content is sent as "sex".
                if (genderChooseDialog == null) {
                    genderChooseDialog = new GenderChooseDialog(ProfileActivity.this, new TipDialog.OnOperatClickListener<SelectItemEntity>() {
                        @Override
                        public void onEnsureClick(SelectItemEntity entity) {
                            modifyProfile("sex", entity.getContent());
                        }

                        @Override
                        public void onCancelClick(SelectItemEntity entity) {

                        }
                    });

                }
                genderChooseDialog.show(CommonUtil.getEditText(tvGender));
                break;
            case R.id.ll_birthday:
                // Built once with the birthday as it stood on the first tap; later taps reuse this
                // dialog, and each selection sends the picked long as "birthday".
                if (timeDialog == null) {
                    timeDialog = new BirthdaySelectorDialog(ProfileActivity.this, infouser.getBirthday(), new TimeHmDialog.OnTimeSelectedListener<String>() {
                        @Override
                        public void onTimeResult(long result, String tag, long startTime, long endTime) {
                            modifyProfile("birthday", result);
                        }
                    });
                }
                timeDialog.show();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for requestCode 1 counts; the new nickname is read from the
        // "value_1" extra.
        if (RESULT_OK == resultCode && data != null) {
            if (requestCode == 1) {
                setUiEnable(false);
                modifyProfile("nickName", data.getStringExtra("value_1"));
            }
        }
    }

    @Override
    public void uploadFailed(ApiException exception) {
        hideProgress();
        showToast(exception.getDisplayMessage());
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler = null;
        }
    }
}
