/*
 * Static helpers that share no state except one Random: bitmap encoding, decoding and grid
 * drawing; hex and text conversion; masking of card, name, mail, phone and account strings by
 * keeping a prefix or suffix and filling the rest with asterisks; keyboard and network checks;
 * age, percent and money formatting; and label and colour choices for status and digit strings.
 * The methods are independent and need no call order. The Random is read only by getRandomString,
 * which createBptag calls to pad a timestamp out to a requested length.
 */
package com.draralor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Utils
{
    /**
     * Shared generator behind getRandomString, so every random tag draws from one sequence;
     * java.util.Random may be called from several threads.
     */
    public static Random random = new Random();

    /**
     * Encodes as PNG, which is lossless, so the quality value 100 has no effect. With needRecycle
     * true the bitmap is recycled right after compression, and the caller must not draw or read it
     * afterwards; the encoded bytes are already in the stream by then.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle)
        {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try
        {
            // Closing a ByteArrayOutputStream has no effect, and the array was already copied out
            // above.
            output.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    public static String byteToHexString(byte byt)
    {
        // Masking with 0xFF reads the byte as 0..255 instead of sign-extending it, so byte -1
        // gives "ff" rather than "ffffffff"; values below 16 get a leading zero, so 10 gives "0a"
        // and the result is two characters.
        String temString = Integer.toHexString(0xFF & byt);
        if (temString.length() == 1)
        {
            temString = "0" + temString;
        }

        return temString;
    }

    public static String bytearrayToHexString(byte[] byts)
    {
        StringBuffer str = new StringBuffer();
        // Null and empty input both give ""; otherwise the result has two lowercase hex characters
        // per byte, built the same way as byteToHexString.
        if (byts == null || byts.length == 0)
        {
            return "";
        }

        for (int i = 0; i < byts.length; i++)
        {
            String temString = Integer.toHexString(0xFF & byts[i]);
            if (temString.length() == 1)
            {
                temString = "0" + temString;
            }
            str.append(temString);
        }

        return str.toString();
    }

    /**
     * Writes each float in Java's decimal text form followed by a comma, the last one included:
     * {1.5f, 2f} gives "1.5,2.0,". Null or empty gives "".
     */
    public static String bytefloatToHexString(float[] fs)
    {
        StringBuffer str = new StringBuffer();
        if (fs == null || fs.length == 0)
        {
            return "";
        }

        for (int i = 0; i < fs.length; i++)
        {
            str.append(fs[i]);
            str.append(",");
        }

        return str.toString();
    }

    /**
     * Only null and length zero count as empty; a string of spaces does not, unlike isStringEmpty,
     * which also treats the text "null" as empty.
     */
    public static boolean isEmpty(String str)
    {
        return str == null || str.isEmpty();
    }

    public static void closeKeyboard(Activity activity)
    {
        if (activity == null)
        {
            return;
        }

        // Hides the keyboard using the decor view's window token, so it works regardless of which
        // view in the window has focus; a null activity is ignored.
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void openKeyboard(EditText editText)
    {
        if (editText == null)
        {
            return;
        }

        InputMethodManager inputManager =
                (InputMethodManager) editText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * Shallow copy into a new ArrayList: the Integer elements are shared, but adding or removing
     * on one list does not change the other. A null list throws.
     */
    public static List<Integer> copyList(List<Integer> ls)
    {
        List<Integer> results = new ArrayList<Integer>();
        for (int i = 0; i < ls.size(); i++)
        {
            results.add(ls.get(i));
        }
        return results;
    }

    public static boolean isListEmpty(List<Integer> results)
    {
        return results == null || results.isEmpty();
    }

    /**
     * 计算百分比(不保留小数)
     */
    public static String getPercent(int paramInt1, int paramInt2)
    {
        // Multiplying by 1.0D first forces double division, so 1 and 3 give 0.333 instead of
        // integer 0. The "0%" pattern multiplies by 100 and drops decimals with half-even
        // rounding: 1/8 = 12.5% prints "12%", and 3/8 = 37.5% prints "38%".
        double d = 1.0D * paramInt1 / paramInt2;
        return new DecimalFormat("0%").format(d);
    }

    /**
     * Returns whole years when at least one; for a birth under a year ago returns minus the number
     * of months; otherwise 0, including a birth later than now. Calendar months are 0-based, but
     * only differences between them are used.
     */
    public static int getAgeByBirthday(long timeInMillis)
    {
        int age = 0;
        Calendar timeNow = Calendar.getInstance();
        int yearNow = timeNow.get(Calendar.YEAR);
        int monthNow = timeNow.get(Calendar.MONTH);
        int dayNow = timeNow.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused, so today's fields must be read before it is moved to the
        // birth time.
        timeNow.setTimeInMillis(timeInMillis);
        int year = timeNow.get(Calendar.YEAR);
        int month = timeNow.get(Calendar.MONTH);
        int day = timeNow.get(Calendar.DAY_OF_MONTH);

        // Packs each date into yyyyMMdd as an int, with year weighted 10000, month 100 and day 1.
        // Day adds at most 31, so it never outweighs one month. Example: now year Y month 2 day
        // 10, birth Y-24 month 4 day 20 gives 239790, divided down to 23.
        age = ((yearNow * 10000 + monthNow * 100 + dayNow)
                - (year * 10000 + month * 100 + day)) / 10000;
        if (age > 0)
        {
            return age;
        }
        // Under one year: now month 2 with birth last year in month 5 gives -(12 + 2 - 5) = -9;
        // same year, now month 5 and birth month 2 gives -3; a birth in the current month falls
        // through to 0.
        if (age == 0)
        {
            // 不满一岁时以负数返回月数
            if (yearNow > year)
            {
                return -(12 + monthNow - month);
            }
            else if (monthNow > month)
            {
                return -(monthNow - month);
            }
        }
        return 0;
    }

    /**
     * Pixels per millimetre on the vertical axis: ydpi is pixels per inch and an inch is 25.4 mm,
     * so ydpi 320 gives about 12.6.
     */
    public static float getPxOfmm(Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;

        float screenPxWidth = ydpi / 25.4f;
        return screenPxWidth;
    }

    public static String formatStr(String string)
    {
        // Gives "" for anything isStringEmpty rejects, the text "null" included, and the input
        // unchanged otherwise.
        return isStringEmpty(string) ? "" : string;
    }

    public static boolean isStringEmpty(String string)
    {
        // True for null, "" and the four-character text "null".
        return TextUtils.isEmpty(string) || TextUtils.equals("null", String.valueOf(string));
    }

    /**
     * Opening HTML font tag in the same colour as RED_COLOR; it carries no closing tag, so text
     * built with it needs a matching "</font>".
     */
    public static final String RED_PREFIX = "<font color=\"#ff0066\">";

    public static final String RED_COLOR = "#ff0066";

    /**
     * Decodes a raw resource as RGB_565, two bytes per pixel instead of four for ARGB_8888, so the
     * image takes half the memory and drops any alpha channel. The finally block closes the stream
     * whether decoding returns or throws.
     */
    public static Bitmap readBitMap(Context context, int resId)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try
        {
            return BitmapFactory.decodeStream(is, null, opt);
        }
        finally
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式身份证
     */
    public static String formatIdCardNo(String string)
    {
        // Null or empty gives null, not "". Otherwise the first four characters are kept and a
        // fixed fourteen asterisks appended, so "1234567890" gives "1234**************"; four or
        // fewer characters are kept whole.
        if (TextUtils.isEmpty(string))
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        buffer.append(string.length() > 4 ? string.substring(0, 4) : string);
        buffer.append("**************");

        return buffer.toString();
    }

    /**
     * 格式个人真实姓名
     */
    public static String formatRealname(String string)
    {
        // Keeps only the first character plus four asterisks, so any longer name becomes five
        // characters; null or empty gives null.
        if (TextUtils.isEmpty(string))
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        buffer.append(string.length() > 1 ? string.substring(0, 1) : string);
        buffer.append("****");
        return buffer.toString();
    }

    public static boolean hasMorePage(int page, int pageSize, int total)
    {
        // True while the items covered so far are fewer than total: page 2 of size 10 with total
        // 25 gives 20 < 25, true; page 3 gives 30, false.
        if (page * pageSize < total)
        {
            return true;
        }
        return false;
    }

    public static String getUuid()
    {
        // 32 lowercase hex characters: a random UUID with its four hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 检测网络是否连接
     */
    public static boolean isNetConnect(Context context)
    {
        // Any exception from the service lookup makes the result false, as does a missing service
        // or no active network.
        try
        {
            ConnectivityManager connectivity = (ConnectivityManager) (context
                    .getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivity != null)
            {
                // 获取当前活动网络信息
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected())
                {
                    if (info.getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * 格式用户名
     */
    public static String formatUsername(String string)
    {
        // Keeps the first two characters plus four asterisks; names of one or two characters are
        // kept whole before the asterisks. Null or empty gives null.
        if (TextUtils.isEmpty(string))
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        buffer.append(string.length() > 2 ? string.substring(0, 2) : string);
        buffer.append("****");
        return buffer.toString();
    }

    public static String formatMail(String string)
    {

        if (TextUtils.isEmpty(string))
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        buffer.append(string.substring(0, string.lastIndexOf("@")));
        buffer.append("****");
        return buffer.toString();
    }

    public static String formatMailNoAccount(String string)
    {

        if (TextUtils.isEmpty(string))
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        buffer.append(string.substring(0, 2));
        buffer.append("****");
        buffer.append(string.substring(string.lastIndexOf("@"), string.length()));
        return buffer.toString();
    }

    /**
     * 设置提现状态文字及颜色
     */
    public static void setDrawMoneyStater(TextView mTvDrawmoneyState, String state)
    {

        // The text is the state as given; one state literal colours it red, a second blue, and
        // every other value black.
        mTvDrawmoneyState.setText(state);
        mTvDrawmoneyState
                .setTextColor("驳回".equals(state) ? Color.RED : ("正在转账中".equals(state) ? Color.BLUE
                        : Color.BLACK));
    }

    /**
     * 设置订单状态显示颜色
     */
    public static void setOrderStateLabel(String state, TextView mTvDrawmoneyState)
    {

        // Picks one of four opaque ARGB colours: a blue for the first state literal, a green for
        // either of the next two, a grey for any of the next three, and a dark grey for anything
        // else, null included. Only the colour changes.
        mTvDrawmoneyState
                .setTextColor("待处理".equals(state) ? 0xff2065c2
                        : ("招募中"
                                .equals(state) || "进行中".equals(
                                state)) ? 0xff2bba3a
                        : ("已流产".equals(state) || "购买失败".equals(state) || "已撤单"
                                .equals(state)) ? 0xff939393 : 0xff333333);
    }

    public static String isDXDS(int a, int b)
    {
        // For each digit, above 4 picks the first size label and otherwise the second, then even
        // picks one parity label and odd the other; the pairs are joined by a space, so 7 and 2
        // give "大单 小双". Negative odd values give -1 from % 2 and count as odd.
        StringBuffer buffer = new StringBuffer();
        buffer.append(a > 4 ? "大" : "小");
        buffer.append(a % 2 == 0 ? "双" : "单");
        buffer.append(" ");
        buffer.append(b > 4 ? "大" : "小");
        buffer.append(b % 2 == 0 ? "双" : "单");
        return buffer.toString();
    }

    public static String isZsOrZl(int a, int b, int c)
    {
        // First label when all three digits match, second when all differ, third when exactly two
        // match, as with 1, 1, 3.
        return (a == b && b == c) ? "豹子" : ((a != b && b != c && a != c) ? "组六" : "组三");
    }

    public static String getDxdsText(int text)
    {
        StringBuffer buffer = new StringBuffer();
        // Codes 0 to 3 map to one label each; any other code leaves the buffer empty and returns
        // "".
        switch (text)
        {
            case 0:
                buffer.append("大");
                break;
            case 1:
                buffer.append("小");
                break;
            case 2:
                buffer.append("单");
                break;
            case 3:
                buffer.append("双");
                break;
        }
        return buffer.toString();
    }

    public static String formatMoney(double money)
    {
        try
        {
            // Two decimals with half-even rounding: 2 gives "2.00" and 3.14159 gives "3.14". The
            // catch returns "0.00" if formatting throws.
            return new DecimalFormat("0.00").format(money);
        }
        catch (Exception e)
        {
            return "0.00";
        }
    }

    public static double roundedByScale(double value, int scale)
    {
        // new BigDecimal(double) keeps the double's exact binary value, so half-up applies to
        // that: 2.675 is stored slightly below and gives 2.67 at scale 2, while 2.5 gives 3 at
        // scale 0.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Bitmap getLoacalBitmap(String url)
    {
        // Treats url as a local file path; a missing or unreadable file gives null, and
        // decodeStream also returns null for data it cannot decode.
        try
        {
            FileInputStream fis = new FileInputStream(url);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            return bitmap;
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public static String createBptag(int length)
    {
        // Current milliseconds as decimal text, padded with random letters and digits up to
        // length: a 13-character time with length 20 gets seven random characters. When length is
        // not above the time text, or exceeds it by more than 36, nothing is added and the result
        // is the time alone.
        String string = System.currentTimeMillis() + "";
        StringBuffer bptagBuffer = new StringBuffer(string);
        bptagBuffer.append(getRandomString(length - string.length()));
        return bptagBuffer.toString();
    }

    /**
     * 生成随机数字和字母字符串
     */
    public static String getRandomString(int length)
    { // length表示生成字符串的长度
        // Over 36 returns "" at once; zero or negative length skips the loop and also gives "".
        // Characters are drawn independently, repeats allowed, from 26 lowercase letters and 10
        // digits.
        if (length > 36)
        {
            return "";
        }
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String formatPhoneNumber(String phoneNumber)
    {
        if (TextUtils.isEmpty(phoneNumber))
        {
            return null;
        }

        // Under eight characters the number is returned unmasked; otherwise the first three and
        // last four characters surround four asterisks, so "12345678901" gives "123****8901". Null
        // or empty gives null.
        int length = phoneNumber.length();
        if (length < 8)
        {
            return phoneNumber;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(phoneNumber.substring(0, 3));
        buffer.append("****");
        buffer.append(phoneNumber.substring(length - 4, length));
        return buffer.toString();
    }

    /**
     * 格式账号码
     */

    public static String formatIdBankNo(String string)
    {
        if (TextUtils.isEmpty(string))
        {
            return null;
        }

        StringBuffer buffer = new StringBuffer();
        int length = string.length();
        // Over 11 characters the output keeps the input length, with length minus 8 asterisks
        // between the first and last four: 16 digits give 4 + 8 stars + 4. From 9 to 11 it always
        // uses four asterisks, so 9 characters become 12. At 8 or fewer only the first four, or
        // all if four or fewer, are kept before four asterisks.
        if (length > 11)
        {
            buffer.append(string.substring(0, 4));
            for (int i = 0; i < length - 8; i++)
            {
                buffer.append("*");
            }
            buffer.append(string.substring(length - 4, length));
        }
        else if (length > 8)
        {
            buffer.append(string.substring(0, 4));
            buffer.append("****");
            buffer.append(string.substring(length - 4, length));
        }
        else
        {
            buffer.append(length > 4 ? string.substring(0, 4) : string);
            buffer.append("****");
        }
        return buffer.toString();
    }

    /**
     * Fills the bitmap with backgroundColor, then draws width / gap vertical and height / gap
     * horizontal lines from 0: width 100 with gap 30 gives lines at x 0, 30 and 60 but none at 90.
     * gap must be positive, since integer division by zero throws.
     */
    public static Bitmap drawGridBackground(int gap, int height, int width, int backgroundColor, int lineColor)
    {
        Bitmap mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mbitmap);
        Paint paint = new Paint();

        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setAntiAlias(true);

        paint.setColor(lineColor);
        for (int i = 0; i < width / gap; i++)
        {
            canvas.drawLine(i* gap, 0, i* gap, height, paint);
        }

        for (int i = 0; i < height / gap; i++)
        {
            canvas.drawLine(0, i* gap, width, i* gap, paint);
        }
        return mbitmap;
    }

}
