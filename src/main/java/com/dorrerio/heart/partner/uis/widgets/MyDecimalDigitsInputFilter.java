/*
 * Filters typing into unsigned decimal text and keeps at most digits places after the point (2
 * unless setDigits changes it). The base DigitsKeyListener first strips disallowed characters. The
 * result then passes checks for a leading point, a lone zero, and the number of decimal places.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MyDecimalDigitsInputFilter extends DigitsKeyListener{
        private static final String TAG = "DecimalDigitsInputFilter";

        private int digits = 2;

        public MyDecimalDigitsInputFilter() {
            super(false, true);
        }

        public MyDecimalDigitsInputFilter setDigits(int d) {
            digits = d;
            return this;
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            CharSequence out = super.filter(source, start, end, dest, dstart, dend);

            if (out != null) {
                source = out;
                start = 0;
                end = out.length();
            }

            int len = end - start;

            if (len == 0) {
                return source;
            }

            // 验证非数字或者小数点的情况
            if (source.toString().equals(".") && dstart == 0) {
                return "0.";
            }

            //验证重复输入
            if (!source.toString().equals(".") && dest.toString().equals("0")) {
                return "";
            }
            int dlen = dest.length();

            //验证输入的是否带小数
            for (int i = 0; i < dstart; i++) {
                if (dest.charAt(i) == '.') {
                    // Counts the places after the point once the edit is applied. Example: dest
                    // "3.1", digits 2, typing "4" at 3 gives 3 - 0 - 2 + 1 = 2, which is accepted;
                    // one more digit gives 3, which is rejected.
                    return (dlen - (dend - dstart) - (i + 1) + len <= digits) ? new SpannableStringBuilder(source, start, end) : "";
                }
            }

            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '.') {
                    // A typed point is rejected when the text after the insertion point, plus any
                    // source characters after the point, would exceed digits.
                    if ((dlen - dend + (end - (i + 1))) > digits)
                        return "";
                    else
                        break;
                }
            }


            return new SpannableStringBuilder(source, start, end);
        }
    }
