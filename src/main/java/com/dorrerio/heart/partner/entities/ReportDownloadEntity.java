package com.dorrerio.heart.partner.entities;

/**
 * EventBus event about a report download: its address and the progress, 0 to 100, or one of the
 * DownloadApkUtil states.
 */
public class ReportDownloadEntity {
    private String url;
    private int progress;

    public ReportDownloadEntity(String url, int progress) {
        this.url = url;
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }
}
