/*
 * Static helpers used across the app, in two groups. The first reads trimmed text from views and
 * formats numbers and money with DecimalFormat. It also masks phone, ID and card numbers, splits
 * and joins strings and lists, and supplies null-safe defaults. The second group handles health
 * readings: it turns timestamps into minutes of the day or HH:mm text to test them against the
 * morning and night windows of a BloodMeasureTimeEntity, and it checks heart rate and blood
 * pressure against fixed limits or the user's targets from DataSharedPreferences. setCurrentValue
 * writes "- -" for zero and getBloodPressure reads that text back as 0, so the two must keep the
 * same placeholder.
 */
package com.dorrerio.heart.partner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.draralor.three.sdk.DraraLorAccountManager;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.PunchInDatasEntity;
import com.dorrerio.heart.partner.entities.PunchInTaskEntity;
import com.dorrerio.heart.partner.nets.NetService;
import com.leo.afbaselibrary.utils.AFUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:工具类
 */

public class CommonUtil {
    public static final String KEY_LENGTH = "length";
    /**
     * Request codes 4001 to 4006 sit in a separate range from the 3000-series codes and from
     * BLOOD_PRESSURE (5000), so callers can tell results apart by range.
     */
    public static final int REQ_CODE_1 = 4001;
    public static final int REQ_CODE_2 = 4002;
    public static final int REQ_CODE_3 = 4003;
    public static final int REQ_CODE_4 = 4004;
    public static final int REQ_CODE_5 = 4005;
    public static final int REQ_CODE_6 = 4006;
    public static final int RC_SETTING = 3000;
    public static final int RC_READ_PHONE_STATE = 3001;
    public static final String KEY_VALUE_1 = "value_1";
    public static final String KEY_VALUE_2 = "value_2";
    public static final String KEY_VALUE_3 = "value_3";
    public static final String KEY_VALUE_4 = "value_4";
    public static final String KEY_VALUE_5 = "value_5";
    public static final String KEY_VALUE_6 = "value_6";
    public static final String KEY_VALUE_7 = "value_7";
    public static final int BLOOD_PRESSURE = 5000;
    /**
     * Initialized when CommonUtil is first loaded, so any use of this class obtains the DraraLor
     * account manager.
     */
    public static DraraLorAccountManager draraLorAccountManager = DraraLorAccountManager.getInstance();
    public static final int DEFULT_AREA_ID = 0;
    /**
     * 获取edittext中的文字
     *
     * @param editText
     * @return
     */
    public static String getEditText(EditText editText) {
        // Leading and trailing whitespace is dropped, so "  abc " gives "abc". A null editText
        // throws NullPointerException.
        return editText.getText().toString().trim();
    }

