/*
 * Starts a local HTTP server on the host and port of the app's server_base_url string, answers
 * each request under /app/restapi/ with a JSON envelope picked by the path's ending, and records
 * each request's path and token header. Each test subscribes a Recorder to a call through Net's
 * API, or to a plain Observable, then checks what reached its callbacks and what the server saw.
 * Net is cleared after the server starts and again after each test.
 */
package com.dorrerio.heart.partner.nets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.OssUploadParams;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.HttpUrl;

/**
 * Requests through Net and CustomApiCallback against a local HTTP server, at the address that
 * the setting names, that answers with the backend's envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NetTest {
    private HttpServer server;
    /**
     * One entry per request: the path, then "token=" and the first token header, which reads
     * "null" when the request carried none.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        HttpUrl setting = HttpUrl.get(App.getContext().getString(R.string.server_base_url));
        // Binding to the setting's own host and port is what lets the app's unchanged base address
        // reach this server; a backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(setting.host(), setting.port()), 0);
        server.createContext("/app/restapi/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(path + " token=" + exchange.getRequestHeaders().getFirst("token"));
            String body;
            // A code of 0 carries data, 8002 carries pay data, and any other path, getVerifyCode
            // included, gets the 1002 error with null data.
            if (path.endsWith("/common/ossUploadParams"))
                body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"accessKeyId\":\"id1\",\"bucketName\":\"files\"}}";
            else if (path.endsWith("/user/boughtVip"))
                body = "{\"code\":8002,\"msg\":\"去支付\",\"data\":{\"payType\":\"ALIPAY\",\"sign\":\"order-1\"}}";
            else
                body = "{\"code\":1002,\"msg\":\"验证码错误\",\"data\":null}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length counts UTF-8 bytes, not characters, because each Chinese character in the
            // message takes three bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Net.getInstance().clear();
    }

    @After
    public void tearDown() {
        Net.getInstance().clear();
        server.stop(0);
    }

    /**
     * NetApi names this request by a fixed absolute address; it must reach the setting's server,
     * carry the saved token, and arrive unwrapped.
     */
    @Test
    public void successDataArrivesUnwrapped() {
        DataSharedPreferences.saveToken("tok-1");
        Recorder<OssUploadParams> recorder = new Recorder<>();
        Net.getInstance().getApi().ossUploadParams().subscribe(recorder);

        assertNull(recorder.error);
        assertEquals("id1", recorder.data.getAccessKeyId());
        assertEquals("files", recorder.data.getBucketName());
        // Exactly one request was made: the setting's base plus the API's path, with the saved
        // token in its header.
        assertEquals("[/app/restapi/common/ossUploadParams token=tok-1]", seen.toString());
    }

    @Test
    public void serverErrorCodeReachesOnResultErrorWithItsMessage() {
        Recorder<String> recorder = new Recorder<>();
        Net.getInstance().getApi().getVerifyCode("13800000000", "PHONECODE").subscribe(recorder);

        assertNull(recorder.data);
        assertEquals(1002, recorder.error.getCode());
        assertEquals("验证码错误", recorder.error.getDisplayMessage());
    }

    @Test
    public void payCodeCarriesTheOrder() {
        Recorder<PayResultEntity> recorder = new Recorder<>();
        Net.getInstance().getApi().boughtVip("ALIPAY", 1L).subscribe(recorder);

        assertTrue(recorder.error instanceof PayApiException);
        assertEquals(8002, recorder.error.getCode());
        // The 8002 code arrives as a PayApiException whose pay entity is read from the envelope's
        // data.
        assertEquals("order-1", ((PayApiException) recorder.error).getPayEntity().getSign());
    }

    @Test
    public void resultExceptionInOnResultNextReachesOnResultError() {
        Recorder<String> recorder = new Recorder<String>() {
            @Override
            protected void onResultNext(String data) {
                throw new ResultException(9001, "返回参数异常");
            }
        };
        // No request is made here: just("x") hands "x" to onResultNext, whose throw must be routed
        // to onResultError and end the subscription.
        Observable.just("x").subscribe(recorder);

        assertEquals(9001, recorder.error.getCode());
        assertEquals("返回参数异常", recorder.error.getDisplayMessage());
        assertTrue(recorder.isDisposed());
    }

    /**
     * Only the callback that ran sets its field; the other stays null, and the tests check that
     * null.
     */
    private static class Recorder<T> extends CustomApiCallback<T> {
        T data;
        ApiException error;

        @Override
        protected void onResultNext(T data) {
            this.data = data;
        }

        @Override
        protected void onResultError(ApiException ex) {
            error = ex;
        }
    }
}
