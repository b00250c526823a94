/*
 * Stand-in for the SDK's native night-time blood-pressure filter (com.draralor.jni.DynamicWaveFilterJni),
 * whose library can't be had: it filters nothing, the outputs are the inputs.
 */
package com.draralor.jni;

public class DynamicWaveFilterJni {

    /**
     * Copies the first len values of sysIn and diaIn to sysOut and diaOut; returns 0 (success).
     */
    public static int testFilter(int[] hrIn, int[] sysIn, int[] diaIn, int[] hourIn, int len, int[] sysOut, int[] diaOut) {
        System.arraycopy(sysIn, 0, sysOut, 0, len);
        System.arraycopy(diaIn, 0, diaOut, 0, len);
        return 0;
    }

    public static int getVersion() {
        return 0;
    }
}
