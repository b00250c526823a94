package com.dorrerio.heart.partner.nets;

import android.text.TextUtils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the Retrofit client of NetApi. Every request goes to the address of the setting
 * {@code server_base_url}: relative paths are resolved against it, and an absolute address NetApi
 * names is moved onto it (scheme, host, port and the NetApi.baseUrl path prefix). The saved token
 * is sent with each request in the {@code token} header. Answers are the envelope
 * {@code {code, msg, data}}: code 0 gives data; any other code fails the request with an
 * ApiException carrying the server's code and message, or a PayApiException with the order data
 * for the pay codes 8001 to 8003.
 */
public class Net {
    private static final String TOKEN_HEADER = "token";
    private static final int SUCCESS_CODE = 0;
    private static final int PAY_CODE_FIRST = 8001;
    private static final int PAY_CODE_LAST = 8003;
    private static Net sInstance;
    private NetApi mApi;

    public static synchronized Net getInstance() {
        if (sInstance == null)
            sInstance = new Net();
        return sInstance;
    }

    private Net() {
    }

    /**
     * Built on first use and again after clear().
     */
    public synchronized NetApi getApi() {
        if (mApi == null)
            mApi = createApi(getBaseUrl());
        return mApi;
    }

    /**
     * The saved sign-in token, read on each call so a token saved after sign-in is seen at once.
     * Empty when nobody is signed in.
     */
    public String getToken() {
        String token = DataSharedPreferences.getToken();
        return token == null ? "" : token;
    }

    /**
     * Drops the client, so the next getApi() starts afresh (on sign-out).
     */
    public synchronized void clear() {
        mApi = null;
    }

    /** The setting {@code server_base_url}. */
    private static String getBaseUrl() {
        return App.getContext().getString(R.string.server_base_url);
    }

    private NetApi createApi(String baseUrl) {
        final HttpUrl base = HttpUrl.get(baseUrl);
        final String fixedPrefix = HttpUrl.get(NetApi.baseUrl).encodedPath();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder()
                                .url(onBase(request.url(), base, fixedPrefix));
                        String token = getToken();
                        if (!TextUtils.isEmpty(token))
                            builder.header(TOKEN_HEADER, token);
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(new EnvelopeConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NetApi.class);
    }

    /**
     * An address on another scheme, host or port is moved onto the base; its path loses the
     * NetApi.baseUrl prefix in favour of the base's path.
     */
    static HttpUrl onBase(HttpUrl url, HttpUrl base, String fixedPrefix) {
        if (url.scheme().equals(base.scheme()) && url.host().equals(base.host()) && url.port() == base.port())
            return url;
        String path = url.encodedPath();
        if (path.startsWith(fixedPrefix))
            path = base.encodedPath() + path.substring(fixedPrefix.length());
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                .encodedPath(path).build();
    }

    /**
     * Reads the envelope and hands on its data as the type NetApi declares.
     */
    private static final class EnvelopeConverterFactory extends Converter.Factory {
        private final Gson gson;

        EnvelopeConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    try {
                        return unwrap(gson.fromJson(body.charStream(), JsonObject.class), type);
                    } finally {
                        body.close();
                    }
                }
            };
        }

        private Object unwrap(JsonObject envelope, Type type) {
            if (envelope == null || !envelope.has("code"))
                throw new JsonParseException("no answer envelope");
            int code = envelope.get("code").getAsInt();
            JsonElement msg = envelope.get("msg");
            JsonElement data = envelope.get("data");
            if (code != SUCCESS_CODE) {
                String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
                if (code >= PAY_CODE_FIRST && code <= PAY_CODE_LAST)
                    throw Net.<RuntimeException>raise(new PayApiException(code, message,
                            gson.fromJson(data, PayResultEntity.class)));
                throw Net.<RuntimeException>raise(new ApiException(code, message));
            }
            if (data == null || data.isJsonNull()) {
                // RxJava 2 emits no null: an empty text or JSON null stands for "no data".
                if (type == String.class)
                    return "";
                if (type == JsonElement.class)
                    return JsonNull.INSTANCE;
                return null;
            }
            if (type == String.class && !data.isJsonPrimitive())
                return data.toString();
            return gson.fromJson(data, type);
        }
    }

    /**
     * Throws the checked ApiException through Retrofit's converter, which may only throw
     * IOException, so subscribers receive the ApiException itself in onError.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E raise(Throwable e) throws E {
        throw (E) e;
    }
}
