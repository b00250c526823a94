package com.dorrerio.heart.partner.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.entities.AdvertisionEntity;

import java.io.File;

/**
 * Where the app keeps files it downloads for itself.
 */
public class PathUtils {

    /**
     * The local copy of the launch ad's picture: one file per picture address, so a new picture
     * is downloaded again. Null when the ad names no picture.
     */
    public static File getAdvertisionDownloadFile(AdvertisionEntity data) {
        if (data == null || TextUtils.isEmpty(data.getPicture()))
            return null;
        String name = Uri.parse(data.getPicture()).getLastPathSegment();
        File dir = new File(App.getContext().getFilesDir(), "advertision");
        return new File(dir, Integer.toHexString(data.getPicture().hashCode()) + (TextUtils.isEmpty(name) ? "" : "_" + name));
    }
}
