/*
 * Writes a comma-separated file into the app's files folder: a header, then rows of time, hr, sys,
 * dia, rhythm and file name, as a synced dynamic measurement would have. DynamicDataSync then
 * processes the file, and the stored rows are read back with
 * DynamicMeasureDetailDataTable.findItemAllData. Both tests point DraraLorBase's shared appContext
 * at the Robolectric application before any sync or database call. The first test calls
 * parseDynamicFile directly to check the stored values and times. The second goes through
 * startSync and its callback to check what a failed re-sync leaves in the database.
 */
package com.draralor.bluetooth.vita.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.dorrerio.heart.partner.AppRun;
import com.draralor.bluetooth.vita.bean.response.sync.SyncFileInfoBean;
import com.draralor.database.table.DynamicMeasureDetailDataTable;
import com.draralor.sdk.DraraLorBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicDataSyncTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void syncedDynamicFileIsStoredInTheUsersDatabaseOnTheMeasureDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DraraLorBase.getInstance().appContext = app;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // The bracelet's clock is two days behind the measure number's start time.
        long start = format.parse("20240310083000").getTime();
        // The measure number is the start time in milliseconds followed by seven digits, and the
        // stored times are anchored to that start.
        String measureNumber = start + "1234567";
        File file = new File(app.getFilesDir(), measureNumber + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("time,hr,sys,dia,rhythm,filename\n"
                    + "20240308083000,72,121,79,0,a.dat\n"
                    + "20240308090000,75,135,88,0,b.dat\n"
                    + "broken,row\n").getBytes("UTF-8"));
        }

        // Only this bean's pid "7001" and its measure number are checked below. With a null
        // callback the file is parsed directly, without startSync.
        new DynamicDataSync(file.getPath(), new SyncFileInfoBean("7001", 3, 3600, measureNumber, "", 2), null)
                .parseDynamicFile(file.getPath());

        List<DynamicMeasureDetailDataTable> rows = DynamicMeasureDetailDataTable.findItemAllData(measureNumber, "7001");
        // Neither the header nor the "broken,row" line is stored, which leaves the two data rows.
        assertEquals(2, rows.size());
        // newest inserted first
        DynamicMeasureDetailDataTable second = rows.get(0);
        assertEquals(135, second.getSys());
        assertEquals(88, second.getDia());
        assertEquals(75, second.getHr());
        assertEquals("7001", second.getPid());
        // Each row is moved by the gap between the file's first time and start, here two days. The
        // 09:00 row two days before start becomes 09:00 on start's day, and the first row lands
        // exactly on start.
        assertEquals(format.parse("20240308090000").getTime() + 2 * DAY, second.getSts());
        assertEquals(start, rows.get(1).getSts());
    }

    /**
     * A re-sync whose file holds a value that is not a number: the rows stored before stay, and the
     * caller is told at once which measurement starts and, after the parse, that it failed.
     */
    @Test
    public void failedResyncKeepsTheStoredRowsAndReportsTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DraraLorBase.getInstance().appContext = app;
        // The number and the row time both come from the current time, so the file's clock and the
        // start agree.
        String measureNumber = System.currentTimeMillis() + "1234567";
        SyncFileInfoBean info = new SyncFileInfoBean("7001", 3, 3600, measureNumber, "", 2);
        File file = new File(app.getFilesDir(), measureNumber + ".txt");
        String header = "time,hr,sys,dia,rhythm,filename\n";
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(System.currentTimeMillis());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((header + time + ",72,121,79,0,a.dat\n").getBytes("UTF-8"));
        }
        // The first, valid sync stores one row.
        new DynamicDataSync(file.getPath(), info, null).parseDynamicFile(file.getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The re-synced file has "- -" in the sys column, which is not a number.
            out.write((header + time + ",72,- -,79,0,a.dat\n").getBytes("UTF-8"));
        }

        // One-element arrays let the anonymous callback hand results back to the test. A null in
        // succeeded means refreshUI has not been called yet.
        String[] started = new String[1];
        Boolean[] succeeded = new Boolean[1];
        new DynamicDataSync(file.getPath(), info, new DynamicDataSync.SyncCallback() {
            @Override
            public void refreshUI(String number, boolean isSuccess) {
                succeeded[0] = isSuccess;
            }

            @Override
            public void startSyncRefreshUI(String number) {
                started[0] = number;
            }
        }).startSync();
        // startSyncRefreshUI has already run by the time startSync returns; the result is only
        // reported later.
        assertEquals(measureNumber, started[0]);
        // Blocks the test until refreshUI has reported a result.
        AppRun.until(() -> succeeded[0] != null);
        assertFalse(succeeded[0]);
        // The row from the first sync is still the only one.
        assertEquals(1, DynamicMeasureDetailDataTable.findItemAllData(measureNumber, "7001").size());
    }
}
