/*
 * Shows a non-cancelable dialog that loads a rich-text agreement from NetService and renders it in
 * a WebView under a title. The factory methods store the title under "value_1" and the request
 * value under "value_2". init copies "value_2" into a field before calling super.init, and
 * loadData later sends that field as the request. The back key, outside touches and cancel are all
 * blocked, so the dialog closes through the two buttons that the view binding routes to
 * onViewClicked. Confirm saves a true flag in shared preferences, and cancel posts a
 * TabEntity(true) event.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.RichTextEntity;
import com.dorrerio.heart.partner.entities.TabEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingDialogFragment;
import com.leo.afbaselibrary.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class AgreementDialogFragment extends BaseStateLoadingDialogFragment {
    TextView preTvTitle;
    WebView preWebView;

    private String value;


    /**
     * Uses the enum's name as the title and its value as the rich-text request value.
     */
    public static AgreementDialogFragment newInstance(Constants.AgreementType type) {
        return newInstance(type.getName(), type.getValue());
    }


    /**
     * The keys "value_1" and "value_2" must match the ones read in init, or the title and the
     * request value come out null.
     */
    public static AgreementDialogFragment newInstance(String type, String value) {
        Bundle args = new Bundle();
        args.putString("value_1", type);
        args.putString("value_2", value);
        AgreementDialogFragment instance = new AgreementDialogFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getContentViewId() {
        // The dialog is configured here because this callback is where the dialog is reachable;
        // when getDialog returns null, the window setup is skipped and only the layout id is
        // returned.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Returning true for KEYCODE_BACK consumes the back key so it cannot close the dialog;
            // every other key returns false and is handled normally.
            dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.dialog_show_anim);
            }
        }
        return R.layout.dialog_fragment_agreemnt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.normal_dialog_question);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // This is read before super.init so that value is already set when loading starts.
            value = getArguments().getString("value_2");
        }
        super.init(savedInstanceState);
        // preTvTitle is assigned by AgreementDialogFragment_ViewBinding, so it must be bound by
        // now; with no arguments the title is empty.
        preTvTitle.setText(getArguments() != null ? getArguments().getString("value_1") : "");
    }

    @Override
    public void onStart() {
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            if (attributes != null) {
                // The window is sized to 80% of the screen width and 65% of its height, truncated
                // to int: a 1080x1920 screen gives 864x1248.
                attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8f);
                attributes.height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.65f);
                dialogWindow.setAttributes(attributes);
            }
            dialogWindow.setGravity(Gravity.CENTER);
        }
        super.onStart();
    }

    @Override
    public void loadData() {
        // bindLifeCycle ties the request to the fragment's lifecycle through the base class.
        NetService.getInstance().richText(value).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<RichTextEntity>() {

                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        // Errors show the message as a toast and report state 3 to the base
                        // loading state; success reports 0.
                        loadingComplete(3);
                    }

                    @Override
                    public void onResultNext(RichTextEntity data) {
                        RichTextUtil.setRichText(getContext(), preWebView, data.getRichText(), null);
                        loadingComplete(0);
                    }
                });
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_ensure) {
            // The preference key is the class's simple name, "AgreementDialogFragment", so
            // renaming the class changes the stored key.
            DataSharedPreferences.saveBoolean(getClass().getSimpleName(), true);
        }

        if (view.getId() == R.id.tv_cancel) {
            EventBus.getDefault().post(new TabEntity(true));
        }
        // Every click reaching this method dismisses the dialog, whichever button was tapped.
        AgreementDialogFragment.this.dismiss();
    }
}
