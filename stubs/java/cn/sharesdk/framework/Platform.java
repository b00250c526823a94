/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform). No sharing platform (WeChat)
 * is installed here, so share() only logs that nothing was sent, and showUser() signs in a local
 * stand-in account of this installation (one id per run, its name and no avatar).
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;

    private static final String LOCAL_USER_ID = "wx_" + UUID.randomUUID().toString().replace("-", "");

    private PlatformActionListener listener;
    private PlatformDb db;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Signs in the local account (the account given when account is null) and reports it.
     */
    public void showUser(String account) {
        db = new PlatformDb(account == null ? LOCAL_USER_ID : account, "微信用户", "");
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("openid", db.getUserId());
            res.put("nickname", db.getUserName());
            listener.onComplete(this, 8, res);
        }
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", getName() + " is not available; the share \"" + params.title + "\" was not sent");
    }

    public static class ShareParams {
        private int shareType;
        private Bitmap imageData;
        private String title;
        private String text;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
