/*
 * Describes one HTTP request, copied field by field from a RequestBuilder. The builder collects
 * settings through chained setters that each return the builder, and the constructor then takes a
 * snapshot of them. The maps and the array are shared with the builder, not copied.
 */
package com.draralor.network.bean;

import com.draralor.network.callback.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * One HTTP request as NetworkRequester sends it. The url is a string resource (urlId) formatted
 * with urlParams and put behind the base address chosen by reqHost (0: the SDK server).
 */
public class Request {

    /**
     * 1 GET, 2 POST, 3 PUT, 4 DELETE
     */
    private int requestType;
    private int urlId;
    private String[] urlParams;
    private int reqHost;
    private Map<String, String> param;
    private Map<String, String> headers;
    private Map<String, List<String>> uploadFiles;
    private boolean isGZIP;
    /**
     * Set from the builder but has no getter, so it can only be read inside this class.
     */
    private boolean isTimeout;
    private int connectionId;
    private ResponseCallback httpResponseListener;

    /**
     * Reads each field straight from the builder. Later setter calls on that builder do not change
     * this Request, but changes inside a shared map do.
     */
    public Request(RequestBuilder builder) {
        this.requestType = builder.requestType;
        this.urlId = builder.urlId;
        this.urlParams = builder.urlParams;
        this.reqHost = builder.reqHost;
        this.param = builder.param;
        this.headers = builder.headers;
        this.uploadFiles = builder.uploadFiles;
        this.isGZIP = builder.isGZIP;
        this.isTimeout = builder.isTimeout;
        this.connectionId = builder.connectionId;
        this.httpResponseListener = builder.httpResponseListener;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getUrlId() {
        return urlId;
    }

    public String[] getUrlParams() {
        return urlParams;
    }

    public int getReqHost() {
        return reqHost;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, List<String>> getUploadFiles() {
        return uploadFiles;
    }

    public boolean isGZIP() {
        return isGZIP;
    }

    public int getConnectionId() {
        return connectionId;
    }

    public ResponseCallback getHttpResponseListener() {
        return httpResponseListener;
    }

    /**
     * There are only six setters. reqHost, headers, uploadFiles, isGZIP and connectionId keep
     * their defaults of 0, null and false, so every built Request has reqHost 0, the SDK server.
     */
    public static class RequestBuilder {
        /**
         * Defaults to 1, which the requestType comment maps to GET, so a builder without
         * setRequestType makes a GET.
         */
        private int requestType = 1;
        private int urlId;
        private String[] urlParams;
        private int reqHost;
        private Map<String, String> param;
        private Map<String, String> headers;
        private Map<String, List<String>> uploadFiles;
        private boolean isGZIP;
        private boolean isTimeout;
        private int connectionId;
        private ResponseCallback httpResponseListener;

        public RequestBuilder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public RequestBuilder setUrlId(int urlId) {
            this.urlId = urlId;
            return this;
        }

        /**
         * Because this is varargs, setUrlParams() with no arguments stores an empty array rather
         * than null.
         */
        public RequestBuilder setUrlParams(String... urlParams) {
            this.urlParams = urlParams;
            return this;
        }

        public RequestBuilder setParam(Map<String, String> param) {
            this.param = param;
            return this;
        }

        public RequestBuilder setIsTimeout(boolean isTimeout) {
            this.isTimeout = isTimeout;
            return this;
        }

        public RequestBuilder setHttpResponseListener(ResponseCallback httpResponseListener) {
            this.httpResponseListener = httpResponseListener;
            return this;
        }
    }
}
