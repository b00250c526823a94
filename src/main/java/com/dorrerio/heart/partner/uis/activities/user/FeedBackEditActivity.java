/*
 * Collects feedback text, a contact field and up to three images, then submits them. initViews
 * wires the image grid and the two text watchers, and tapping the grid's footer cell opens a
 * picker that adds local paths to the adapter. On submit, isComplete checks both fields and
 * uploads any local files through AliUpload with this activity as listener. uploadSuccess then
 * merges the returned names back into adapter order and hands them to publishRequest.
 * publishRequest sends the feedback and, on success, returns RESULT_OK and finishes.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.nets.AliUpload;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.heart.partner.uis.adapters.UploadImageAdapter;
import com.dorrerio.heart.partner.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.dorrerio.heart.partner.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈编辑页
 */
public class FeedBackEditActivity extends BaseSwipeBackActivity implements BaseAdapterWithHF.OnItemClickListener<Object, BaseAdapterWithHF.ViewHolder>, AliUpload.OnUploadCompletedListener {
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;

    @BindView(R.id.ed_phone_email)
    EditText edPhoneEmail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_delete_phone)
    ImageView imgDeletePhone;

    /**
     * Holds both remote image strings and local paths; the picker callback, item deletion,
     * isComplete and uploadSuccess all read or change it.
     */
    private UploadImageAdapter uploadAdapter;


    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_back_edit;
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        uploadAdapter = new UploadImageAdapter(this);
        // The cap of three matches the "/3" counter text, and the picker is asked only for the
        // remaining slots.
        uploadAdapter.setMaxCount(3);
        DealScrollRecyclerView.getInstance().dealAdapter(uploadAdapter, rvImages, new FullyGridLayoutManager(this, 3));
        uploadAdapter.setOnItemClickListener(this);
        edPhoneEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // as text appears or disappears.
                imgDeletePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the current length over a fixed 500, e.g. 42 characters give
                // "42/500".
                tvLength.setText(String.format("%s/500", s.length()));

                imgDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

    }

    @Override
    public void uploadSuccess(List<String> fileNames) {
        List<String> files = new ArrayList<>();
        String data;
        int i = 0;
        for (Object image : uploadAdapter.getDatas()) {
            data = image.toString();
            if (TextUtils.isEmpty(data) || data.startsWith("http")) {
                files.add(data);
            } else {
                files.add(fileNames.get(i));
                i++;
            }
        }
        publishRequest(NetService.getInstance().getUploadResultString(files));
    }

    @Override
    public void uploadFailed(ApiException e) {
        // Hides the dialog shown in isComplete before the upload, so the screen is not left
        // blocked after a failure.
        hideProgress();

        showToast(e.getDisplayMessage());
    }

    @Override
    public void onItemClick(View view, int position, Object model, BaseAdapterWithHF<Object, BaseAdapterWithHF.ViewHolder> adapter) {
        // beFastClick drops repeated taps before any image is removed or a picker is opened.
        if (beFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_delete:
                uploadAdapter.deleteItemData(model);
                // Refreshes the "/3" counter after the removal so it matches the adapter's real
                // count.
                tvPicNumber.setText(String.format("%s/3", uploadAdapter.getItemRealCount()));
                break;
            default:
                // Positions at or after getItemCount() minus getFooterCount() count as the footer
                // (add) cell. The picker is then limited to getMaxCount() minus
                // getItemRealCount(), e.g. 3 − 2 = 1 more image.
                int realPos = position;//在有header或footer的情况下,点击位置和adapter中记录的数据位置不一致
                if (realPos >= uploadAdapter.getItemCount() - uploadAdapter.getFooterCount())
                    showPictureSelector(uploadAdapter.getMaxCount() - uploadAdapter.getItemRealCount());
                break;
        }
    }

    /**
     * 打开照片选择器
     */
    private void showPictureSelector(int maxCount) {
        PictureSelectorUtil.showPictureSelectorMultiple(this, maxCount, true, new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                // The list is empty when nothing was picked, and then neither the adapter nor the
                // counter changes.
                ArrayList<String> paths = PictureSelectorUtil.convertMultipleResultToPath(imageMultipleResultEvent);
                if (paths.size() > 0) {
                    uploadAdapter.addDatas(paths);
                    tvPicNumber.setText(String.format("%s/3", uploadAdapter.getDatas().size()));
                }

            }
        });
    }

    @OnClick({R.id.img_delete, R.id.img_delete_phone, R.id.tv_submit})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_delete:
                // Clearing the text fires the content watcher, which resets the counter to "0/500"
                // and hides this icon.
                edContent.setText("");
                break;
            case R.id.img_delete_phone:
                edPhoneEmail.setText("");
                break;
            case R.id.tv_submit:
                isComplete();
                break;
        }
    }

    /**
     * 完成填写
     */
    private void isComplete() {
        // Content is checked before contact, so only the first missing field gets a toast.
        if (CommonUtil.editTextIsEmpty(edContent)) {
            showToast("请输入反馈内容");
            return;
        }
        if (CommonUtil.editTextIsEmpty(edPhoneEmail)) {
            showToast("请输入联系方式");
            return;
        }
        // Three routes: no images publishes with null; images that are all non-local publish the
        // serialized list at once; any local files are uploaded first, and uploadSuccess publishes
        // afterwards.
        if (uploadAdapter.getItemRealCount() > 0) {
            List<File> files = uploadAdapter.getUploadDatas();
            if (files.size() > 0) {
                // The dialog stays up until uploadFailed hides it or publishRequest's callbacks
                // do.
                showProgressDialog(getString(R.string.wait));
                NetService.getInstance().uploadFilesByAli(this, files, this);
            } else publishRequest(NetService.getInstance().getUploadResultString(uploadAdapter.getAllDatas()));
        } else {
            publishRequest(null);
        }
    }

    /**
     * 发布请求
     */
    private void publishRequest(String images) {
        showProgressDialog(getString(R.string.wait));
        // Disabling submit blocks a second request while this one runs; both callbacks enable it
        // again.
        tvSubmit.setEnabled(false);
        NetService.getInstance().feedback(CommonUtil.getEditText(edContent),
                images, CommonUtil.getEditText(edPhoneEmail)).compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                tvSubmit.setEnabled(true);

                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onResultNext(JsonElement entity) {
                tvSubmit.setEnabled(true);

                showToast("提交成功");
                hideProgress();
                // RESULT_OK tells the calling screen that the feedback was sent.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
