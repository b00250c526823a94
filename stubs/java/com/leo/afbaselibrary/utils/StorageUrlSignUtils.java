/*
 * Stand-in for com.leo.afbaselibrary.utils.StorageUrlSignUtils of the base library
 * com.leo.afbaselibrary (no public artifact): signs download URLs of private Aliyun OSS objects.
 * A URL on an OSS host ("<bucket>.<endpoint>/<key>", endpoint under aliyuncs.com) is signed with
 * the OSSClient that the registered OssClientTokenProvider gives for its endpoint; any other URL
 * (such as the stand-in storage on this machine) is returned as it is. Storage counts as Aliyun
 * OSS once a provider is registered.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;

public class StorageUrlSignUtils {
    private static final String TAG = "StorageUrlSignUtils";
    private static final String OSS_DOMAIN = ".aliyuncs.com";
    private static final String DEFAULT_ENDPOINT = "oss-cn-shanghai.aliyuncs.com";
    /** Lifetime of a signed URL, in seconds. */
    private static final long SIGN_EXPIRE_SECONDS = 60 * 60;
    private static StorageUrlSignUtils instance;

    private OssClientTokenProvider provider;

    public static synchronized StorageUrlSignUtils getInstance() {
        if (instance == null) {
            instance = new StorageUrlSignUtils();
        }
        return instance;
    }

    public void setOssClientTokenProvider(OssClientTokenProvider provider) {
        this.provider = provider;
    }

    public boolean beAliOss() {
        return provider != null;
    }

    /**
     * Builds the client of the default endpoint ahead when storage is Aliyun OSS. Signing needs
     * nothing else: the provider's client fetches its credentials when it signs.
     */
    public void tryUrlSignInfo(Context context) {
        if (provider != null) {
            provider.getOssClient(DEFAULT_ENDPOINT);
        }
    }

    public String signUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || provider == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || !host.endsWith(OSS_DOMAIN) || path == null || path.length() <= 1) {
            return url;
        }
        int dot = host.indexOf('.');
        String bucket = host.substring(0, dot);
        String endpoint = host.substring(dot + 1);
        if (!endpoint.startsWith("oss-")) {
            return url;
        }
        OSSClient client = provider.getOssClient(endpoint);
        if (client == null) {
            return url;
        }
        try {
            return client.presignConstrainedObjectURL(bucket, path.substring(1), SIGN_EXPIRE_SECONDS);
        } catch (ClientException e) {
            Log.w(TAG, "could not sign " + url, e);
            return url;
        }
    }

    public interface OssClientTokenProvider {
        OSSClient getOssClient(String endpoint);
    }
}
