package com.draralor.bluetooth.vita.formula;

public class PressureCalculator {
    /**
     * 根据高压和低压计算平均压
     *
     * @param high 高压
     * @param low  低压
     * @return 平均压
     */
    public static int calcMeanArterialPressure(int high, int low) {
        // Diastolic pressure counts twice: 120/80 gives 280 / 3 = 93.33, which rounds to 93.
        float sum = high + low * 2;
        float result = sum / 3;
        return Math.round(result);
    }
}
