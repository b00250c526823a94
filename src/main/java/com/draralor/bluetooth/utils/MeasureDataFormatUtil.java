/*
 * Range checks for systolic and diastolic pressure and heart rate, and formatters that turn
 * readings into display text, showing "--" whenever a value fails its check. All four sys/dia
 * formatters use validateNibpSysDia, while the others apply their own bounds inline.
 */
package com.draralor.bluetooth.utils;

public class MeasureDataFormatUtil {

    /**
     * Every bound below is inclusive at both ends.
     */
    public static final int MIN_SYS_VALUE = 40;
    public static final int MAX_SYS_VALUE = 300;
    public static final int MIN_DIA_VALUE = 20;
    public static final int MAX_DIA_VALUE = 250;
    public static final int MIN_HR_VALUE = 20;
    public static final int MAX_HR_VALUE = 300;

    public static boolean validateNibpSys(int sys) {
        return (sys >= MIN_SYS_VALUE && sys <= MAX_SYS_VALUE) ? true : false;
    }

    public static boolean validateNibpDia(int dia) {
        return (dia >= MIN_DIA_VALUE && dia <= MAX_DIA_VALUE) ? true : false;
    }

    /**
     * Besides both ranges, sys must exceed dia by at least 5: 120/80 passes, while 100/97 fails
     * because 100 - 5 = 95 is below 97.
     */
    public static boolean validateNibpSysDia(int sys, int dia) {
        return (sys >= MIN_SYS_VALUE && sys <= MAX_SYS_VALUE && dia >= MIN_DIA_VALUE && dia <= MAX_DIA_VALUE && sys - 5 >= dia) ? true : false;
    }

    /**
     * Looser than validateNibpSysDia, because sys only has to be above dia, so 100/97 passes here.
     */
    public static boolean validateCalibrateSysDia(int sys, int dia) {
        return (sys >= MIN_SYS_VALUE && sys <= MAX_SYS_VALUE && dia >= MIN_DIA_VALUE && dia <= MAX_DIA_VALUE && sys > dia) ? true : false;
    }

    public static boolean validateNibpSysDiaHr(int sys, int dia, int hr) {
        return (sys >= MIN_SYS_VALUE && sys <= MAX_SYS_VALUE && dia >= MIN_DIA_VALUE && dia <= MAX_DIA_VALUE
                        && hr >= MIN_HR_VALUE && hr <= MAX_HR_VALUE && sys - 5 >= dia) ? true : false;
    }

    /**
     * Applies exactly the same checks as validateNibpSysDiaHr.
     */
    public static boolean validateNibpSysDiaHrContinue(int sys, int dia, int hr) {
        return (sys >= MIN_SYS_VALUE && sys <= MAX_SYS_VALUE && dia >= MIN_DIA_VALUE && dia <= MAX_DIA_VALUE
                        && hr >= MIN_HR_VALUE && hr <= MAX_HR_VALUE && sys - 5 >= dia) ? true : false;
    }

    /**
     * One failed check blanks both halves: 120/80 gives "120/80", while 120/118 gives "--/--".
     */
    public static String formatNibpSysDia(int sys, int dia) {
        boolean isError = !validateNibpSysDia(sys, dia);
        return (isError ? "--" : String.valueOf(sys)) + "/"
                        + (isError ? "--" : String.valueOf(dia));
    }

    public static String formatNibpSysDiaReturnSysStr(int sys, int dia) {
        boolean isError = !validateNibpSysDia(sys, dia);
        return isError ? "--" : String.valueOf(sys);
    }

    public static String formatNibpSysDiaReturnDiaStr(int sys, int dia) {
        boolean isError = !validateNibpSysDia(sys, dia);
        return isError ? "--" : String.valueOf(dia);
    }

    /**
     * ap itself is never range-checked: it is shown whenever sys and dia pass, and hidden
     * otherwise.
     */
    public static String formatNibpSysDiaReturnApStr(int sys, int dia, int ap) {
        boolean isError = !validateNibpSysDia(sys, dia);
        return isError ? "--" : String.valueOf(ap);
    }

    public static String formatEcgHr(int value) {

        String heartRateStr = "--";
        if (value >= MIN_HR_VALUE && value <= MAX_HR_VALUE) {
            heartRateStr = String.valueOf(value);
        }
        return heartRateStr;
    }

    /**
     * Uses the same 20 to 300 bound as formatEcgHr, written as its negation.
     */
    public static String formatPr(int value) {
        return (value < MIN_HR_VALUE || value > MAX_HR_VALUE ? "--" : String.valueOf(value));
    }

    public static String formatSpo2(int value) {
        // Zero, negative values and 127 give "--"; any other positive value is printed, with no
        // upper bound.
        return value <= 0 || value == 127 ? "--" : String.valueOf(value);
    }

    public static String formatTemp(int value) {

        // The float conversion only adds a decimal part to the text, so 36 becomes "36.0"; the
        // value is not scaled.
        float realTemp = value * 1.0f;

        return realTemp <= 0 ? "--" : String.valueOf(realTemp);
    }

    /**
     * The valid range is 1 to 100, so 0 and 101 both give "--"; the four formatters below use the
     * same bound.
     */
    public static String formatEcgHeartAge(int value) {
        return value <= 0 || value > 100 ? "--" : String.valueOf(value);
    }

    public static String formatYlzs(int value) {
        return value <= 0 || value > 100 ? "--" : String.valueOf(value);
    }

    public static String formatJsyl(int value) {
        return value <= 0 || value > 100 ? "--" : String.valueOf(value);
    }

    public static String formatKynl(int value) {
        return value <= 0 || value > 100 ? "--" : String.valueOf(value);
    }

    public static String formatTired(int value) {
        return value <= 0 || value > 100 ? "--" : String.valueOf(value);

    }
}
