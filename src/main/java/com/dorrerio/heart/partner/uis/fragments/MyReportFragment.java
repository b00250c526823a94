/*
 * Shows a paged list of the user's reports, choosing the data source, row layout and row binding
 * from a report-kind string passed in the arguments. The string is compared with names of
 * Constants.ReportType values. BLOODPRESSURE rows hold MeasureItemEntity, DYNAMIC rows hold
 * DynamicListEntity, and any other value, null included, takes the questionnaire path with
 * QuestionnaireEntity.ContentBean. loadData fills the shared mItems list that the adapter binds,
 * and onItemClick opens the signed PDF link of a blood-pressure or dynamic row. Rows are cast by
 * kind, so the list that is loaded and the binding branch must agree on the same string.
 */
package com.dorrerio.heart.partner.uis.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.DynamicListEntity;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.entities.QuestionnaireEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DownloadUtils;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.List;

/**
 * T is only nominal: each kind stores its own entity class in mItems, and every use casts the item
 * back by checking type.
 */
public class MyReportFragment<T> extends BaseStateRefreshLoadingFragment<T> implements LazyFragmentPagerAdapter.Laziable {

    /**
     * Report kind read from the arguments. It stays null until getContentViewId runs, and a null
     * value matches no named kind, so every branch below falls to the questionnaire case.
     */
    private String type;

