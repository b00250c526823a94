package com.dorrerio.heart.partner.utils;

import android.content.Context;
import android.os.Environment;

import com.dorrerio.heart.partner.R;

import java.io.File;

public class ViewBitmapUtils {

    /**
     * The gallery folder pictures are saved to (the app's folder in the shared Pictures), made if
     * missing.
     */
    public static String getSavePath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
