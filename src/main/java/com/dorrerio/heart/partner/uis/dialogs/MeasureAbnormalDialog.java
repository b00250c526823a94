/*
 * Collects tags for an abnormal measurement: one environment tag and one or more symptom tags,
 * each picked from a horizontal list or typed into a text field. The constructor splits the
 * caller's TagResultEntity list into the two lists. initView gives each list its own adapter,
 * making the environment list single-choice and the symptom list multi-choice, and it stores each
 * choice in the entity's beSelected flag. onViewClicked, wired by
 * MeasureAbnormalDialog_ViewBinding, clears a field or resets all choices. On commit it builds the
 * two result strings, checks that neither is empty and passes them to the
 * OnDialogItemSelectListener.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.TagResultEntity;
import com.dorrerio.heart.partner.others.OnDialogItemSelectListener;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MeasureAbnormalDialog extends BaseDialog {
    TextView tvAbnormalTag;
    RecyclerView rcContent;
    RecyclerView rcSymptomsmContent;
    EditText etContent;
    ImageView imgDelete;
    EditText etContents;
    ImageView imgDeletes;

    private MultiItemTypeAdapter<TagResultEntity> mAdapter;
    private MultiItemTypeAdapter<TagResultEntity> mSymptomsAdapter;

    /**
     * These lists hold the same entity objects the caller passed in. beSelected flags set here
     * therefore stay on the caller's objects after the dialog closes.
     */
    private List<TagResultEntity> mItems = new ArrayList<>();
    private List<TagResultEntity> symptomsmItems = new ArrayList<>();
    private OnDialogItemSelectListener listener;

    /**
     * initView writes this header text into tvAbnormalTag, and show(String) replaces it.
     */
    private String titles = "您本次测量的血压数值异常，请标定";

    public MeasureAbnormalDialog(Context context, List<TagResultEntity> itemEntities, OnDialogItemSelectListener listener) {
        super(context);
        this.listener = listener;
        mItems.clear();
        symptomsmItems.clear();
        // Only entities whose type is exactly "ENVIRONMENT" go to the environment list. Every
        // other type, including null, is treated as a symptom.
        for (TagResultEntity entity : itemEntities) {
            if (TextUtils.equals(entity.getType(), "ENVIRONMENT")) {
                mItems.add(entity);
            } else {
                symptomsmItems.add(entity);
            }
        }
        // This works together with the empty onBackPressed. The only dismiss call in this class is
        // on the commit path, so the user cannot close the dialog by touching outside it or
        // pressing back.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        tvAbnormalTag.setText(titles);

        mAdapter = getTextAdatpter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, rcContent, manager);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                TagResultEntity entity = (TagResultEntity) data;
                // Every flag is cleared before the tapped one is set, so at most one environment
                // tag is selected. Tapping the selected tag again keeps it selected.
                for (TagResultEntity item : mItems) {
                    item.setBeSelected(false);
                }
                entity.setBeSelected(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mSymptomsAdapter = getSymptomsAdatpter();
        LinearLayoutManager symptomsManager = new LinearLayoutManager(mContext);
        symptomsManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DealScrollRecyclerView.getInstance().dealAdapter(mSymptomsAdapter, rcSymptomsmContent, symptomsManager);
        mSymptomsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                TagResultEntity entity = (TagResultEntity) data;
                // Each symptom toggles on its own, so any number can be selected, including none.
                entity.setBeSelected(!entity.isBeSelected());
                mSymptomsAdapter.notifyDataSetChanged();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while its field holds text. The second field
                // below follows the same rule with imgDeletes.
                imgDelete.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        etContents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                imgDeletes.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Buffers reused by every commit, and both are emptied at the start of each commit.
     */
    private StringBuffer tagEnvironment = new StringBuffer();
    private StringBuffer tag = new StringBuffer();

    private MultiItemTypeAdapter<TagResultEntity> getTextAdatpter() {
        return new BaseAdapter<TagResultEntity>(mContext, R.layout.item_abnormal_type, mItems) {
            @Override
            protected void convert(CommonHolder holder, TagResultEntity item, int position) {
                holder.setTextNotHide(R.id.tv_content, item.getName());
                holder.setSelected(R.id.tv_content, item.isBeSelected());
            }
        };
    }

    private MultiItemTypeAdapter<TagResultEntity> getSymptomsAdatpter() {
        return new BaseAdapter<TagResultEntity>(mContext, R.layout.item_abnormal_type, symptomsmItems) {
            @Override
            protected void convert(CommonHolder holder, TagResultEntity item, int position) {
                holder.setTextNotHide(R.id.tv_content, item.getName());
                holder.setSelected(R.id.tv_content, item.isBeSelected());
            }
        };
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                etContent.setText("");
                break;
            case R.id.img_deletes:
                etContents.setText("");
                break;
            case R.id.tv_reset:
                if (mItems == null) {
                    return;
                }
                // Reset clears the flags in both lists and both text fields but leaves the dialog
                // open.
                for (TagResultEntity entity : mItems) {
                    entity.setBeSelected(false);
                }
                for (TagResultEntity entity : symptomsmItems) {
                    entity.setBeSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                mSymptomsAdapter.notifyDataSetChanged();
                etContent.setText("");
                etContents.setText("");
                break;
            case R.id.tv_commit:
                // With no listener, commit skips building and checking the tags and just closes.
                if (listener != null) {
                    tag.setLength(0);
                    tagEnvironment.setLength(0);
                    // Only the first selected environment entity is used. The break stops the loop
                    // once it is found.
                    for (TagResultEntity entity : mItems) {
                        if (entity.isBeSelected()) {
                            tagEnvironment.append(entity.getName());
                            break;
                        }
                    }
                    // Typed environment text replaces the picked tag instead of being added to it.
                    // For example, picking "Home" and typing "Office" gives "Office".
                    if (!CommonUtil.editTextIsEmpty(etContent)) {
                        tagEnvironment.setLength(0);
                        tagEnvironment.append(CommonUtil.getEditText(etContent));
                    }
                    // Selected symptom names are joined with commas in list order, and typed
                    // symptom text is appended last. For example, selecting A and C and typing x
                    // gives "A,C,x".
                    for (TagResultEntity entity : symptomsmItems) {
                        if (entity.isBeSelected()) {
                            if (tag.length() > 0) {
                                tag.append(",");
                            }
                            tag.append(entity.getName());
                        }
                    }
                    if (!CommonUtil.editTextIsEmpty(etContents)) {
                        if (tag.length() > 0) {
                            tag.append(",");
                        }
                        tag.append(CommonUtil.getEditText(etContents));
                    }
                    // If either result is empty, a toast is shown and the method returns before
                    // dismiss. The dialog stays open with the user's choices still in place.
                    if (tagEnvironment.length() == 0) {
                        ToastUtils.showToast(mContext, "请选择环境标签", 0);
                        return;
                    }
                    if (tag.length() == 0) {
                        ToastUtils.showToast(mContext, "请选择症状标签", 0);
                        return;
                    }

                    listener.onItemClicked(tagEnvironment.toString(), tag.toString());
                }
                dismiss();
                break;
        }
    }

    /**
     * Stores the header text before the dialog is shown. It reaches the screen only through
     * initView, which reads this field.
     */
    public void show(String titles) {
        this.titles = titles;
        super.show();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_measure_abnormal;
    }

    /**
     * Left empty so that the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {

    }
}
