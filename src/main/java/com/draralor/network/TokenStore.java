/*
 * Keeps the session token in preferences under one key; NetworkRequester saves it from vtoken
 * response headers and sends it on later requests.
 */
package com.draralor.network;

import com.draralor.utils.PreferenceUtils;

/**
 * 存储token
 */
public class TokenStore {
    private static final String KEY_TOKEN = "token";

    public static String getToken() {
        return PreferenceUtils.getString(KEY_TOKEN);
    }

    public static void saveToken(String token) {
        PreferenceUtils.putString(KEY_TOKEN, token);
    }
}
