/*
 * The 我的 tab shows the stored user's nickname, avatar and member label, keeps an unread-message
 * badge, and opens the profile, member, device, report, message, feedback, setting and assessment
 * screens. The user shown always comes from DataSharedPreferences. A pull to refresh fetches the
 * profile, stores it and redraws from the store. Resuming only redraws from the store and reloads
 * the unread count. A VipBoughtEntity event, received while the fragment is registered between
 * init and onDestroy, starts a refresh.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.UnreadEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.entities.VipBoughtEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.SettingActivity;
import com.dorrerio.heart.partner.uis.activities.device.MyDeviceActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.HealthAssessmentListActivity;
import com.dorrerio.heart.partner.uis.activities.user.FeedBackEditActivity;
import com.dorrerio.heart.partner.uis.activities.user.MemberActivity;
import com.dorrerio.heart.partner.uis.activities.user.MemberLifeLongActivity;
import com.dorrerio.heart.partner.uis.activities.user.MessagesActivity;
import com.dorrerio.heart.partner.uis.activities.user.MyReportActivity;
import com.dorrerio.heart.partner.uis.activities.user.ProfileActivity;
import com.dorrerio.heart.partner.utils.JumpUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的：头像、昵称和会员状态，以及个人资料、设备、会员、报告、消息、反馈、设置和健康评估的入口。
 */
public class MineFragment extends BaseStateRefreshFragment {
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_unread)
    TextView tvUnread;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The check keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //适配全面屏
        StatusBarUtil.setHeadViewPadding(getActivity(), llHeader);
        // The first draw comes from the stored user, without waiting for a network call.
        showInfo();
    }

    @Override
    public void onResume() {
        // The null check on tvNick below skips the update while the views are not bound.
        super.onResume();
        // The stored user and the unread count are read again on each resume, so changes made on
        // the screens opened from here show when coming back.
        if (tvNick != null) {
            showInfo();
            requestMessageUnread();
        }
    }

    @Override
    public void onRefresh() {
        // The profile and the unread count are requested side by side. Only the profile call ends
        // the refresh state through loadingComplete, passing 3 on failure and 0 on success.
        NetService.getInstance().profile()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(UserEntity data) {
                        // The fresh profile is stored first and showInfo reads it back, so the
                        // header and other screens that read the store use the same copy.
                        DataSharedPreferences.saveUserBean(data);
                        showInfo();
                        loadingComplete(0);
                    }
                });
        requestMessageUnread();
    }

    private void showInfo() {
        UserEntity userEntity = DataSharedPreferences.getUserBean();
        // Without a stored user, the header keeps whatever it showed before.
        if (userEntity == null) {
            return;
        }
        tvNick.setText(userEntity.getNickName());
        GlideUtils.loadAvatarImage(getContext(), userEntity.getAvatarUrl(), imgAvatar);
        tvMember.setText(getMemberAlias(userEntity.getBeVip()));
    }

    /**
     * The label of the member type named by beVip, compared ignoring case as JumpUtils.beMember
     * does; no or an unknown type reads as not bought.
     */
    private String getMemberAlias(String beVip) {
        if (!TextUtils.isEmpty(beVip)) {
            for (Constants.MemberType type : Constants.MemberType.values()) {
                // Only beVip is uppercased, so a stored "not_buy" becomes "NOT_BUY" and matches
                // the NOT_BUY constant.
                if (TextUtils.equals(type.name(), beVip.toUpperCase())) {
                    return type.getAlias();
                }
            }
        }
        return Constants.MemberType.NOT_BUY.getAlias();
    }

    private void requestMessageUnread() {
        NetService.getInstance().unreadNumber()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<UnreadEntity>() {
                    // Failures are ignored, leaving the badge as it was.
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    protected void onResultNext(UnreadEntity data) {
                        if (tvUnread == null) {
                            return;
                        }
                        // The badge hides at 0 or below and caps its text: 5 shows "5", while 150
                        // shows "99+".
                        int unreadNumber = data.getUnreadNumber();
                        tvUnread.setVisibility(unreadNumber > 0 ? View.VISIBLE : View.GONE);
                        tvUnread.setText(unreadNumber > 99 ? "99+" : String.valueOf(unreadNumber));
                    }
                });
    }

    @OnClick({R.id.ll_user, R.id.ll_member, R.id.tv_my_device, R.id.tv_my_report, R.id.ll_messages, R.id.tv_feedback,
            R.id.tv_setting, R.id.tv_health_assessment})
    public void onViewClicked(View view) {
        // Clicks flagged by beFastClick are dropped, so one tap cannot open a screen twice.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_user://个人资料
                startActivity(ProfileActivity.class);
                break;
            case R.id.ll_member://会员，终身会员到终身会员页
                // beSuperMember decides the target: lifelong members go to MemberLifeLongActivity,
                // everyone else to MemberActivity.
                if (JumpUtils.getInstance().beSuperMember()) {
                    startActivity(MemberLifeLongActivity.class);
                } else {
                    startActivity(MemberActivity.class);
                }
                break;
            case R.id.tv_my_device://我的设备
                startActivity(MyDeviceActivity.class);
                break;
            case R.id.tv_my_report://我的报告
                startActivity(MyReportActivity.class);
                break;
            case R.id.ll_messages://消息中心
                startActivity(MessagesActivity.class);
                break;
            case R.id.tv_feedback://意见反馈
                startActivity(FeedBackEditActivity.class);
                break;
            case R.id.tv_setting://系统设置
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_health_assessment://健康评估列表
                startActivity(HealthAssessmentListActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//购买会员后刷新会员状态
    public void onVipBought(VipBoughtEntity entity) {
        // Runs the base class's autoRefresh on the main thread, as the annotation declares,
        // instead of redrawing directly from the stored user.
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in init so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
