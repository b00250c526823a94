/*
 * Sends one HTTP call per Request through OkHttp and reports the outcome to the request's
 * ResponseCallback. sendRequest checks connectivity, then builds the URL, headers and multipart
 * body, picks the method from the request type and enqueues the call on either a fresh gzip client
 * or the injected one. The OkHttp callbacks classify transport failures and non-200 codes. On a
 * 200 reply they store any vtoken header in TokenStore, where later buildHeaders calls read it,
 * and parse the body in handleResponse. Every result reaches the callback through the shared
 * Handler, with the request's urlId and connectionId.
 */
package com.draralor.network;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;

import com.draralor.network.callback.ResponseCallback;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.network.bean.Request;
import com.draralor.network.state.NetworkStateHelper;
import com.draralor.sdk.DraraLorBase;
import com.draralor.utils.DeviceUtils;
import com.draralor.utils.JsonParseUtil;
import com.draralor.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds HTTP requests with OkHttp, sends them and reports results or classified errors
 * to the request's listener on the main thread.
 */
public final class NetworkRequester {

    private final static String TAG = NetworkRequester.class.getSimpleName();

    /**
     * Supplies the device id for headers and the localized message strings for each OkHttpError.
     */
    private Context context;

    /**
     * Cached in the constructor; buildUrl resolves each request's urlId against it.
     */
    private Resources resources;

    /**
     * Used for every request whose isGZIP flag is false.
     */
    private OkHttpClient httpClient;

    private static long defaultTimeoutMs = 20 * 1000L;

    private static long defaultReadTimeoutMs = 20 * 1000L;

    private static int pendingFlag = 1;

    public static int retryCount = 3;

    /**
     * Created without a Looper, so it binds to the Looper of the thread that constructs this
     * object, and every result is posted there; constructing on a thread with no Looper throws.
     */
    private Handler handler = new Handler();

    public NetworkRequester(Context context, OkHttpClient okHttpClient) {
        this.context = context;
        this.httpClient = okHttpClient;
        resources = context.getResources();
    }

