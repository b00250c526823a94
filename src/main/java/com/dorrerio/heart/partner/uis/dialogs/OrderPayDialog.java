/*
 * Lets the user pick one of two payment ways for a goods item and reports the pick. show stores
 * the goods id, price and caller data and fills the price and name labels. initView selects the
 * ALI_PAY row first, and tapping either row switches the selection. Commit passes the stored
 * values and the chosen PayWay to the listener and closes the dialog. Closing through the cancel
 * icon, or cancelling the dialog in any other way, calls onDismiss instead.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.product.paylibrary.entitys.PayWay;

public class OrderPayDialog<T> extends BaseDialog {
    TextView tvAli;
    TextView tvWx;
    TextView tvShouldPay;
    TextView tvVipName;

    private long goodsId;
    private String price;
    private T data;
    private OnDialogItemSelectListener listener;

    public OrderPayDialog(Context context, OnDialogItemSelectListener listener ) {
        super(context);
        this.listener = listener;
        // Any cancel of the dialog, such as the back key, is reported as onDismiss, the same as
        // the cancel icon.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onDismiss();
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        selectAli(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                listener.onDismiss();
                dismiss();
                break;
            case R.id.tv_ali:
                selectAli(true);
                break;
            case R.id.tv_wx:
                selectAli(false);
                break;
            case R.id.tv_commit:
                // The payment way is read from tvAli's selected state, which selectAli keeps
                // opposite to tvWx. Anything other than a selected tvAli is reported as
                // WECHAT_PAY.
                if (tvAli.isSelected()) {
                    listener.onItemClicked(goodsId, price, data, PayWay.ALI_PAY);
                } else {
                    listener.onItemClicked(goodsId, price, data, PayWay.WECHAT_PAY);
                }
                dismiss();
                break;
        }
    }

    private void selectAli(boolean ali) {
        tvAli.setSelected(ali);
        tvWx.setSelected(!ali);
    }

    public void show(long goodsId, String price, T data, String name) {
        // super.show() runs first and the labels are filled afterwards. Each show overwrites the
        // goods id, price and data kept from an earlier show.
        super.show();
        this.goodsId = goodsId;
        this.price = price;
        this.data = data;
        // A null price is shown as the text "null".
        tvShouldPay.setText(String.format("%s", price));
        tvVipName.setText(String.format("开通心伴会员，%s", name));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_goods_pay_dialog;
    }

    public interface OnDialogItemSelectListener<T> {
        void onItemClicked(long goodsId, String price, T data, PayWay payWay);

        void onDismiss();
    }
}
