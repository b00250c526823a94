/*
 * Model of one download record that persists itself through the shared CommonDatabase.
 * getContentValues() writes the eight data columns, and fromCursor(), reached through mapRow(),
 * reads the same eight back by column name. Both must change together with getTableCreateSql()
 * when a column is added or renamed. The static save() and findByDownloadId() helpers wrap the
 * database singleton, and the second matches rows on the downloadId column.
 */
package com.draralor.network.download.bean;

import android.content.ContentValues;

import com.draralor.database.CommonDatabase;
import com.draralor.database.bean.SQLiteDataBaseModel;
import com.tencent.wcdb.Cursor;

public class DownloadInfo implements SQLiteDataBaseModel<DownloadInfo> {

    /**
     * Also serves as the table name through getTableName(), so renaming the class changes which
     * table is created and queried.
     */
    private static final String TAG = DownloadInfo.class.getSimpleName();

    /**
     * 下载ID
     */
    private String downloadId;

    /**
     * 文件总大小
     */
    private Long totalSize;

    /**
     * 已经完成的大小
     */
    private Long completedSize;
    /**
     * 下载的地址
     */
    private String url;

    /**
     * 保存的文件目录
     */
    private String saveDirPath;

    /**
     * 保存的文件名称
     */
    private String fileName;

    /**
     * 下载状态
     */
    private Integer downloadStatus;

    /**
     * 临时文件地址
     */
    private String tmpFilePath;


    public DownloadInfo() {
    }

    public DownloadInfo(String downloadId, Long totalSize, Long completedSize, String url, String saveDirPath, String fileName, Integer downloadStatus, String tmpFilePath) {
        this.downloadId = downloadId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
        this.tmpFilePath = tmpFilePath;
    }

    public static void save(DownloadInfo downloadInfo) {
        CommonDatabase.getInstance().save(downloadInfo);
    }

    public static DownloadInfo findByDownloadId(String downloadId) {
        // The id is bound to the single ? placeholder rather than concatenated into the SQL, and
        // an empty instance is passed in as the model for the query.
        return CommonDatabase.getInstance().queryOne(new DownloadInfo()," downloadId =  ?  ",new String[]{downloadId});
    }

    /**
     * Does not read or change this instance; it builds a new object per row, which lets any
     * instance, even an empty one, act as the mapper. Columns are looked up by name, so their
     * order in the table does not matter.
     */
    public DownloadInfo fromCursor(Cursor cursor) {
        DownloadInfo downloadInfo = new DownloadInfo();

        downloadInfo.setDownloadId(cursor.getString(cursor.getColumnIndex("downloadId")));
        downloadInfo.setTotalSize(cursor.getLong(cursor.getColumnIndex("totalSize")));
        downloadInfo.setCompletedSize(cursor.getLong(cursor.getColumnIndex("completedSize")));
        downloadInfo.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        downloadInfo.setSaveDirPath(cursor.getString(cursor.getColumnIndex("saveDirPath")));
        downloadInfo.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
        downloadInfo.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("downloadStatus")));
        downloadInfo.setTmpFilePath(cursor.getString(cursor.getColumnIndex("tmpFilePath")));

        return downloadInfo;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }


    public Long getTotalSize() {
        return totalSize;
    }

    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public Long getCompletedSize() {
        return completedSize;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setTmpFilePath(String tmpFilePath) {
        this.tmpFilePath = tmpFilePath;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        // Keys must match the column names in getTableCreateSql() exactly; _id is left out so that
        // SQLite assigns it.
        contentValues.put("downloadId", downloadId);
        contentValues.put("totalSize", totalSize);
        contentValues.put("completedSize", completedSize);
        contentValues.put("url", url);
        contentValues.put("saveDirPath", saveDirPath);
        contentValues.put("fileName", fileName);
        contentValues.put("downloadStatus", downloadStatus);
        contentValues.put("tmpFilePath", tmpFilePath);

        return contentValues;
    }

    @Override
    public String getTableCreateSql() {
        // Produces, for example, CREATE TABLE IF NOT EXISTS  DownloadInfo ( _id  INTEGER PRIMARY
        // KEY AUTOINCREMENT,   downloadId TEXT, ... tmpFilePath TEXT). The last column has no
        // trailing comma, and the spaces before the table name keep it apart from EXISTS.
        StringBuilder param = new StringBuilder();
        // _id is the only primary key; downloadId has no UNIQUE constraint, so the schema itself
        // does not stop two rows from sharing an id.
        param.append("_id  INTEGER PRIMARY KEY AUTOINCREMENT, ");
        param.append("  downloadId TEXT, ");
        param.append("  totalSize INTEGER, ");
        param.append("  completedSize INTEGER, ");
        param.append("  url TEXT, ");
        param.append("  saveDirPath TEXT, ");
        param.append("  fileName TEXT, ");
        param.append("  downloadStatus INTEGER, ");
        param.append("  tmpFilePath TEXT");

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS");
        sb.append("  " + getTableName());
        sb.append(" ( " + param.toString() + ")");

        return sb.toString();
    }

    @Override
    public String getTableIndexSql() {
        // No index statement is supplied for this table.
        return null;
    }

    @Override
    public String getTableKey() {
        return "downloadId";
    }

    @Override
    public String getTableKeyValue() {
        return downloadId;
    }

    @Override
    public String getTableName() {
        return TAG;
    }

    public String getTmpFilePath() {
        return tmpFilePath;
    }

    @Override
    public DownloadInfo mapRow(Cursor cursor) {
        return fromCursor(cursor);
    }
}
