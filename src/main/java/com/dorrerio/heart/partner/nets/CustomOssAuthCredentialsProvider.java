package com.dorrerio.heart.partner.nets;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.OssUploadParams;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Credentials of the object storage: the temporary (STS) keys the backend hands out at
 * common/ossUploadParams. They are kept by DataSharedPreferences and asked for again when less
 * than Constants.StsSignTryInterval of their life is left.
 */
public class CustomOssAuthCredentialsProvider extends OSSFederationCredentialProvider {

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        OssUploadParams params = loadParams(Net.getInstance().getApi());
        return new OSSFederationToken(params.getAccessKeyId(), params.getAccessKeySecret(),
                params.getSecurityToken(), params.getExpiration());
    }

    /**
     * The saved parameters while they last, else new ones from the backend (then saved).
     */
    static OssUploadParams loadParams(NetApi api) throws ClientException {
        OssUploadParams saved = DataSharedPreferences.getStsInfo();
        if (saved != null && expiresAt(saved) - System.currentTimeMillis() > Constants.StsSignTryInterval)
            return saved;
        OssUploadParams params;
        try {
            params = api.ossUploadParams().blockingFirst();
        } catch (RuntimeException e) {
            throw new ClientException("no storage credentials: " + e.getMessage(), e);
        }
        if (Constants.OssAuth_LOG_PRINT)
            Logger.i("storage credentials until %s", params.getExpiration());
        DataSharedPreferences.saveStsInfo(params);
        return params;
    }

    /**
     * The expiry is UTC in the form 2019-01-01T10:00:00Z; one that can't be read counts as past.
     */
    private static long expiresAt(OssUploadParams params) {
        if (params.getExpiration() == null)
            return 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(params.getExpiration()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