    public static String getEditText(TextView editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A field holding only spaces counts as empty because the text is trimmed before
     * TextUtils.isEmpty is applied.
     */
    public static boolean editTextIsEmpty(TextView editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * 浮点型取整数
     *
     * @param doubl
     * @return
     */
    public static String getOneDigits(double doubl) {
        // DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4". The
        // separators come from the default locale, and this holds for every pattern below.
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(doubl);
    }

    public static String getTwoDigits(double doubl) {
        // The two zeros pad the value to at least two digits without truncating: 7 gives "07" and
        // 123 gives "123".
        DecimalFormat df = new DecimalFormat("#00");
        return df.format(doubl);
    }

    public static String getFourDigits(double doubl) {
        // This pads to at least four digits, so 42 gives "0042".
        DecimalFormat df = new DecimalFormat("#0000");
        return df.format(doubl);
    }
    public static String getShareDigits(double doubl) {
        // This pads to at least thirteen digits, and any fraction is rounded away.
        DecimalFormat df = new DecimalFormat("#0000000000000");
        return df.format(doubl);
    }

    /**
     * 整数补足六位
     *
     * @param doubl
     * @return
     */
    public static String getFormatUserId(long doubl) {
        // A long below six digits gets leading zeros, so 42 gives "000042". Longer values print in
        // full.
        DecimalFormat df = new DecimalFormat("#000000");
        return df.format(doubl);
    }


    public static String getOneFloat(double doubl) {
        // Exactly one decimal is always shown, so 3 gives "3.0" and 2.46 gives "2.5".
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(doubl);
    }


    public static String getMayOneFloat(double doubl) {
        // The optional digit drops a trailing zero: 3.0 gives "3", and 3.25 gives "3.2" under
        // half-even rounding.
        DecimalFormat df = new DecimalFormat("#0.#");
        return df.format(doubl);
    }

    /**
     * 浮点型取两位的整数或两位小数
     *
     * @param doubl
     * @return
     */
    public static String getMayTwoFloat(double doubl) {
        // Up to two decimals are shown, with trailing zeros dropped: 3.10 gives "3.1" and 3 gives
        // "3".
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format(doubl);
    }

    public static String getMayTwoMoney(long money) {
        DecimalFormat df = new DecimalFormat("#0.##");
        // The amount is in cents and is divided by 100.00 as a double, so 1050 gives "10.5" and
        // 1234 gives "12.34".
        return df.format(money / 100.00);
    }

    /**
     * 浮点型取两位小数点
     *
     * @param doubl
     * @return
     */
    public static String getTwoFloat(double doubl) {
        // Exactly two decimals are always shown, so 3 gives "3.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(doubl);
    }

    /**
     * 分转元，保留两位小数
     *
     * @param money
     * @return
     */
    public static String getTwoMoney(long money) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // 1050 cents gives "10.50", and 5 cents gives "0.05".
        return df.format(money / 100.00);
    }

    public static String getMoneyNoDecimal(long money) {
        // Half-even rounding of the yuan value means 150 gives "2" and 250 also gives "2".
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(money / 100.00);
    }

    /**
     * 格式化金额数据
     * <p>每个单位递增加逗号
     * <p>格式缺省保留2位小数
     *
     * @param data 格式化数据
     * @return 结果
     */
    public static String getMoneyFormat(double data) {

        // Thousands are grouped and two decimals kept, so 1234567.891 gives "1,234,567.89".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(data);
    }

    /**
     * 得到版本号
     *
     * @param context
     * @return
     */
    public static String getVersion(Context context) {// 获取版本号
        try {
            // Flag 0 asks only for basic package data. Any failure is logged, and the method then
            // returns "" instead of a version name.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 计算百分比
     *
     * @param outNumber
     * @param sumNumber
     * @return
     */
    public static long calculatePercent(double outNumber, double sumNumber) {
        // The result is rounded to the nearest whole percent, so 1 of 3 gives 33. A zero sumNumber
        // gives NaN or infinity, which Math.round turns into 0 or Long.MAX_VALUE.
        return Math.round(outNumber / sumNumber * 100);
    }

    /**
     * 电话号码隐藏
     *
     * @param phone
     * @return
     */
    public static String getHideMobile(String phone) {
        // The first three and last four characters stay visible: "12345678901" gives
        // "123****8901". With seven characters the visible parts overlap the original, and strings
        // of six or fewer are returned unchanged.
        if (null != phone && phone.length() > 6) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        } else {
            return null == phone ? "" : phone;
        }
    }

    /**
     * 身份证号隐藏
     *
     * @param idCardNum
     * @return
     */
    public static String getHideIdCard(String idCardNum) {
        // The first six and last four characters are kept around eight fixed asterisks, whatever
        // the real middle length. Inputs of nine characters or fewer pass through unchanged, and
        // null becomes "".
        if (null != idCardNum && idCardNum.length() > 9) {
            return idCardNum.substring(0, 6) + "********" + idCardNum.substring(idCardNum.length() - 4);
        } else {
            return null == idCardNum ? "" : idCardNum;
        }
    }

    /**
     * 星号显示银行卡号
     */
    public static String getBankCardNum(String cardNumber) {
        StringBuilder cardNum = new StringBuilder();
        // cardNumber must be non-null. Indices below 4 and above length-4 stay visible, and the
        // rest become asterisks, with a space after each masked index i where (i+1) is a multiple
        // of 4.
        for (int i = 0; i < cardNumber.length(); i++) {
            if (i < 4 || i > (cardNumber.length() - 4)) {
                cardNum.append(cardNumber.charAt(i));
            } else {
                // Tracing a 16-character number: indices 4 to 12 are masked, spaces follow indices
                // 7 and 11, and indices 13 to 15 stay, giving "1234**** **** *456" for
                // "1234567890123456".
                cardNum.append("*" + ((i + 1) % 4 == 0 ? " " : ""));
            }
        }

        return cardNum.toString();
    }


    /**
     * 获取星座
     *
     * @param birth
     * @return
     */
    public static String getConstellation(Date birth) {
        if (birth == null)
            return "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(birth);
        // Calendar.MONTH is zero-based, so January is 0 and indexes both constellationEdgeDay and
        // constellationArr directly.
        int month = cal.get(Calendar.MONTH);
        // A day before the month's edge day belongs to the sign that started in the previous
        // month. For example, March 15 gives month 2, 15 < 21, so index 1 is used.
        if (cal.get(Calendar.DAY_OF_MONTH) < constellationEdgeDay[month]) {
            month = month - 1;
        }
        // Only January days before the 20th reach -1 here, and they fall through to the last
        // entry.
        if (month >= 0) {
            return constellationArr[month];
        }
        // default to return 魔羯
        return constellationArr[11];
    }

    // 星座
    private static final String[] constellationArr = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    // 两个星座分割时间点
    private static final int[] constellationEdgeDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * set the background a dialog layer
     *
     * @param mActivity
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity mActivity, float bgAlpha) {
        if (mActivity == null) {
            return;
        }
        // FLAG_DIM_BEHIND is set together with the new alpha. WindowManager expects a value from 0
        // (transparent) to 1 (opaque), and the attributes must be written back with setAttributes
        // to take effect.
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.alpha = bgAlpha;
        window.setAttributes(params);
    }

    //存在SD卡
    public static boolean existSDCard() {
        // Any state other than MEDIA_MOUNTED, including read-only media, returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 7.0 以上跳转到文件的同意处理
     *
     * @param context
     * @param file
     * @return
     */
    public static Uri getFileUri(Context context, File file) {
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= 24) {//当大于安卓7.0时
            imageUri = FileProvider.getUriForFile(context, AFUtil.getAppProcessName(context) + ".provider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * 获取银行卡卡号的方法
     *
     * @param cardNum
     * @return
     */
    public static String getCardNumFormat(String cardNum) {
        // The two halves are joined by eight asterisks with no spaces. Short or empty numbers
        // still yield four characters per side through the helpers below.
        return String.format("%s********%s", getStartFour(cardNum), getEndFour(cardNum));
    }

    /**
     * 获取银行卡卡号的方法
     *
     * @param cardNum 卡号
     * @return 效果就是 1111 **** **** 1111
     */
    public static String getCardNumFormatSpace(String cardNum) {
        return String.format("%s **** **** %s", getStartFour(cardNum), getEndFour(cardNum));
    }

    /**
     * 获取银行卡最后4位
     *
     * @param cardNum 卡号
     * @return 4位的卡号
     */
    private static String getEndFour(String cardNum) {
        // Four or fewer characters, null or empty, give "****", so the visible tail never reuses
        // digits already shown by getStartFour.
        if (TextUtils.isEmpty(cardNum) || cardNum.length() < 5) {
            return "****";
        }
        if (cardNum.length() < 8) {
            // With five to seven characters, only the part after index 4 is shown, left-padded
            // with asterisks to four: "1234567" gives "567", then "*567".
            String result = cardNum.substring(4);
            int replaceCount = 4 - result.length();
            for (int i = 0; i < replaceCount; i++) {
                result = String.format("*%s", result);
            }
            return result;
        } else {
            return cardNum.substring(cardNum.length() - 4);
        }

    }

    /**
     * 获取银行卡前4位
     *
     * @param cardNum 卡号
     * @return 4位的卡号
     */
    private static String getStartFour(String cardNum) {
        // The value starts as four asterisks so that null or empty input still gives a
        // four-character mask.
        String startFour = "****";
        if (!TextUtils.isEmpty(cardNum)) {
            if (cardNum.length() < 4) {
                for (int i = 0; i < cardNum.length(); i++) {
                    // Each short-input character replaces the first remaining asterisk in order,
                    // so "12" becomes "12**".
                    startFour = startFour.replaceFirst("\\*", String.valueOf(cardNum.charAt(i)));
                }
            } else {
                startFour = cardNum.substring(0, 4);
            }
        }
        return startFour;
    }

    public static long parseLong(String longVal) {
        long result = 0;
        try {
            // Null, empty or non-numeric text throws NumberFormatException, which is logged, and 0
            // is returned. Callers cannot tell a failed parse from a real 0.
            result = Long.parseLong(longVal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 去除字符串中的空格、回车、换行符、制表符
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (!TextUtils.isEmpty(str)) {
            // \s* already matches every whitespace run, including tabs and line breaks, and
            // replaceAll removes them all. Null or empty input returns null rather than "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        } else {
            dest = null;
        }
        return dest;
    }

    /**
     * 去除字符串中的空格
     *
     * @param value
     * @return
     */
    public static String getNotBlankStr(String value) {
        if (null != value) {
            // All whitespace anywhere in the string is removed, not only the ends. Null stays
            // null.
            value = value.replaceAll("\\s*", "");
        } else {
            value = null;
        }
        return value;
    }

    public static int randomInt(int min, int max) {
        // Both bounds are inclusive: for min 1 and max 6, Math.random()*6 gives 0 to 5.99, which
        // truncates to 0..5, and adding 1 gives 1..6.
        return (int) (Math.random() * (max - min + 1)) + min;

    }

    public static float randomFloat(float min, float max) {
        // The result lies in [min, max), because Math.random() never returns 1.
        return (float) (Math.random() * (max - min)) + min;
    }

    public static boolean isEmpty(Collection data) {
        // Null counts as empty, so callers can pass an unchecked collection.
        return data == null || data.size() < 1;
    }

    public static boolean isNotEmpty(Collection data) {
        return !isEmpty(data);
    }

    public static String joinListToString(List list) {
        // This uses a comma with no space as the separator.
        return joinListToString(list, ",");
    }

    public static String joinListToString(List list, String separate) {
        StringBuilder builder = new StringBuilder();
        if (isNotEmpty(list)) {
            // The separator is appended only between elements, so [a, b, c] with "," gives
            // "a,b,c". Elements print through String.valueOf, so null prints as "null", and a null
            // or empty list gives "".
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i));
                if (i != list.size() - 1) {
                    builder.append(separate);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 拆分成集合
     *
     * @param data
     * @param separate
     * @return
     */
    public static List<String> splitToList(String data, String separate) {
        if (TextUtils.isEmpty(separate)) {
            // An empty separator is rejected up front. A non-empty separator is used as a regular
            // expression by String.split, so "." or "|" must be escaped.
            throw new NullPointerException("separate can not be null");
        }
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            String[] strings = data.split(separate);
            if (strings.length > 0) {
                for (String string : strings) {
                    // Empty pieces are skipped, so "a,,b," gives [a, b]. Surrounding spaces are
                    // kept.
                    if (!TextUtils.isEmpty(string)) {
                        result.add(string);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 拆分成集合
     *
     * @param data 数据
     * @return 集合
     */
    public static List<String> splitToList(String data) {
        return splitToList(data, ",");
    }

    /**
     * 拆分后取第一项
     *
     * @param data 数据
     * @return 第一项，没有则为null
     */
    public static String splitToListFirst(String data) {
        // This returns null when data is null, empty or only separators, because the list is then
        // empty and getSafeListItem finds no index 0.
        return getSafeListItem(splitToList(data, ","), 0);
    }

    public static <T> T getSafeListItem(List<T> list, int position) {
        // Null is returned instead of throwing for a null list or an out-of-range position. A real
        // null element also comes back as null.
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public static <T> List<T> getNoneNullList(List<T> list) {
        // A new empty list is returned on null, so writes to it do not reach any caller-held list.
        return list == null ? new ArrayList<>() : list;
    }

    public static String getNoneNullStr(String value) {
        return getNoneNullDefault(value, "");
    }

    public static String getNoneEmptyDefault(String value, String def) {
        // Unlike getNoneNullDefault, this also swaps an empty string for the default.
        return TextUtils.isEmpty(value) ? def : value;
    }

    public static String getNoneEmptyZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    public static CharSequence clearHtmlTag(String htmlStr) {
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

        // Script and style blocks are removed with their contents first. Stripping generic tags
        // first would leave their code behind as plain text.
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        // Any remaining <...> tag is deleted, but entities such as &amp; are left as they are. A
        // null htmlStr throws.
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        return htmlStr.trim(); //返回文本字符串
    }

    public static String getGenderKey(String value) {
        // Anything other than the two exact values, including null, maps to "".
        return TextUtils.equals("男", value) ? "M" : TextUtils.equals("女", value) ? "F" : "";
    }

    public static String getGenderValue(String key) {
        return TextUtils.equals("F", key) ? "女" : TextUtils.equals("M", key) ? "男" : "";
    }

    public static SpannableString matcherSearchText(int defaultColor, String text, String regex) {
        SpannableString spannableString = new SpannableString(text);
        // regex is a full regular expression, so user search text with characters like "(" or "+"
        // must be quoted by the caller.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            //找到数据在文本中的起点和终点
            int begin = m.start();
            int end = m.end();

            // EXCLUSIVE_EXCLUSIVE stops the colour from spreading onto text inserted at either
            // edge of a match.
            spannableString.setSpan(new ForegroundColorSpan(defaultColor), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static String showtime() {//返回时间 早上好 上午好 下午好 晚上好
        long currentTimeMillis = System.currentTimeMillis();
        String showTime = "";
        // getMonth returns the hour of the day (0-23) from the "HH" pattern, not a month.
        int month = getMonth(currentTimeMillis);
        // Hours 3 to 7 match here. Since those are already taken, the next branch covers only
        // hours 8 to 11. Hours 12 to 19 use the third branch, and 20 to 2 fall to the last.
        if (3 <= month && month < 8) {
            showTime = "早上好";
        } else if (3 <= month && month < 12) {
            showTime = "上午好";
        } else if (12 <= month && month < 20) {
            showTime = "下午好";
        } else {
            showTime = "晚上好";
        }
        return showTime;
    }

    public static int getMonth(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        // The hour is taken from the default time zone.
        return Integer.parseInt(formatter.format(new Date(time)));
    }

    public static int parseInt(String str) {
        int result = 0;
        try {
            // Parse failures, including null, are caught and logged, and 0 is returned.
            result = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String int2chineseNum(int number) {
        String[] chnNumChar = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] chnUnitSection = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        int unitPos = 0;
        String all = "";
        // Each pass takes the lowest digit and prefixes it with its unit, so 1005 builds
        // "一千零百零十五". Zero or negative input skips the loop and returns "".
        while (number > 0) {
            int n = number % 10;
            all = chnNumChar[n] + chnUnitSection[unitPos] + all;
            unitPos++;
            number = number / 10;
        }
        // Zeros are then collapsed in order: "1005" becomes "一千零零五" and then "一千零五", and 10 goes
        // from "一十零" to "一十" once the trailing zero is dropped.
        String result = all.replaceAll("零[千百十]", "零")
                .replaceAll("零+万", "万")
                .replaceAll("零+亿", "亿")
                .replaceAll("亿万", "亿零")
                .replaceAll("零+", "零")
                .replaceAll("零$", "");
        return result;
    }

    public static Drawable getBackDrawable(Context context, int color, int drawable) {
        // The resource is loaded twice. This first copy is wrapped, tinted with color and
        // returned.
        Drawable chevron = ContextCompat.getDrawable(context, drawable);
        if (chevron != null) {
            chevron = DrawableCompat.wrap(chevron);
            DrawableCompat.setTint(chevron, color);
        }

        // The second copy is unwrapped and its tint list cleared. That copy is not returned.
        Drawable notifyIcon = ContextCompat.getDrawable(context, drawable);
        if (notifyIcon != null) {
            Drawable unwrapped = DrawableCompat.unwrap(notifyIcon);
            DrawableCompat.setTintList(unwrapped, null);
        }

        return chevron;
    }

    /**
     * 字符串转整数，为空时返回0
     */
    public static int setValueNum(String val) {
        if (!TextUtils.isEmpty(val)) {
            // Non-numeric text throws NumberFormatException here, because only null and empty
            // input are guarded.
            return Integer.parseInt(val);
        } else {
            return 0;
        }
    }

    /**
     * 字符串转浮点数，为空或解析失败时返回0
     */
    public static float setValueNumF(String val) {
        if (!TextUtils.isEmpty(val)) {
            try {
                // Non-numeric text is caught and logged, and 0 is returned, so a failed parse
                // looks like a reading of 0.
                return Float.parseFloat(val);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static int hmtime(long l) {
        // The getHH value is scaled by 60 and added to the getmm value. A total of 0 becomes 1440,
        // so 00:00 sorts as the end of the day and 07:30 gives 450.
        int h = TimeUtil.getHH(l) * 60;
        int min = TimeUtil.getmm(l);
        return h + min == 0 ? 1440 : h + min;
    }

    /**
     * 当前时间是否按照规则的时间
     * True 规则时间
     * False 不是规则时间
     */
    public static boolean timeIsRuleTime(long l, BloodMeasureTimeEntity timeEntity) {
        // Both windows are inclusive at each end. A window whose start minute is after its end
        // minute never matches, except for an end at 00:00, which counts as 1440.
        if ((hmtime(l) >= hmtime(timeEntity.getMorningStart()) && hmtime(l) <= hmtime(timeEntity.getMorningEnd()))
                || (hmtime(l) >= hmtime(timeEntity.getNightStart()) && hmtime(l) <= hmtime(timeEntity.getNightEnd())))
            return true;
        else return false;
    }

    public static String getMeasureTimeType(long l, BloodMeasureTimeEntity timeEntity) {
        // HH:mm text is compared as strings, which orders times correctly only when getHmTime
        // returns zero-padded fixed-width text. Unlike timeIsRuleTime, midnight is not moved to
        // 1440.
        String mhHHmm = TimeUtil.getHmTime(l);
        if (mhHHmm.compareTo(TimeUtil.getHmTime(timeEntity.getMorningStart())) >= 0 &&
                mhHHmm.compareTo(TimeUtil.getHmTime(timeEntity.getMorningEnd())) <= 0) {
            // The morning window is checked first, so a time in both windows reports MORNING. A
            // time in neither returns null.
            return Constants.TimeType.MORNING.name();
        } else if (mhHHmm.compareTo(TimeUtil.getHmTime(timeEntity.getNightStart())) >= 0 &&
                mhHHmm.compareTo(TimeUtil.getHmTime(timeEntity.getNightEnd())) <= 0) {
            return Constants.TimeType.NIGHT.name();
        } else {
            return null;
        }
    }


    /**
     * 心率血压是否正常
     * True 正常
     * False 异常
     */
    public static boolean heathBeNormal(String lowB, String highB, String ph) {
        // Each string must parse as an int, or NumberFormatException is thrown. The value from ph
        // is checked against 60-100, the value from highB against 90-140 and the value from lowB
        // against 60-90, all inclusive.
        int heartRate = Integer.parseInt(ph);
        int highBlood = Integer.parseInt(lowB);
        int lowBlood = Integer.parseInt(highB);
        if (heartRate < 60 || heartRate > 100)
            return false;
        else if (lowBlood < 90 || lowBlood > 140)
            return false;
        else if (highBlood < 60 || highBlood > 90)
            return false;
        return true;
    }

    /**
     * 血压是否正常
     * True 正常
     * False 不正常
     */
    public static boolean bloodPressureBeNormal(String lowB, String highB) {
        // Upper limits come from the stored user's targets, while the lower limits of 60 and 90
        // are fixed. getUserBean is read twice, and each read must return a non-null user.
        int mTargetDBP = DataSharedPreferences.getUserBean().getTargetDiastolicBlood();
        int mTargetSBP = DataSharedPreferences.getUserBean().getTargetSystolicBlood();
        int highBlood = Integer.parseInt(lowB);
        int lowBlood = Integer.parseInt(highB);
        // The value parsed from lowB must lie in [60, target diastolic] and the value from highB
        // in [90, target systolic], so a reading equal to the target still counts as normal.
        if (highBlood > mTargetDBP || highBlood < 60) {
            return false;
        } else if (lowBlood > mTargetSBP || lowBlood < 90) {
            return false;
        }
        return true;
    }
    public static boolean diastolicBeNormaol(int diastolic) {
        int mTargetDBP = DataSharedPreferences.getUserBean().getTargetDiastolicBlood();
        // The same bounds as bloodPressureBeNormal apply, taking an int that is already parsed.
        if (diastolic < 60 || diastolic > mTargetDBP) {
            return false;
        }else {
            return true;
        }
    }
    public static boolean systolicBeNormaol(int systolic) {
        int mTargetSBP = DataSharedPreferences.getUserBean().getTargetSystolicBlood();
        // Values from 90 up to and including the user's systolic target pass.
        if (systolic < 90 || systolic > mTargetSBP) {
            return false;
        }else {
            return true;
        }
    }
    public static boolean heartRateBeNormaol(int heartRate){
        // 60 to 100 inclusive counts as normal, the same range heathBeNormal uses.
        if (heartRate < 60 || heartRate > 100) {
            return false;
        }else {
            return true;
        }
    }
    public static ArrayList<PunchInTaskEntity> getPunchInMap(List<PunchInDatasEntity> punchInDatas) {
        ArrayList<PunchInTaskEntity> taskMap = new ArrayList<>();
        // punchInDatas must be non-null. Each entry's date text is split on "-" and read as year,
        // month and day.
        for (PunchInDatasEntity punchInData : punchInDatas) {
            String[] date = TimeUtil.getTimeNoHour(punchInData.getTime()).split("-");
            // Entries whose date text has fewer than three parts are skipped. A part that is not a
            // number throws NumberFormatException.
            if (date.length >= 3) {
                taskMap.add(new PunchInTaskEntity(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), punchInData.getType()));
            }
        }
        return taskMap;
    }

    /**
     * 结束打卡
     */
    public static void finishPunchIn(String id) {
        // The request starts on subscribe, and no callbacks are given, so the caller gets neither
        // the result nor an error.
        NetService.getInstance().endPunchIn(id).subscribe();
    }

    public static int getBloodPressure(TextView editText) {
        // "- -" is the placeholder written by setCurrentValue for 0, so it reads back as 0. Any
        // other non-numeric text throws NumberFormatException.
        return TextUtils.equals("- -", getEditText(editText)) ? 0 : Integer.parseInt(getEditText(editText));
    }

    public static void requestVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            // Vibrator patterns alternate off and on durations starting with off, so this waits
            // 300 ms and buzzes 100 ms, ten times, for 4 seconds in total. Repeat index -1 plays
            // it once.
            vibrator.vibrate(new long[]{300, 100, 300, 100, 300, 100, 300, 100, 300, 100, 300, 100, 300, 100, 300, 100, 300, 100, 300, 100}, -1);
        }
    }

    public static void setDin_bold_otf(TextView textView) {
        // A new Typeface is created from the asset on each call, so the path must match the asset
        // folder exactly.
        textView.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(), "fouts/din_bold.otf"));
    }

    public static Typeface getDin_bold_otf() {
        return Typeface.createFromAsset(App.getContext().getAssets(), "fouts/din_bold.otf");
    }

    public static void setDin_bold_otfs(TextView... textView) {
        for (TextView view : textView) {
            view.setTypeface(getDin_bold_otf());
            // The subpixel flag is added to the existing paint flags with OR, so flags already set
            // are kept.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    public static String setCurrentValue(float value) {
        // Zero shows as "- -". Other floats use Java's default text, so 72f gives "72.0".
        return value == 0 ? "- -" : value + "";
    }

    public static String setCurrentValue(int value) {
        // Zero shows as "- -", the text getBloodPressure reads back as 0.
        return value == 0 ? "- -" : value + "";
    }

    public static String getNoneNullDefault(String value, String def) {
        // Only null is replaced. An empty string is returned as is.
        return value == null ? def : value;
    }

    public static float getPercentageWithLimit(float percent) {
        // Values are clamped to [0, 1], so 1.3 gives 1 and -0.2 gives 0. NaN fails both
        // comparisons and is returned unchanged.
        if (percent > 1) {
            percent = 1;
        } else if (percent < 0) {
            percent = 0;
        }
        return percent;
    }
}
