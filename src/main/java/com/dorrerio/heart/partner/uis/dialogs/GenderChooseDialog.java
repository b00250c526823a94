/*
 * Shows a two-row gender picker and reports the confirmed choice through a
 * TipDialog.OnOperatClickListener. Tapping a row calls selectMan, which keeps one row selected and
 * its icon visible, and show(String) can preselect a row from the labels "男" or "女". Confirming
 * fills a SelectItemEntity from the selected row, passes it to the listener and closes the dialog.
 * GenderChooseDialog_ViewBinding fills the view fields and routes clicks to onViewClicked.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.SelectItemEntity;

public class GenderChooseDialog extends BaseDialog {
    LinearLayout llMan;
    LinearLayout llFemale;
    ImageView ivIconM;
    ImageView ivIconF;

    /**
     * Created lazily by selectMan and kept for later shows. While it is null, confirm does
     * nothing, so the dialog stays open until a gender has been picked by a tap or by show.
     */
    private SelectItemEntity data;
    private TipDialog.OnOperatClickListener<SelectItemEntity> listener;

    public GenderChooseDialog(Context context, TipDialog.OnOperatClickListener<SelectItemEntity> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void initView() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_man:
                selectMan(true);
                break;
            case R.id.ll_female:
                selectMan(false);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                if (data != null) {
                    // The selected state of the man row is the only record of the choice: selected
                    // gives content "M" and title "男", otherwise "F" and "女".
                    boolean isMan = llMan.isSelected();
                    data.setContent(isMan ? "M" : "F");
                    data.setTitle(isMan ? "男" : "女");
                    listener.onEnsureClick(data);
                    dismiss();
                }
                break;
        }
    }

    private void selectMan(boolean isMan) {
        if (data == null) {
            data = new SelectItemEntity();
        }
        llMan.setSelected(isMan);
        llFemale.setSelected(!isMan);
        ivIconM.setVisibility(isMan ? View.VISIBLE : View.GONE);
        ivIconF.setVisibility(isMan ? View.GONE : View.VISIBLE);
    }

    public void show(String gender) {
        super.show();
        // Any other value, including null, leaves the earlier selection and data as they were.
        if (TextUtils.equals("男", gender)) {
            selectMan(true);
        }
        if (TextUtils.equals("女", gender)) {
            selectMan(false);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gender_choose;
    }
}
