/*
 * Shows a rich-text agreement fetched from the server in a WebView, with the loading, error and
 * done states driven by BaseStateLoadingActivity. The agreement key arrives as the "value_2"
 * extra. getTitleText stores it in value and turns it into the title, and loadData later sends
 * value to NetService.richText. Because value is assigned only in getTitleText, loadData sends
 * whatever that call stored.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.RichTextEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class AgreementActivity extends BaseStateLoadingActivity {
    WebView preWebView;

    public static void start(BaseActivity activity, String title, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", title);
        bundle.putString("value_2", value);
        activity.startActivity(AgreementActivity.class, bundle);
    }

    public static void start(BaseActivity activity, Constants.AgreementType type) {
        Bundle bundle = new Bundle();
        // Only the type's value is passed; the screen title is looked up from it in getTitleText.
        bundle.putString("value_2", type.getValue());
        activity.startActivity(AgreementActivity.class, bundle);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(AgreementActivity.this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    private String value;

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected String getTitleText() {
        value = getIntent().getStringExtra("value_2");
        return Constants.AgreementType.getAgreementNameByValue(value);
    }

    @Override
    protected void loadData() {
        // bindLifeCycle ties the request to this activity's lifecycle. On error the message is
        // shown as a toast and loading is closed with state 3; on success the HTML is rendered and
        // loading is closed with state 0.
        NetService.getInstance().richText(value).compose(bindLifeCycle()).subscribe(new CustomApiCallback<RichTextEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                AgreementActivity.this.showToast(ex.getDisplayMessage());
                AgreementActivity.this.loadingComplete(3);
            }

            @Override
            public void onResultNext(RichTextEntity richTextEntity) {
                RichTextUtil.setRichText(AgreementActivity.this, preWebView, richTextEntity.getRichText(), null);
                AgreementActivity.this.loadingComplete(0);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }
}
