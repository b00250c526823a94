/*
 * Builds the items of the hour and minute wheels through one lazily created shared instance; each
 * call makes a fresh list of zero-padded two-digit texts, so a caller may change its list freely.
 */
package com.dorrerio.heart.partner.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Items of the hour and minute wheels: two-digit texts whose index is the value.
 */
public class FormatUtils {
    private static FormatUtils sInstance;

    public static synchronized FormatUtils getInstance() {
        if (sInstance == null)
            sInstance = new FormatUtils();
        return sInstance;
    }

    /**
     * "00" to "23".
     */
    public List<String> getDefaultHours() {
        return twoDigits(24);
    }

    /**
     * "00" to "59".
     */
    public List<String> getDefaultMinutes() {
        return twoDigits(60);
    }

    private static List<String> twoDigits(int count) {
        List<String> items = new ArrayList<>();
        // With count 60, i runs from 0 to 59 and "%02d" turns 7 into "07".
        for (int i = 0; i < count; i++)
            items.add(String.format(Locale.CHINA, "%02d", i));
        return items;
    }
}
