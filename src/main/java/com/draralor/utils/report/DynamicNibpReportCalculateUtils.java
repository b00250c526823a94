/*
 * Summary statistics over series of integer readings, most offered for both int[] and
 * List<Integer>: index of the largest and smallest positive value, counts of values past fixed
 * thresholds, averages and population standard deviations that skip values of zero or below,
 * ratios and differences between two summary values, and formatting of results as percent or
 * fixed-decimal strings. No state is kept. standardDeviationGreaterThanZero(int[]) calls
 * aveValueGreaterThanZero, dayNightReductions calls dayNightMaxRatio, and the deviation overloads
 * that take an average expect the caller to supply it. The index and count array overloads throw
 * on a null array, while their List forms return 0.
 */
package com.draralor.utils.report;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class DynamicNibpReportCalculateUtils
{

    /**
     * Returns the index, not the value, of the first occurrence of the largest positive entry: {0,
     * 120, 135, 135} gives 2. With no positive entry, or an empty array, the result is 0, the same
     * as a maximum at position 0.
     */
    public static int calculateMax(int[] data)
    {
        if (data.length == 0)
        {
            return 0;
        }
        int max = 0;
        int valie = 0;
        for (int i = 0; i < data.length; i++)
        {

            // Starting valie at 0 means only values above 0 can be chosen; the strict > keeps the
            // earliest of equal maxima.
            if (data[i] > valie && data[i] > 0 && data[i] > 0)
            {
                valie = data[i];
                max = i;
            }
        }
        return max;
    }
    
    public static int calculateMax(List<Integer> data)
    {
        // Same search over a List; null or empty gives 0.
        if (data == null)
        {
            return 0;
        }
        int max = 0;
        int valie = 0;
        for (int i = 0; i < data.size(); i++)
        {

            if (data.get(i) > valie && data.get(i) > 0 && data.get(i) > 0)
            {
                valie = data.get(i);
                max = i;
            }
        }
        return max;
    }

    /**
     * Returns the index of the first smallest positive entry, 0 when none is positive. valie
     * starts as data[0]; when that is 0 or below, the valie <= 0 branch takes the first positive
     * entry. {0, 130, 110, 110}: index 1 is taken through that branch, 110 at index 2 is smaller,
     * and index 3 ties and is skipped, giving 2.
     */
    public static int calculateMin(int[] data)
    {
        if (data.length == 0)
        {
            return 0;
        }
        int min = 0;
        int valie = data[0];
        for (int i = 0; i < data.length; i++)
        {

            if (((data[i] < valie && data[i] > 0) || (valie <= 0)) && data[i] > 0)
            {
                valie = data[i];
                min = i;
            }
        }
        return min;
    }
    
    public static int calculateMin(List<Integer> data)
    {
        // List form of the same search; null or empty gives 0.
        if (data == null || data.size() == 0)
        {
            return 0;
        }
        int min = 0;
        int valie = data.get(0);
        for (int i = 0; i < data.size(); i++)
        {

            if (((data.get(i) < valie && data.get(i) > 0) || (valie <= 0)) && data.get(i) > 0)
            {
                valie = data.get(i);
                min = i;
            }
        }
        return min;
    }

    public static float calculateYichang(int yiChang, int all)
    {
        // Ratio of the first count to the second as a fraction, not a percentage: 3 of 12 gives
        // 0.25. A zero total gives 0 instead of NaN or infinity.
        if (all == 0)
        {
            return 0f;
        }
        return (float) yiChang / all;
    }

    /**
     * Counts entries strictly above 85, so 85 itself is not counted; an empty array gives 0.
     */
    public static int calculateDiaAblert(int[] dia)
    {
        if (dia.length == 0)
        {
            return 0;
        }
        int diaAblert = 0;
        for (int i = 0; i < dia.length; i++)
        {
            if (dia[i] > 85)
            {
                diaAblert++;
            }
        }
        return diaAblert;
    }
    
    /**
     * 计算舒张压报警
     */
    public static int calculateDiaAblert(List<Integer> dia)
    {
        if (dia == null)
        {
            return 0;
        }
        int diaAblert = 0;
        for (Integer value : dia)
        {
            if (value > 85)
            {
                diaAblert++;
            }
        }
        return diaAblert;
    }
    
    /**
     * 计算舒张压夜间报警
     */
    public static int calculateDiaAblertNight(int[] nightdia)
    {
        // The night threshold is lower than the daytime one: strictly above 70, against 85.
        if (nightdia.length == 0)
        {
            return 0;
        }
        int diaAblert = 0;
        for (int i = 0; i < nightdia.length; i++)
        {
            if (nightdia[i] > 70)
            {
                diaAblert++;
            }
        }
        return diaAblert;
    }
    
    public static int calculateDiaAblertNight(List<Integer> dia)
    {
        if (dia == null)
        {
            return 0;
        }
        int diaAblert = 0;
        for (Integer value : dia)
        {
            if (value > 70)
            {
                diaAblert++;
            }
        }
        return diaAblert;
    }

    public static int calculateSysAblert(int[] dia)
    {
        // Strictly above 135 counts; 135 does not.
        if (dia.length == 0)
        {
            return 0;
        }
        int sysAblert = 0;
        for (int i = 0; i < dia.length; i++)
        {
            if (dia[i] > 135)
            {
                sysAblert++;
            }
        }
        return sysAblert;
    }
    
    public static int calculateSysAblert(List<Integer> dia)
    {
        if (dia == null)
        {
            return 0;
        }
        int sysAblert = 0;
        for (Integer value : dia)
        {
            if (value > 135)
            {
                sysAblert++;
            }
        }
        return sysAblert;
    }
    
    /**
     * 计算收缩压夜间报警
     */
    public static int calculateSysAblertNight(int[] nightsys)
    {
        // Night limit is strictly above 120, against 135 by day.
        if (nightsys.length == 0)
        {
            return 0;
        }
        int sysAblert = 0;
        for (int i = 0; i < nightsys.length; i++)
        {
            if (nightsys[i] > 120)
            {
                sysAblert++;
            }
        }
        return sysAblert;
    }
    
    public static int calculateSysAblertNight(List<Integer> nightsys)
    {
        if (nightsys == null)
        {
            return 0;
        }
        int sysAblert = 0;
        for (Integer value : nightsys)
        {
            if (value > 120)
            {
                sysAblert++;
            }
        }
        return sysAblert;
    }

    public static int calculateHrAblert(int[] hr)
    {
        // Unlike the pressure counts this threshold is inclusive: exactly 100 counts.
        if (hr.length == 0)
        {
            return 0;
        }
        int hrAblert = 0;
        for (int i = 0; i < hr.length; i++)
        {
            if (hr[i] >= 100)
            {
                hrAblert++;
            }

        }
        return hrAblert;
    }
    
    public static int calculateHrAblert(List<Integer> hr)
    {
        if (hr == null)
        {
            return 0;
        }
        int hrAblert = 0;
        for (Integer value : hr)
        {
            if (value >= 100)
            {
                hrAblert++;
            }

        }
        return hrAblert;
    }

    
    /**
     * 计算心率夜间报警
     */
    public static int calculateHrAblertNight(int[] nightHr)
    {
        // Inclusive at 90, against 100 in calculateHrAblert.
        if (nightHr.length == 0)
        {
            return 0;
        }
        int ablertNum = 0;
        for (int i = 0; i < nightHr.length; i++)
        {
            if (nightHr[i] >= 90)
            {
                ablertNum++;
            }
        }
        return ablertNum;
    }
    
    public static int calculateHrAblertNight(List<Integer> nightHr)
    {
        if (nightHr == null)
        {
            return 0;
        }
        int ablertNum = 0;
        for (Integer value : nightHr)
        {
            if (value >= 90)
            {
                ablertNum++;
            }
        }
        return ablertNum;
    }
    
    /**
     * 平均值(只计大于0的值)
     */
    public static int aveValueGreaterThanZero(int[] data)
    {
        // Null gives -1 and a series with no positive values gives 0, so the two cases differ.
        // Zeros and negatives are left out of both sum and count: {120, 0, 131} averages 251 / 2 =
        // 125.5, which Math.round turns into 126.
        if (data == null)
        {
            return -1;
        }
        int sumHeart = 0;
        int num = 0;
        for (int i = 0; i < data.length; i++)
        {
            if (data[i] > 0)
            {
                sumHeart = sumHeart + data[i];
                num++;
            }
        }
        return num == 0 ? 0 : Math.round((float)sumHeart / (float)num); // 四舍五入
    }
    
    /**
     * 平均值(只计大于0的值)
     */
    public static int aveValueGreaterThanZero(List<Integer> data)
    {
        // List form with the same -1 and 0 results.
        if (data == null)
        {
            return -1;
        }
        int sumHeart = 0;
        int num = 0;
        for (int valve : data)
        {
            if (valve > 0)
            {
                sumHeart = sumHeart + valve;
                num++;
            }
        }
        return num == 0 ? 0 : Math.round((float)sumHeart / (float)num);
    }

    /**
     * 标准差(只计大于0的值)
     */
    public static double standardDeviationGreaterThanZero(int[] data)
    {
        // Population deviation, dividing by the count of positive values rather than count minus
        // one, around the rounded average: {120, 0, 130} has average 125, squared deviations 25 +
        // 25 = 50, 50 / 2 = 25, result 5.0. Null gives -1; no positive values gives 0.
        if (data == null)
        {
            return -1;
        }
        int ave = aveValueGreaterThanZero(data); // 平均值
        if (ave < 0)
        {
            return -1;
        }
        long sum = 0;
        int num = 0;
        for (int i = 0; i < data.length; i++)
        {
            if (data[i] > 0)
            {
                num++;
                sum = sum + (data[i] - ave) * (data[i] - ave);

            }
        }
        return num == 0 ?0 : Math.sqrt((double) sum / num);
        
    }
    
    /**
     * 标准差(使用给定的平均值)
     */
    public static int standardDeviationGreaterThanZero(int[] data, int aveData)
    {
        // Same deviation around a caller-supplied average, rounded to an int; passing any value
        // other than the positive-only average gives the root mean square distance from that value
        // instead.
        if (data == null)
        {
            return -1;
        }
        long sum = 0;
        int num = 0;
        for (int i = 0; i < data.length; i++)
        {
            if (data[i] > 0)
            {
                num++;
                sum = sum + (data[i] - aveData) * (data[i] - aveData);
            }
        }

        return num == 0 ? 0 : (int) Math.round(Math.sqrt((double) sum / num));
    }
    
    /**
     * 标准差(使用给定的平均值)
     */
    public static int standardDeviationGreaterThanZero(List<Integer> data, int aveData)
    {
        // List form; null gives -1 and no positive values gives 0.
        if (data == null)
        {
            return -1;
        }
        long sum = 0;
        int num = 0;
        for (int valve : data)
        {
            if (valve > 0)
            {
                num++;
                sum = sum + (valve - aveData) * (valve - aveData);
                
            }
        }
        
        return num == 0 ? 0 : (int)Math.round(Math.sqrt((double) sum / num));
    }

    public static int meanArterialPressure(int sbp, int dbp)
    {
        // The (sbp + 2 × dbp) / 3 formula, computed in float and rounded: 120 and 80 give 280 / 3
        // = 93.3, returned as 93.
        int map = Math.round((sbp + 2 * dbp) / 3f);
        return map;
    }
    
    public static int dayNightDeviation(int dayData, int nightData)
    {
        // Positive when the first value is higher: 130 and 115 give 15.
        return dayData - nightData;
    }
    
    public static float dayNightMaxRatio(int data1, int data2)
    {
        // Returns data2 / data1, so the second argument is the numerator: 130 then 117 gives 0.9.
        // A zero data1 gives 0.
        if (data1 == 0)
        {
            return 0;
        }
        return (1f * data2) / data1;
    }

    public static float dayNightMinRatio(int data1, int data2)
    {
        // Same ratio, but a zero data1 gives -1, so a zero base differs from a zero ratio.
        if (data1 == 0)
        {
            return -1;
        }
        return (1f * data2) / data1;
    }
    
    public static float dayNightReductions(int data1, int data2)
    {
        // One minus data2 / data1, the fractional drop from the first value to the second: 130 and
        // 117 give 1 - 0.9 = 0.1, and a rise gives a negative result. A zero data1 gives 0.
        if (data1 == 0)
        {
            return 0f;
        }
        float ratio = dayNightMaxRatio(data1, data2);
        return 1 - ratio;
    }
    
    /**
     * 转为百分比,保留小数点后几位
     */
    public static String float2Percent(float rate, int numberOfDecimalPlace)
    {
        // The percent instance multiplies by 100 and uses the default locale's symbols. Raising
        // the minimum fraction digits above the default maximum of 0 raises the maximum too, so
        // exactly that many digits appear: 0.1234f with 1 gives "12.3%" in an English locale.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(numberOfDecimalPlace);
        return nf.format(rate);
    }
    
    /**
     * 保留几位小数
     */
    public static String floatNpoint(float param, int numberOfDecimalPlace)
    { 
    	String zeroString = "";
    	// Zero places uses "#", with no decimals; n > 0 builds "0." and n zeros, so 2 gives "0.00"
    	// and 3.14159f prints "3.14". DecimalFormat rounds half-even, so 2.5f with 0 places gives
    	// "2".
    	if(numberOfDecimalPlace == 0){
    		zeroString = "#";
    	}else{
    		zeroString = "0.";
    		for(int i = 0; i< numberOfDecimalPlace; i++){
    			zeroString = zeroString + "0";
    		}
    	}
        DecimalFormat df = new DecimalFormat(zeroString); 
        String s = df.format(param); 
        
        return s; 
    }
}