    /**
     * 设置请求头
     *
     * @param request
     * @param url
     * @return
     */
    private Headers buildHeaders(Request request, String url) {
        // Headers are added in a fixed order: keep-alive, an identity header, appkey, then the
        // request's own. Headers.Builder.add appends, so a request header with a name used here
        // adds a second value rather than replacing the first.
        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add("connection", "keep-alive");
        // A plain substring test on the full resolved URL, so any URL containing "login" or
        // "regist" (e.g. .../user/register) sends the device id as did and never the saved token;
        // other URLs send vtoken only when TokenStore holds a non-empty value.
        if (url.contains("login") || url.contains("regist")) {
            String deviceId = DeviceUtils.getDeviceId(context);
            headerBuilder.add("did", deviceId);
        } else if (!TextUtils.isEmpty(TokenStore.getToken())) {
            headerBuilder.add("vtoken", TokenStore.getToken());
        }

        // Read from the singleton on every call; a null or empty key leaves the header out.
        String appKey = DraraLorBase.getInstance().appkey;
        if (!TextUtils.isEmpty(appKey)) {
            headerBuilder.add("appkey", appKey);
        }

        Map<String, String> headers = request.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                // Null values are skipped because Headers.Builder.add rejects them; a name or
                // value with characters OkHttp refuses throws, and the catch in sendRequest
                // reports NET_DATA_GENERATE_ERROR.
                if (value != null) {
                    headerBuilder.add(key, value);
                }
            }
        }
        return headerBuilder.build();
    }

    /**
     * Creates a new client with 10 second timeouts and the gzip interceptor.
     *
     * @return OkHttpClient
     */
    public OkHttpClient createClient() {
        // Every call builds an independent client with its own connection pool; sendRequest calls
        // this once per GZIP request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(new GzipInterceptor());
        OkHttpClient okHttpClient = builder.build();
        return okHttpClient;
    }

    /**
     * Only enqueues the call and returns before any network work; the outcome is later posted to
     * the request's callback by notifyError or handleResponse.
     */
    public void sendRequest(final Request request) {
        // With no network nothing is built or sent; NET_CONNECT_ERROR is posted straight away.
        if (NetworkStateHelper.NetworkType.NETWORK_NO == NetworkStateHelper.getNetworkType()) {
            notifyError(OkHttpError.NET_CONNECT_ERROR, request, new OkHttpError(OkHttpError.NET_CONNECT_ERROR,
                    OkHttpError.getStringResIdByErrorType(context, OkHttpError.NET_CONNECT_ERROR), null));
        } else {
            String completeUrl = buildUrl(request);
            try {
                Headers headers = buildHeaders(request, completeUrl);
                // Null when the request has no non-null params and no upload files; GET never uses
                // it.
                RequestBody body = buildBody(request);
                okhttp3.Request httpRequest = null;
                // request types: 1 GET, 2 POST, 3 PUT, 4 DELETE
                switch (request.getRequestType()) {
                    case 1: {
                        httpRequest = new okhttp3.Request.Builder()
                                .url(completeUrl)
                                .headers(headers)
                                .build();
                        break;
                    }
                    // OkHttp rejects a null body for POST and PUT, so a request with no params or
                    // files is sent with an empty body.
                    case 2: {
                        httpRequest = new okhttp3.Request.Builder()
                                .url(completeUrl)
                                .headers(headers)
                                .post(body != null ? body : RequestBody.create((MediaType) null, new byte[0]))
                                .build();
                        break;
                    }
                    case 3: {
                        httpRequest = new okhttp3.Request.Builder()
                                .url(completeUrl)
                                .headers(headers)
                                .put(body != null ? body : RequestBody.create((MediaType) null, new byte[0]))
                                .build();
                        break;
                    }
                    case 4: {
                        // The bodiless delete() form is used when there is nothing to send.
                        if (body != null) {
                            httpRequest = new okhttp3.Request.Builder()
                                    .url(completeUrl)
                                    .headers(headers)
                                    .delete(body)
                                    .build();
                        } else {
                            httpRequest = new okhttp3.Request.Builder()
                                    .url(completeUrl)
                                    .headers(headers)
                                    .delete()
                                    .build();
                        }
                        break;
                    }

                    default:
                        break;
                }
                // GZIP requests go through a newly created client carrying the GzipInterceptor;
                // all others use httpClient and its own settings.
                if (request.isGZIP()) {
                    createClient().newCall(httpRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // ConnectException becomes 1001 and SocketTimeoutException becomes
                            // NET_TIME_OUT; any other IOException is posted at once with the
                            // NET_UNKNOW_ERROR built above.
                            int errType = OkHttpError.NET_UNKNOW_ERROR;
                            OkHttpError okHttpError = new OkHttpError(errType, OkHttpError.getStringResIdByErrorType(context, errType), null);
                            if (e instanceof ConnectException) {
                                errType = 1001;
                                okHttpError = new OkHttpError(errType, OkHttpError.getStringResIdByErrorType(context, errType), null);
                            } else if (e instanceof SocketTimeoutException) {
                                errType = OkHttpError.NET_TIME_OUT;
                                okHttpError = new OkHttpError(errType, OkHttpError.getStringResIdByErrorType(context, errType), null);
                            } else {
                                notifyError(OkHttpError.NET_UNKNOW_ERROR, request, okHttpError);
                                return;
                            }
                            notifyError(errType, request, okHttpError);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            int responseCode = response.code();
                            // Only status 200 counts as success; a 201 or 204, for example, falls
                            // to the default case below and is reported as
                            // NET_SERVER_RESPONSE_NOT_200.
                            if (responseCode == 200) {
                                // Stored before parsing, so the token is kept even if
                                // handleResponse then fails with 1008.
                                saveToken(response);
                                // The callback inside handleResponse is posted through the
                                // handler, not run on the OkHttp thread.
                                handleResponse(response, request);
                            } else {
                                OkHttpError okHttpError;
                                int errorType;
                                // 404 and 500 get their own types and every other status shares
                                // one; the error carries the unread ResponseBody as its data.
                                switch (responseCode) {
                                    case 404:
                                        errorType = OkHttpError.NET_NOT_FUND_404;
                                        okHttpError = new OkHttpError(errorType, OkHttpError.getStringResIdByErrorType(context, errorType), response.body());
                                        break;

                                    case 500:
                                        errorType = OkHttpError.NET_SERVER_ERROR_500;
                                        okHttpError = new OkHttpError(errorType, OkHttpError.getStringResIdByErrorType(context, errorType), response.body());
                                        break;

                                    default:
                                        errorType = OkHttpError.NET_SERVER_RESPONSE_NOT_200;
                                        okHttpError = new OkHttpError(OkHttpError.NET_SERVER_RESPONSE_NOT_200, OkHttpError.getStringResIdByErrorType(context, errorType), response.body());
                                        break;
                                }
                                notifyError(errorType, request, okHttpError);
                            }
                        }
                    });
                } else {
                    httpClient.newCall(httpRequest).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Same classification as the GZIP branch; the two copies must be
                            // changed together.
                            int errType = OkHttpError.NET_UNKNOW_ERROR;
                            OkHttpError okHttpError = new OkHttpError(errType, OkHttpError.getStringResIdByErrorType(context, errType), null);
                            if (e instanceof ConnectException) {
                                errType = 1001;
                                okHttpError = new OkHttpError(errType, OkHttpError.getStringResIdByErrorType(context, errType), null);
                            } else if (e instanceof SocketTimeoutException) {
                                errType = OkHttpError.NET_TIME_OUT;
                                okHttpError = new OkHttpError(errType, OkHttpError.getStringResIdByErrorType(context, errType), null);
                            } else {
                                notifyError(OkHttpError.NET_UNKNOW_ERROR, request, okHttpError);
                                return;
                            }
                            notifyError(errType, request, okHttpError);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            int responseCode = response.code();
                            if (responseCode == 200) {
                                saveToken(response);
                                handleResponse(response, request);
                            } else {
                                OkHttpError okHttpError;
                                int errorType;
                                switch (responseCode) {
                                    case 404:
                                        errorType = OkHttpError.NET_NOT_FUND_404;
                                        okHttpError = new OkHttpError(errorType, OkHttpError.getStringResIdByErrorType(context, errorType), response.body());
                                        break;

                                    case 500:
                                        errorType = OkHttpError.NET_SERVER_ERROR_500;
                                        okHttpError = new OkHttpError(errorType, OkHttpError.getStringResIdByErrorType(context, errorType), response.body());
                                        break;

                                    default:
                                        errorType = OkHttpError.NET_SERVER_RESPONSE_NOT_200;
                                        okHttpError = new OkHttpError(OkHttpError.NET_SERVER_RESPONSE_NOT_200, OkHttpError.getStringResIdByErrorType(context, errorType), response.body());
                                        break;
                                }
                                notifyError(errorType, request, okHttpError);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Reached when building headers, body or the OkHttp request throws, e.g. for a
                // header value containing a newline; nothing is enqueued.
                e.printStackTrace();
                notifyError(OkHttpError.NET_DATA_GENERATE_ERROR, request, new OkHttpError(OkHttpError.NET_DATA_GENERATE_ERROR,
                        OkHttpError.getStringResIdByErrorType(context, OkHttpError.NET_DATA_GENERATE_ERROR), null));
            }
        }
    }

    /**
     * 拿到token并保存
     *
     * @param response
     */
    private static void saveToken(Response response) {
        // An absent or empty header leaves the stored token unchanged, so the last token received
        // stays in use until a response carries a new one.
        String token = response.header("vtoken");
        if (!TextUtils.isEmpty(token)) {
            TokenStore.saveToken(token);
        }
    }

    /**
     * The callback is looked up inside run(), so it is the one the request holds at delivery time;
     * a null callback drops the error. errorCode is the result code passed and also sits inside
     * error.
     */
    private void notifyError(final int errorCode, final Request request, final OkHttpError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ResponseCallback listener = request.getHttpResponseListener();
                if (listener != null) {
                    listener.onResult(errorCode, error, request.getUrlId(), request.getConnectionId());
                }
            }
        });

    }


    private String buildUrl(Request request) {
        // The URL is a string resource formatted with the params, e.g. "user/%1$s" with {"42"}
        // gives "user/42"; a base is then prefixed unless it starts with http, and encoding runs
        // last over the whole string.
        String urlResolved = UrlHelper.getLocalizedString(resources, request.getUrlId(), request.getUrlParams());
        urlResolved = UrlHelper.resolveUrl(urlResolved, request.getReqHost());
        LOG.i(TAG, "begin request:" + urlResolved);
        return UrlHelper.encodeUrl(urlResolved);
    }


    /**
     * 构建body
     *
     * @param request
     * @return
     */
    private RequestBody buildBody(Request request) {
        // Always multipart/form-data, even for plain key/value params. hasNotBody stays true until
        // a non-null param or a file path is added; if none is, null is returned and sendRequest
        // picks an empty or absent body.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        boolean hasNotBody = true;
        Map<String, String> params = request.getParam();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    hasNotBody = false;
                    multipartBuilder.addFormDataPart(key, value);
                }
            }
        }
        Map<String, List<String>> mapPaths = request.getUploadFiles();
        if (mapPaths != null && !mapPaths.isEmpty()) {
            LOG.i(TAG, "post send uploadFiles:" + mapPaths);
            for (String filekeyName : (Set<String>) mapPaths.keySet()) {
                List<String> paths = mapPaths.get(filekeyName);
                // Each path becomes one part under its key, using the file's name; OkHttp reads
                // the file only when writing the request. A key mapped to a null list throws,
                // which sendRequest reports as NET_DATA_GENERATE_ERROR.
                for (String path : paths) {
                    hasNotBody = false;
                    File file = new File(path);
                    RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    multipartBuilder.addFormDataPart(filekeyName, file.getName(), body);
                }
            }
        }

        if (hasNotBody) {
            return null;
        }
        MultipartBody multipartBody = multipartBuilder.build();
        return multipartBody;
    }

    /**
     * Runs on the OkHttp callback thread and consumes the body, so it can be read only once. The
     * JSON envelope's code decides the result: 0 posts the parsed response itself, any other code
     * posts an OkHttpError built from that code, msg and data. E.g. {"code":3,"msg":"bad"} gives
     * onResult(3, OkHttpError(3, "bad", data), urlId, connectionId).
     */
    protected void handleResponse(Response response, final Request request) {
        try {
            String bodyString = response.body().string();
            final BaseNetResponse baseNetResponse = (JsonParseUtil.fromJson(bodyString, BaseNetResponse.class));
            final ResponseCallback responseCallback = request.getHttpResponseListener();
            if (null == responseCallback) {
                return;
            }
            // If parsing yields null, getCode throws here and the catch reports 1008.
            if (baseNetResponse.getCode() == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseCallback.onResult(baseNetResponse.getCode(), baseNetResponse, request.getUrlId(), request.getConnectionId());
                    }
                });
            } else {
                final OkHttpError okHttpError = new OkHttpError(baseNetResponse.getCode(), baseNetResponse.getMsg(), baseNetResponse.getData());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseCallback.onResult(baseNetResponse.getCode(), okHttpError, request.getUrlId(), request.getConnectionId());
                    }
                });
            }
        } catch (Exception exception) {
            // Unreadable or malformed bodies end here as 1008, which is also the result code
            // passed.
            notifyError(1008, request, new OkHttpError(1008, OkHttpError.getStringResIdByErrorType(context, 1008), null));
        }
    }
}
