/*
 * Checks the bytes of two reference monitor commands from CommandBuilder: a 0x02 head, four body
 * bytes and a closing XOR check byte.
 */
package com.draralor.bluetooth.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandBuilderTest {

    @Test
    public void referenceMonitorCommandsCarryHeadAndXorChecksum() {
        assertEquals("com.dorrerio.heart.partner", RuntimeEnvironment.getApplication().getPackageName());
        // The check byte is the XOR of the four bytes after 0x02, so 0x40^0xDC^0x01^0xA1 gives
        // 0x3C. The third command differs only in 0xA3, which gives 0x3E.
        assertArrayEquals(new byte[]{0x02, 0x40, (byte) 0xDC, 0x01, (byte) 0xA1, 0x3C}, CommandBuilder.buildFirstCommand());
        assertArrayEquals(new byte[]{0x02, 0x40, (byte) 0xDC, 0x01, (byte) 0xA3, 0x3E}, CommandBuilder.buildThirdCommand());
    }
}
