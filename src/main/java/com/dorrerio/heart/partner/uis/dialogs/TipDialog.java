package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;

/**
 * Confirm dialog with a text, an ensure and a cancel button and a close icon. Ensure and cancel
 * hand the data given to show to the listener, then close the dialog; the close icon only closes
 * it. An empty button text hides that button.
 */
public class TipDialog<T> extends BaseDialog {

    /**
     * These are package-private so the generated binding can assign them.
     */
    TextView tvContent;
    TextView tvCancel;
    TextView tvEnsure;

    private String content;
    private String ensureText = "确定";
    private String cancelText = "取消";
    private T data;
    private OnOperatClickListener<T> listener;

    public TipDialog(Context context) {
        super(context);
    }

    public void setOnOperatClickListener(OnOperatClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_tip;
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
    public void initView() {
        tvContent.setText(content);
        tvEnsure.setText(ensureText);
        tvEnsure.setVisibility(TextUtils.isEmpty(ensureText) ? View.GONE : View.VISIBLE);
        tvCancel.setText(cancelText);
        tvCancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                if (listener != null) {
                    listener.onEnsureClick(data);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancelClick(data);
                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the text with the buttons 确定 and 取消 and no data.
     */
    public void show(String content) {
        show(content, "确定", "取消", null);
    }

    /**
     * The texts are stored after super.show(), and initView runs again so the views pick them up.
     */
    public void show(String content, String ensureText, String cancelText, T data) {
        super.show();
        this.content = content;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
        this.data = data;
        initView();
    }

    public interface OnOperatClickListener<T> {
        void onEnsureClick(T data);

        void onCancelClick(T data);
    }
}
