/*
 * Shows the salt-intake punch-in screen for the inherited punchInTime, and lets the user record
 * either a salt-paper reading or a salt-feel choice. loadData fetches the day's record and fills
 * two status texts and two value/placeholder pairs. In each pair the text shows when the value is
 * present, and the image shows when it is empty. Taps go through onViewClicked to one of two
 * dialogs built on first use. Both dialogs' selections funnel into requestPunchIn, which holds the
 * inherited forbidPunchIn flag while a submit is pending and calls autoLoad on success.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.SaltPunchinEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.PunchInDialog;
import com.dorrerio.heart.partner.uis.dialogs.PunchInSaltFeelDialog;
import com.leo.afbaselibrary.nets.exceptions.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SaltPunchInActivity extends BasePunchInActivity {

    /**
     * View references set by SaltPunchInActivity_ViewBinding and set back to null by its unbind,
     * so they are only usable between those two calls.
     */
    TextView tvSlatStatus;
    TextView tvNowSaltStatus;
    TextView tv_step;
    ImageView iv_step;
    TextView tv_salt_feel;
    ImageView iv_salt_feel;

    /**
     * Each dialog and its label list is created on the first tap and then kept, so later taps
     * reuse the same instance and listener.
     */
    private PunchInDialog punchInDialog;
    private List<String> saltPaperItems;
    private PunchInSaltFeelDialog saltFeelDialog;
    private List<String> saltFeelItems;

    @Override
    public void initView() {

    }

    /**
     * Fetches the record for punchInTime; the two callbacks report to the base class through
     * loadingComplete, with 3 on failure and 0 after the views are filled.
     */
    @Override
    protected void loadData() {
        NetService.getInstance().saltPunchIn(punchInTime).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SaltPunchinEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(3);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(SaltPunchinEntity data) {
                        // An empty saltFeel shows the placeholder 无; otherwise the stored value is
                        // mapped to its display alias by SaltFeelType.getAlias. For example, an
                        // empty value makes this text read 无/正常.
                        tvSlatStatus.setText(String.format("%s/正常", TextUtils.isEmpty(data.getSaltFeel()) ? "无" : Constants.SaltFeelType.getAlias(data.getSaltFeel())));
                        tvNowSaltStatus.setText(String.format("当前状态 %s", TextUtils.isEmpty(data.getSaltFeel()) ? "无" : Constants.SaltFeelType.getAlias(data.getSaltFeel())));
                        // tv_step and iv_step are shown one at a time: a sum of "3" shows "3 号"
                        // and hides the image, while an empty sum hides the text and shows the
                        // image instead. The text is still set when hidden.
                        tv_step.setText(String.format("%s 号", data.getSum()));
                        tv_step.setVisibility(TextUtils.isEmpty(data.getSum()) ? View.GONE : View.VISIBLE);
                        iv_step.setVisibility(TextUtils.isEmpty(data.getSum()) ? View.VISIBLE : View.GONE);
                        // Same text-or-image choice as the sum, keyed on whether saltFeel is
                        // empty.
                        tv_salt_feel.setText(String.format("%s ", TextUtils.isEmpty(data.getSaltFeel()) ? "无" : Constants.SaltFeelType.getAlias(data.getSaltFeel())));
                        tv_salt_feel.setVisibility(TextUtils.isEmpty(data.getSaltFeel()) ? View.GONE : View.VISIBLE);
                        iv_salt_feel.setVisibility(TextUtils.isEmpty(data.getSaltFeel()) ? View.VISIBLE : View.GONE);
                        loadingComplete(0);
                    }
                });
    }

    @Override
    String getMonthChangedType() {
        return Constants.TaskType.SUGAR.name();
    }

    /**
     * Click handler attached by the binding class to both punch-in entries. It returns early on a
     * fast repeat click or while forbidPunchIn is set by a pending requestPunchIn.
     */
    public void onViewClicked(View view) {
        if (beFastClick() || forbidPunchIn) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_punchin_salt_paper:
                // Labels are built once from SaltPaperType in enum order and reused on every later
                // tap.
                if (saltPaperItems == null) {
                    saltPaperItems = new ArrayList<>();
                    for (Constants.SaltPaperType saltPaperType : Constants.SaltPaperType.values()) {
                        saltPaperItems.add(saltPaperType.getAlias());
                    }
                }
                // The SALTPAPER type name is both the dialog title and the title passed back to
                // onSelected, which requestPunchIn sends to the server to name the field being
                // recorded.
                showPunchInDialog(Constants.PunchInType.SALTPAPER.name(), "号", saltPaperItems);
                break;
            case R.id.tv_punchin_salt_feel:
                showSaltFeelDialog();
                break;
        }
    }

    private void showSaltFeelDialog() {
        if (saltFeelItems == null) {
            saltFeelItems = new ArrayList<>();
            for (Constants.SaltFeelType saltFeelType : Constants.SaltFeelType.values()) {
                saltFeelItems.add(saltFeelType.getAlias());
            }
        }
        if (saltFeelDialog == null) {
            // Unlike the salt-paper dialog, this listener receives a String value and forwards it
            // unchanged, paired with the SALTFEEL title.
            saltFeelDialog = new PunchInSaltFeelDialog(this, new PunchInSaltFeelDialog.OnAlcoholConsumptionListener() {
                @Override
                public void onSelected(String title, String data) {
                    requestPunchIn(title, data);
                }
            });
        }
        saltFeelDialog.show(Constants.PunchInType.SALTFEEL.name(), saltFeelItems);
    }

    /**
     * A single PunchInDialog is created once; title, unit and items are passed on every show, so
     * one instance can present any list. The int selection is sent as its decimal string.
     */
    private void showPunchInDialog(String title, String unit, List<String> items) {
        if (punchInDialog == null) {
            punchInDialog = new PunchInDialog(this, new PunchInDialog.OnAlcoholConsumptionListener() {
                @Override
                public void onSelected(String title, int data) {
                    requestPunchIn(title, String.valueOf(data));
                }
            });
        }
        punchInDialog.show(title, unit, items);
    }

    /**
     * forbidPunchIn is raised before the request and lowered in both callbacks, so onViewClicked
     * ignores taps until the server answers.
     */
    private void requestPunchIn(String title, String data) {
        forbidPunchIn = true;
        showProgressDialog(R.string.wait);
        NetService.getInstance().submitSaltPunchin(title, data, punchInTime).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        forbidPunchIn = false;
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        forbidPunchIn = false;
                        hideProgress();
                        // autoLoad runs only after a successful submit; on error the screen keeps
                        // its previous values.
                        autoLoad();
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_salt_punchin;
    }

    @Override
    String getTitleString() {
        return "限盐打卡";
    }

}