    /**
     * Stores the kind under "value_1", the key getContentViewId reads back. Pass a ReportType name
     * such as BLOODPRESSURE.name(), because TextUtils.equals matching is exact and case-sensitive.
     */
    public static MyReportFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("value_1", type);
        MyReportFragment fragment = new MyReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        // The kind is read here, so this fragment needs the arguments set by newInstance; without
        // them getArguments() is null and this line fails.
        this.type = getArguments().getString("value_1");
        return R.layout.fragment_my_report;
    }

    @Override
    protected MultiItemTypeAdapter<T> getAdapter() {
        // The layout given here is replaced per view in onCreateViewHolder, so each row uses the
        // layout picked by kind.
        return new BaseAdapter<T>(getContext(), R.layout.item_report_list, mItems) {
            @Override
            public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                int layoutId;
                // Only HEALTHASSESSMENT gets the assessment layout. Those rows are bound by the
                // final else branch in convert, which fills tv_prompt, tv_ten and tv_thirty.
                if (TextUtils.equals(type, Constants.ReportType.HEALTHASSESSMENT.name())) {
                    layoutId = R.layout.item_health_assessment_list;
                } else {
                    layoutId = R.layout.item_report_list;
                }
                return CommonHolder.createViewHolder(mContext, parent, layoutId);
            }

            @Override
            protected void convert(CommonHolder holder, T item, int position) {
                // Each branch casts item to the entity that loadData stored for the same kind, so
                // a mismatched list would raise ClassCastException.
                if (TextUtils.equals(type, Constants.ReportType.BLOODPRESSURE.name())) {
                    MeasureItemEntity itemEntity = (MeasureItemEntity) item;
                    holder.setText(R.id.tv_systolic_blood, String.format("%s", itemEntity.getSystolicBlood()));
                    holder.setText(R.id.tv_diastolic_blood, String.format("%s", itemEntity.getDiastolicBlood()));
                    holder.setText(R.id.tv_heart_rate, String.format("%s", itemEntity.getHeartRate()));
                    holder.setText(R.id.tv_time, TimeUtil.getAllTimeItalic(itemEntity.getCreateTime()));
                    // Single measurements hide the period line, which only DYNAMIC rows fill.
                    holder.setVisible(R.id.tv_time_period, false);
                } else if (TextUtils.equals(type, Constants.ReportType.DYNAMIC.name())) {
                    DynamicListEntity itemEntity = (DynamicListEntity) item;
                    holder.setText(R.id.tv_systolic_blood, String.format("%s", itemEntity.getSystolicBlood()));
                    holder.setText(R.id.tv_diastolic_blood, String.format("%s", itemEntity.getDiastolicBlood()));
                    holder.setText(R.id.tv_heart_rate, String.format("%s", itemEntity.getHeartRate()));
                    // For dynamic monitoring the time slot shows the measurement interval, and the
                    // start–end span moves to tv_time_period.
                    holder.setText(R.id.tv_time, String.format("测量间隔：%s分钟", itemEntity.getIntervalTime()));
                    holder.setVisible(R.id.tv_time_period, true);
                    holder.setText(R.id.tv_time_period, String.format("%s - %s", TimeUtil.getAllTimeItalic(itemEntity.getStartTime()), TimeUtil.getAllTimeItalic(itemEntity.getEndTime())));
                } else {
                    QuestionnaireEntity.ContentBean itemEntity = (QuestionnaireEntity.ContentBean) item;
                    holder.setText(R.id.tv_time, TimeUtil.getAllTimeItalic(itemEntity.getCreateTime()));
                    // EXTREMELY_HIGH_RISK gives the H3 badge and HIGH_RISK gives H2. Any other
                    // risk level, null included, falls to the normal H1 badge and background.
                    if (TextUtils.equals(itemEntity.getRiskLevel(), Constants.RiskLevel.EXTREMELY_HIGH_RISK.name())) {
                        holder.setBackgroundRes(R.id.tv_prompt, R.drawable.bg_gradient_health_veryhigh);
                        holder.setText(R.id.tv_prompt, "H3(极高危）");
                    } else if (TextUtils.equals(itemEntity.getRiskLevel(), Constants.RiskLevel.HIGH_RISK.name())) {
                        holder.setBackgroundRes(R.id.tv_prompt, R.drawable.bg_gradient_health_high);
                        holder.setText(R.id.tv_prompt, "H2(高危）");
                    } else {
                        holder.setBackgroundRes(R.id.tv_prompt, R.drawable.bg_gradient_health_normal);
                        holder.setText(R.id.tv_prompt, "H1(正常）");
                    }
                    holder.setText(R.id.tv_ten, String.format("%s", itemEntity.getTenRisk()));
                    holder.setText(R.id.tv_thirty, String.format("%s", itemEntity.getThirtyRisk()));
                }
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T item, int position) {
        super.onItemClick(view, viewHolder, item, position);
        // Only the two measurement kinds open a report. Questionnaire rows open nothing.
        if (TextUtils.equals(type, Constants.ReportType.BLOODPRESSURE.name())) {
            MeasureItemEntity itemEntity = (MeasureItemEntity) item;
            // An empty or null pdfUrl stops here with a toast instead of opening a blank link.
            if (TextUtils.isEmpty(itemEntity.getPdfUrl())) {
                showToast("没有报告链接");
                return;
            }
            // The stored URL is signed for storage access first, then passed through
            // getNotEmptyUrl, and DownloadUtils opens the document with the fragment's context.
            DownloadUtils.getInstance().openDocumentFile(getContext(), GlideUtils.getNotEmptyUrl(StorageUrlSignUtils.getInstance().signUrl(getContext(), itemEntity.getPdfUrl())));
        } else if (TextUtils.equals(type, Constants.ReportType.DYNAMIC.name())) {
            DynamicListEntity itemEntity = (DynamicListEntity) item;
            if (TextUtils.isEmpty(itemEntity.getPdfUrl())) {
                showToast("没有报告链接");
                return;
            }
            DownloadUtils.getInstance().openDocumentFile(getContext(), GlideUtils.getNotEmptyUrl(StorageUrlSignUtils.getInstance().signUrl(getContext(), itemEntity.getPdfUrl())));
        } else {
            QuestionnaireEntity.ContentBean itemEntity = (QuestionnaireEntity.ContentBean) item;
        }
    }

    @Override
    protected void loadData(int page) {
        // Each kind calls its own endpoint with the requested page. Page 1 is handled as a restart
        // of the list.
        if (TextUtils.equals(type, Constants.ReportType.BLOODPRESSURE.name())) {
            NetService.getInstance().getHistoryList(page)
                    .compose(this.<PageListEntity<MeasureItemEntity>>bindLifeCycle())
                    .subscribe(new CustomApiCallback<PageListEntity<MeasureItemEntity>>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            // On failure mItems is left untouched, so rows already shown stay, and
                            // false is reported to loadingComplete before the error text is
                            // toasted.
                            loadingComplete(false, 10000);
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        protected void onResultNext(PageListEntity<MeasureItemEntity> data) {
                            // Page 1 replaces the list and later pages append. For example,
                            // loading pages 1 and 2 with 10 items each leaves 20 rows, and a later
                            // call with page 1 drops back to 10.
                            if (page == 1)
                                mItems.clear();
                            if (CommonUtil.isNotEmpty(data.getContent())) {
                                // The raw List cast is needed because mItems is typed by T while
                                // the response holds a concrete entity list. Empty content adds
                                // nothing but still completes loading.
                                mItems.addAll((List) data.getContent());
                            }
                            // Completion is reported after mItems is updated, so the base class
                            // gets the new rows together with the response's total page count.
                            loadingComplete(true, data.getTotalPages());
                        }
                    });
        } else if (TextUtils.equals(type, Constants.ReportType.DYNAMIC.name())) {
            NetService.getInstance().getDynamicTestList(page)
                    .compose(this.<PageListEntity<DynamicListEntity>>bindLifeCycle())
                    .subscribe(new CustomApiCallback<PageListEntity<DynamicListEntity>>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            loadingComplete(false, 10000);
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        protected void onResultNext(PageListEntity<DynamicListEntity> data) {
                            if (page == 1)
                                mItems.clear();
                            if (CommonUtil.isNotEmpty(data.getContent())) {
                                mItems.addAll((List) data.getContent());
                            }
                            loadingComplete(true, data.getTotalPages());
                        }
                    });
        } else {
            // Every kind other than the two measurement ones, HEALTHASSESSMENT included, loads the
            // questionnaire list. Its response is a QuestionnaireEntity rather than a
            // PageListEntity, but it exposes the same getContent and getTotalPages.
            NetService.getInstance().questionnaireList(page)
                    .compose(this.<QuestionnaireEntity>bindLifeCycle())
                    .subscribe(new CustomApiCallback<QuestionnaireEntity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            loadingComplete(false, 10000);
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        protected void onResultNext(QuestionnaireEntity data) {
                            if (page == 1)
                                mItems.clear();
                            if (CommonUtil.isNotEmpty(data.getContent())) {
                                mItems.addAll((List) data.getContent());
                            }
                            loadingComplete(true, data.getTotalPages());
                        }
                    });
        }
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
