/*
 * Dialog that shows download progress for one report address. onStart registers the dialog with
 * EventBus and starts the task handed to setDownloadTask. onStop unregisters it and pauses a
 * running task. Between the two, ReportDownloadEntity events whose url matches move the bar.
 * setUrl and setDownloadTask are read in onStart and in the event handler, so they need to be
 * called before show.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.ReportDownloadEntity;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the progress of a report download. Showing it starts the task it was given; the progress
 * comes as ReportDownloadEntity events for its address. It closes itself when the download is
 * complete, and closing it earlier pauses the download.
 */
public class DownloadReportProgressDialog extends BaseDialog {

    /**
     * These are package-private so the generated binding can assign them.
     */
    ProgressBar pbProgress;
    TextView tvProgress;

    private BaseDownloadTask downloadTask;
    private String url;

    public DownloadReportProgressDialog(Context context) {
        super(context);
        // Touches outside the dialog do not close it; only the cancel button or a complete
        // download does.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_download_report_progress;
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
        // The bar runs from 0 to 100, matching the percentage values the events carry.
        pbProgress.setMax(100);
        showProgress(0);
    }

    public void setDownloadTask(BaseDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each show starts again from 0, since the views are reused across shows.
        showProgress(0);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // isUsing keeps a task that is already in use from being started again.
        if (downloadTask != null && !downloadTask.isUsing()) {
            downloadTask.start();
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (downloadTask != null && downloadTask.isRunning()) {
            downloadTask.pause();
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgress(ReportDownloadEntity entity) {
        // Events for other addresses are dropped, so several downloads can post on the bus without
        // moving this bar.
        if (entity == null || !TextUtils.equals(entity.getUrl(), url)) {
            return;
        }
        int progress = entity.getProgress();
        // DOWNLOAD_ERROR shows a failure text and leaves the bar as it was. Other values outside 0
        // to 100 are ignored.
        if (progress == DownloadApkUtil.DOWNLOAD_ERROR) {
            tvProgress.setText("下载失败");
        } else if (progress >= 0 && progress <= 100) {
            showProgress(progress);
            // Reaching 100 closes the dialog through dismiss, which also runs onStop and
            // unregisters it.
            if (progress == 100) {
                dismiss();
            }
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void showProgress(int progress) {
        // The views are null until the binding runs in onCreate, so earlier calls do nothing.
        if (pbProgress == null) {
            return;
        }
        pbProgress.setProgress(progress);
        // A progress of 42 shows as "42%", because %% writes a literal percent sign.
        tvProgress.setText(String.format("%s%%", progress));
    }
}
