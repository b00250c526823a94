/*
 * Inserts one unsynced measurement for pid 7001 and checks what MeasureDataTable.isAlwaysSync
 * returns. A number that is not in the table gives 2, the stored but unsynced one gives 0, and it
 * gives 1 once setSyncDataStateAndStopTime has marked it.
 */
package com.draralor.database.table;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.draralor.database.CommonDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasureDataTableTest {

    @Test
    public void syncStateTellsMissingUnsyncedAndSyncedMeasurementsApart() {
        // The shared database must be initialised with a context before any table call.
        CommonDatabase.getInstance().init(RuntimeEnvironment.getApplication());
        MeasureDataTable table = new MeasureDataTable();
        table.setPid("7001");
        table.setMeaNumber("17100000000001234567");
        table.setMeaType(3);
        MeasureDataTable.insert(table);

        assertEquals(2, MeasureDataTable.isAlwaysSync("17100000000009999999"));
        assertEquals(0, MeasureDataTable.isAlwaysSync("17100000000001234567"));

        MeasureDataTable.setSyncDataStateAndStopTime("17100000000001234567", true, 3600, true, "/data/x.txt");
        assertEquals(1, MeasureDataTable.isAlwaysSync("17100000000001234567"));
    }
}
