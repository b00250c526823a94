/*
 * Runs the membership screen: two tabs hold a VIP and a super-VIP fragment, and a header shows the
 * stored user's avatar, nickname and membership state. A purchase goes through an order dialog,
 * then a server request (requestBuyMeal), then an AliPay or WeChat payment. AliPay results come
 * back as messages to handleMessage through the WeakHandler, and WeChat results arrive as EventBus
 * events in onWxPayResult. Both end in showPaySuccess or a toast. The pay buttons in both
 * fragments are disabled when a request starts and re-enabled by setPayEnable on most outcomes and
 * after a two-second delay. The parameterMap saved for each request decides where a successful
 * payment leads.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.AppContent;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.MemberEntity;
import com.dorrerio.heart.partner.entities.TabPagerEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.entities.VipBoughtEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.OrderPayDialog;
import com.dorrerio.heart.partner.uis.fragments.member.MemberSuperVipFragment;
import com.dorrerio.heart.partner.uis.fragments.member.MemberVipFragment;
import com.dorrerio.heart.partner.utils.SoftKeyboardUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.product.paylibrary.PayListener;
import com.product.paylibrary.alipay.AliPayUtils;
import com.product.paylibrary.entitys.PayWay;
import com.product.paylibrary.wechatpay.WxPayStatusEntity;
import com.product.paylibrary.wechatpay.WxPayUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberActivity extends BaseTabActivity<TabPagerEntity> implements IWeakHandler {

    /**
     * Turned off in onDestroy so it no longer acts on llRoot after the screen closes.
     */
    private SoftKeyboardUtils softKeyboardUtils;
    ImageView imgAvatar;
    TextView tvNick;
    TextView tvMaturityTips;
    LinearLayout llVipSec;
    LinearLayout llVipNor;
    TextView tvMaturityTime;
    TextView tvUnVipRightTips;
    RelativeLayout headRoot;
    LinearLayout llRoot;
    private AliPayUtils aliPayUtils;
    private WxPayUtils wxPayUtils;
    /**
     * Handle to the pending two-second re-enable; onDestroy disposes it so the timer cannot touch
     * fragments of a destroyed activity.
     */
    private Disposable delaySubscribe;

    /**
     * Set by getContent when the pager creates each page; the tab listeners stay inactive until
     * both fields are non-null.
     */
    MemberVipFragment membervip;
    MemberSuperVipFragment mebersupervip;

    @Override
    protected void getData() {
        // Tab order matters: position 0 is VIP and position 1 is super-VIP, matching getContent
        // and both tab listeners below.
        mItems.add(new TabPagerEntity(Constants.MemberType.VIP.getAlias(), Constants.MemberType.VIP.name()));
        mItems.add(new TabPagerEntity(Constants.MemberType.SUPERVIP.getAlias(), Constants.MemberType.SUPERVIP.name()));
        // Keeps every page alive, so both fragments are created and stay in the fragment manager
        // for setPayEnable and showPaySuccess to find.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
        mTabLayout.setTextSize(ScreenUtil.sp2px(18));
        // Clicking tab 0 refreshes the VIP fragment and any other position refreshes the super-VIP
        // one.
        mTabLayout.setOnTabClickListener(position -> {
            if (null != membervip && null != mebersupervip)
                if (position == 0)
                    membervip.initUI();
                else mebersupervip.initUI();
        });
        // Registers the same position-based refresh as the click listener.
        mTabLayout.setComments(position -> {
            if (null != membervip && null != mebersupervip)
                if (position == 0)
                    membervip.initUI();
                else mebersupervip.initUI();

        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Runs after super.init, because llRoot and headRoot must already be bound.
        softKeyboardUtils = new SoftKeyboardUtils(this, llRoot);
        StatusBarUtil.setTransparent(this, false);
        StatusBarUtil.setHeadViewPaddingNoInit(this, headRoot);
        // The header is filled once from the stored user; an empty nickname hides the label
        // instead of showing blank text.
        UserEntity userBean = DataSharedPreferences.getUserBean();
        GlideUtils.loadAvatarImage(this, userBean.getAvatarUrl(), imgAvatar);
        if (TextUtils.isEmpty(userBean.getNickName())) {
            tvNick.setVisibility(View.GONE);
        } else {
            tvNick.setVisibility(View.VISIBLE);
            tvNick.setText(userBean.getNickName());
        }
        // The handler is handed to AliPayUtils; messages it receives with what == 1 are handled in
        // handleMessage.
        WeakHandler mHandler = new WeakHandler(this);
        aliPayUtils = new AliPayUtils(this, mHandler);
        wxPayUtils = new WxPayUtils(this);
        // The check avoids registering twice, which EventBus rejects; registration is what lets
        // onWxPayResult receive WeChat results.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


    }

    @Override
    public Fragment getContent(int i) {
        // Index 1 builds the super-VIP page and every other index builds the VIP page, so a third
        // tab would get another VIP fragment.
        if (i == 1) {
            mebersupervip = new MemberSuperVipFragment();
            return mebersupervip;
        } else {
            membervip = new MemberVipFragment();
            return membervip;
        }

    }


    /**
     * Public and not called within this class. A member sees the remaining days in both the tips
     * and the time label, with the VIP section shown. A non-member gets the unopened section.
     */
    public void initUI(boolean isVip, long expireTime, int privileges) {
        if (isVip) {
            int restDays = TimeUtil.getDayByTime(expireTime);
            tvMaturityTips.setText(String.format("尊敬的会员，您好，还有%s天会员到期。", restDays));
            tvMaturityTime.setText(String.format("%s天", restDays));
            llVipSec.setVisibility(View.VISIBLE);
            llVipNor.setVisibility(View.GONE);
        } else {
            tvMaturityTips.setText("尊敬的用户，您好，您还没有开通会员。");
            // With privileges of 0 or less, the rights tip keeps whatever text it already had.
            if (privileges > 0)
                tvUnVipRightTips.setText(String.format("开通会员，立即享受%s大特权", privileges));
            llVipSec.setVisibility(View.GONE);
            llVipNor.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Created lazily on first use and then reused, so its listener is fixed at first creation.
     */
    private OrderPayDialog<Map<String, String>> orderPayDialog;

    public void showBouthDialog(MemberEntity.VipInfoBean vipInfoBean, Map<String, String> mParameter) {
        if (null == orderPayDialog)
            orderPayDialog = new OrderPayDialog<>(MemberActivity.this, new OrderPayDialog.OnDialogItemSelectListener() {
                @Override
                public void onItemClicked(long orderId, String imageId, Object orderTag, PayWay payWay) {
                    // The tag is the mParameter map passed to show; a non-map or null tag buys
                    // without parameters, and parameterMap then stays null.
                    if (orderTag instanceof Map) {
                        requestBuyMeal(payWay.name(), orderId, (Map<String, String>) orderTag);
                    } else {
                        requestBuyMeal(payWay.name(), orderId, null);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });

        orderPayDialog.show(vipInfoBean.getMealId(), vipInfoBean.getRealPrice(), mParameter, vipInfoBean.getName());
    }

    /**
     * Written by each requestBuyMeal call and read after payment: null means refresh in place,
     * non-null means open the success screen.
     */
    private Map<String, String> parameterMap;

    private void requestBuyMeal(String payWayName, long mealId, Map<String, String> parameter) {
        // Saved before the request so that the later, asynchronous payment result can still tell
        // which success path to take.
        this.parameterMap = parameter;
        showProgressDialog(R.string.wait);
        // Disables pay in both fragments to stop repeated purchases. The delayed re-enable is
        // scheduled whether or not the request answers in time.
        setPayEnable(false);
        setPayEnableDelay();
        NetService.getInstance().boughtVip(payWayName, mealId, parameter).compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<PayResultEntity>() {
            @Override
            protected void onResultError(ApiException exception) {
                // A PayApiException with a pay entity is not a failure here. Code 8001 hands the
                // entity as JSON to WeChat, 8002 passes its sign to AliPay, and 8003 does nothing
                // more.
                if (exception instanceof PayApiException) {
                    PayResultEntity payEntity = ((PayApiException) exception).getPayEntity();
                    if (payEntity != null) {
                        hideProgress();
                        // the error code tells which payment channel the order data belongs to
                        switch (exception.getCode()) {
                            case 8001:
                                wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(payEntity));
                                break;
                            case 8002:
                                aliPayUtils.pay(payEntity.getSign());
                                break;
                            case 8003:
                                break;
                            // An unknown code with a pay entity is shown as a parameter error and
                            // unlocks the buttons immediately.
                            default:
                                showToast("返回参数异常");
                                setPayEnable();
                                break;
                        }
                    } else {
                        // A pay exception without an entity cannot start any payment, so the
                        // progress dialog is closed and the buttons are unlocked.
                        showToast("返回参数异常");
                        hideProgress();
                        setPayEnable();
                    }
                } else {
                    setPayEnable();
                    showToast(exception.getDisplayMessage());
                    hideProgress();
                    setPayEnable();
                }
            }

            @Override
            protected void onResultNext(PayResultEntity data) {
                // A null body is turned into a ResultException with code 9000 instead of reaching
                // the switch.
                if (null == data)
                    throw new ResultException(9000, "返回参数异常");
                hideProgress();
                // payType chooses the channel: "ALI_PAY" uses only the sign, and "WECHAT_PAY"
                // serialises the whole entity with the app's Gson.
                switch (data.getPayType()) {
                    case "ALI_PAY":
                        aliPayUtils.pay(data.getSign());
                        break;
                    case "WECHAT_PAY":
                        wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(data));
                        break;
                    default:
                        showToast("返回参数异常");
                        setPayEnable();
                        break;
                }

            }
        });
    }

    private void setPayEnable() {
        setPayEnable(true);
    }

    private void setPayEnable(boolean b) {
        // Walks every fragment in the manager, so both tabs' pay buttons change together whatever
        // the current page is.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MemberVipFragment) {
                ((MemberVipFragment) fragment).setPayEnable(b);
            }
            if (fragment instanceof MemberSuperVipFragment) {
                ((MemberSuperVipFragment) fragment).setPayEnable(b);
            }
        }
    }


    private void showPaySuccess() {
        // Direct purchases (no parameters) refresh the first VIP fragment found. Purchases
        // carrying parameters go to MemberPaySuccessActivity and close this screen.
        if (null == parameterMap) {
            showToast(getString(R.string.pay_Success));
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {

                if (fragment instanceof MemberVipFragment) {
                    ((MemberVipFragment) fragment).autoRefreshUI();
                    break;
                }
            }
        } else {
            startActivity(MemberPaySuccessActivity.class);
            finish();
        }
        // Posted on both paths, after the refresh or navigation starts.
        EventBus.getDefault().post(new VipBoughtEntity());
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled, and its obj is cast to the Map that AliPayUtils checks; other
        // messages are ignored.
        if (msg.what == 1) {
            aliPayUtils.checkResult((Map) msg.obj, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payWay) {
                    setPayEnable(true);
                    showPaySuccess();
                }

                @Override
                public void onPayFailure(PayWay payWay, String errorMsg) {
                    showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.pay_failed) : errorMsg);
                    setPayEnable(true);
                }

                @Override
                public void onPayCancel(PayWay payWay) {
                    showToast(getString(R.string.pay_canceled));
                    setPayEnable(true);
                }

                @Override
                public void onPayConfirm(PayWay payWay) {
                    // A pending confirmation only shows a toast here, leaving the buttons to the
                    // delayed re-enable.
                    showToast(getString(R.string.pay_on_ensure));
                }
            });

        }
    }

    /**
     * Delivered through the EventBus registration made in init, so it only fires while this
     * activity is registered.
     */
    @Subscribe
    public void onWxPayResult(WxPayStatusEntity statusEntity) {
        // A null event is ignored. Unlike the AliPay path, every WeChat outcome, confirmation
        // included, re-enables the buttons.
        if (null != statusEntity)
            wxPayUtils.checkResult(statusEntity, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payWay) {
                    setPayEnable();
                    showPaySuccess();
                }

                @Override
                public void onPayFailure(PayWay payWay, String errorMsg) {
                    showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.pay_failed) : errorMsg);
                    setPayEnable();
                }

                @Override
                public void onPayCancel(PayWay payWay) {
                    showToast(getString(R.string.pay_canceled));
                    setPayEnable();
                }

                @Override
                public void onPayConfirm(PayWay payWay) {
                    showToast(getString(R.string.pay_on_ensure));
                    setPayEnable();
                }
            });
    }

    // re-enables the pay buttons two seconds after a purchase request starts
    private void setPayEnableDelay() {
        // The delay is subscribed on a new thread and delivered on the main thread, so
        // setPayEnable touches the fragments from the UI thread. Each purchase replaces the stored
        // handle.
        delaySubscribe = Observable.just("").delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {

            }

            @Override
            protected void onResultNext(String data) {
                setPayEnable();
            }
        });
    }

    /**
     * Clean-up happens before super.onDestroy, while the fields and the EventBus registration are
     * still valid.
     */
    @Override
    protected void onDestroy() {
        if (null != softKeyboardUtils)
            softKeyboardUtils.disable();
        if (null != delaySubscribe && !delaySubscribe.isDisposed())
            delaySubscribe.dispose();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_member_new;
    }

    @Override
    protected String getTitleText() {
        return "心伴会员";
    }
}
