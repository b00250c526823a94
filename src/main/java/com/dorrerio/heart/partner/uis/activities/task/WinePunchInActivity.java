/*
 * Shows the beer, white wine and red wine amounts recorded for one punch-in time, lets the user
 * record a new amount, and warns when the combined amount gets too high. onRefresh loads the
 * totals for punchInTime, computes the drinking score, updates the per-drink views and then calls
 * doesDrinkTooMuch. A tap on one of the three record buttons fills the shared selectItems list
 * with millilitre options and opens the shared PunchInDialog. A choice in that dialog goes to
 * requestPunchIn, which calls onRefresh again on success. punchInTime is only set in getTitleText,
 * so both requests rely on that call having run first.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.WinePunchinEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.DynamicMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.PunchInDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class WinePunchInActivity extends BaseStateRefreshingActivity {

    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.iv_step)
    ImageView iv_step;
    @BindView(R.id.tv_white)
    TextView tv_white;
    @BindView(R.id.iv_white)
    ImageView iv_white;
    @BindView(R.id.tv_wine_punchin)
    TextView tv_wine_punchin;
    @BindView(R.id.iv_wine_punchin)
    ImageView iv_wine_punchin;
    @BindView(R.id.tv_beer_num)
    TextView tvBeerNum;
    @BindView(R.id.tv_beer_aim)
    TextView tvBeerAim;
    @BindView(R.id.tv_white_wine_num)
    TextView tvWhiteWineNum;
    @BindView(R.id.tv_white_wine_aim)
    TextView tvWhiteWineAim;
    @BindView(R.id.tv_red_wine_num)
    TextView tvRedWineNum;
    @BindView(R.id.tv_red_aim)
    TextView tvRedAim;
    @BindView(R.id.ll_beer_num)
    LinearLayout llBeerNum;
    @BindView(R.id.ll_white_wine_num)
    LinearLayout llWhiteWineNum;
    @BindView(R.id.ll_red_wine_num)
    LinearLayout llRedWineNum;

    /**
     * Time value sent with both the load and the submit request; read from the "value_1" intent
     * extra in getTitleText, and 0 when that extra is absent.
     */
    private long punchInTime;
    /**
     * One list instance is cleared and refilled on every record-button tap, so the dialog receives
     * the options for the drink tapped last.
     */
    private List<String> selectItems = new ArrayList<>();
    public PunchInDialog punchInDialog;
    /**
     * Combined score from the last successful load; 100 or more counts as too much.
     */
    private int drinking;
    /**
     * Created on first use and reused for every later warning.
     */
    private DynamicMeasureDialog drinkingTooMuchDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wine_punchin;
    }

    /**
     * Shown with no cancel label and one confirm label; the listener reacts to neither click.
     */
    private void showExceedDialog(String message) {
        if (drinkingTooMuchDialog == null) {
            drinkingTooMuchDialog = new DynamicMeasureDialog(this, new TipDialog.OnOperatClickListener() {
                @Override
                public void onCancelClick(Object item) {
                }

                @Override
                public void onEnsureClick(Object item) {
                }
            });
        }
        drinkingTooMuchDialog.show(message, null, "我知道了");
    }

    /**
     * Reads the drinking field, not its argument, so it must run after onRefresh has stored the
     * new score.
     */
    private void doesDrinkTooMuch(WinePunchinEntity drinking) {
        if (this.drinking >= 100) {
            showExceedDialog(String.format("你本周饮酒精摄入已经超量，请减少饮酒量。"));
        }
    }

    @OnClick({R.id.tv_beer_punchin, R.id.tv_white_wine_punchin, R.id.tv_red_wine_punchin})
    public void onViewClicked(View view) {
        // Ignores taps that beFastClick reports as too quick, before the shared list is touched.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_beer_punchin:
                // Beer options run from 0 to 10000 ml in 50 ml steps (201 entries), so index i
                // holds i * 50 ml.
                selectItems.clear();
                for (int i = 0; i <= 200; i++) {
                    selectItems.add(String.format("%sml", i * 50));
                }
                showPunchInDialog(Constants.PunchInType.BEER.name());
                break;
            case R.id.tv_white_wine_punchin:
                // White wine options run from 0 to 1000 ml in 2 ml steps (501 entries).
                selectItems.clear();
                for (int i = 0; i <= 500; i++) {
                    selectItems.add(String.format("%sml", i * 2));
                }
                showPunchInDialog(Constants.PunchInType.WHITEWINE.name());
                break;
            case R.id.tv_red_wine_punchin:
                // Red wine options run from 0 to 5000 ml in 10 ml steps (501 entries).
                selectItems.clear();
                for (int i = 0; i <= 500; i++) {
                    selectItems.add(String.format("%sml", i * 10));
                }
                showPunchInDialog(Constants.PunchInType.REDWINE.name());
                break;

        }
    }

    /**
     * The dialog and its listener are built only once; later calls re-show it with the new type
     * name and the refilled list.
     */
    private void showPunchInDialog(String type) {
        if (null == punchInDialog) {
            punchInDialog = new PunchInDialog(WinePunchInActivity.this, new PunchInDialog.OnAlcoholConsumptionListener() {
                @Override
                public void onSelected(String number, int position) {
                    // Passes the chosen option text and its list index, which requestPunchIn takes
                    // as type and amount. For example, picking "150ml" from the beer list sends
                    // "150ml" and 3.
                    requestPunchIn(number, position);
                }
            });
        }
        punchInDialog.show(type, "ml", selectItems);
    }

    /**
     * Both outcomes hide the progress dialog; success reloads the totals so the views and the
     * warning include the new entry.
     */
    private void requestPunchIn(String type, int amount) {
        showProgressDialog(R.string.wait);
        NetService.getInstance().submitWinePunchin(type, amount, punchInTime)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        onRefresh();
                    }
                });
    }

    private void showQuitWineDialog() {
        new DynamicMeasureDialog(this, new TipDialog.OnOperatClickListener() {
            @Override
            public void onEnsureClick(Object item) {
                CommonUtil.finishPunchIn(Constants.TaskType.WINE.name());
            }

            @Override
            public void onCancelClick(Object item) {
            }
        }).show("戒酒成功，是否结束戒酒？", "暂时取消", "结束");
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().winePunchIn(punchInTime)
                .compose(this.<WinePunchinEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<WinePunchinEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(3);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(WinePunchinEntity data) {
                        // Integer division weights each drink and drops remainders, so 19 of beer
                        // adds 0. For example, beer 1000, white wine 50 and red wine 300 give 50 +
                        // 25 + 30 = 105, which selects all rows and triggers the warning.
                        drinking=data.getBeer() / 20 + data.getWhiteWine() / 2 + data.getRedWine() / 10;
                        // All three rows share one selected state, which the combined score
                        // drives, not each drink on its own.
                        llBeerNum.setSelected(drinking >= 100);
                        llWhiteWineNum.setSelected(drinking>= 100);
                        llRedWineNum.setSelected(drinking >= 100);
                        tvBeerNum.setText(String.format("%s", data.getBeer()));
                        tvWhiteWineNum.setText(String.format("%s", data.getWhiteWine()));
                        tvRedWineNum.setText(String.format("%s", data.getRedWine()));

                        // For each drink, a zero amount hides the text and shows the image; any
                        // other amount shows the text with an ml suffix.
                        tv_step.setText(String.format("%s ml", data.getBeer()));
                        tv_step.setVisibility(data.getBeer() == 0 ? View.GONE : View.VISIBLE);
                        iv_step.setVisibility(data.getBeer() == 0 ? View.VISIBLE : View.GONE);
                        tv_white.setText(String.format("%s ml", data.getWhiteWine()));
                        tv_white.setVisibility(data.getWhiteWine() == 0 ? View.GONE : View.VISIBLE);
                        iv_white.setVisibility(data.getWhiteWine() == 0 ? View.VISIBLE : View.GONE);
                        tv_wine_punchin.setText(String.format("%s ml", data.getRedWine()));
                        tv_wine_punchin.setVisibility(data.getRedWine() == 0 ? View.GONE : View.VISIBLE);
                        iv_wine_punchin.setVisibility(data.getRedWine() == 0 ? View.VISIBLE : View.GONE);

                        doesDrinkTooMuch(data);
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected String getTitleText() {
        // Sets punchInTime as a side effect of building the title.
        punchInTime = getIntent().getLongExtra("value_1", 0L);
        return "限酒";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(WinePunchInActivity.this, ContextCompat.getColor(WinePunchInActivity.this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(WinePunchInActivity.this, true);
    }
}
