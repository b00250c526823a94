package com.dorrerio.heart.partner.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded document (a report PDF and the like) in an app that shows its type.
 */
public class OpenDocumentsUtils {
    private static OpenDocumentsUtils sInstance;

    public static synchronized OpenDocumentsUtils getInstance() {
        if (sInstance == null)
            sInstance = new OpenDocumentsUtils();
        return sInstance;
    }

    /**
     * The file's type comes from suffix (without the dot); the file is shared through the app's
     * FileProvider ("<package>.provider").
     */
    public void openFile(Context context, File file, String suffix) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, TextUtils.isEmpty(type) ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The text after the last dot of the file name, in lower case; empty when there is none.
     */
    public String getFileSuffix(String path) {
        if (path == null)
            return "";
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
