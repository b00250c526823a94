/*
 * Holds the OkHttp client settings: three timeouts, a cache and cache time, an interceptor list
 * and an SSL socket factory, all assembled through the nested Builder. Callers chain the Builder
 * setters and then call build(), which copies the builder's current field values into a new
 * config. The config has getters only, apart from the SSL factory, which can still be replaced
 * afterwards. Fields that are never set keep Java defaults, so the timeouts and cache time read 0
 * and the object fields read null.
 */
package com.draralor.network.bean;

import java.util.ArrayList;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;

public class OKHttpConfig {
    private long mConnectTimeout;
    private long mWriteTimeout;
    private long mReadTimeout;

    private long mCacheTime;
    private Cache mCache;
    private ArrayList<Interceptor> mInterceptors ;
    private SSLSocketFactory mSSLSocketFactory;
    private OKHttpConfig(Builder builder) {
        mConnectTimeout = builder.connectTimeout;
        mWriteTimeout = builder.writeTimeout;
        mReadTimeout = builder.readTimeout;
        mCacheTime = builder.cacheTime;
        mCache = builder.cache;
        // Only the list reference is copied, so the config and the builder share one list, and
        // later changes to that list show through both.
        mInterceptors = builder.mInterceptors;
        mSSLSocketFactory = builder.mSSLSocketFactory;
    }

    public Cache getCache() {
        return mCache;
    }

    public long getCacheTime() {
        return mCacheTime;
    }

    public long getConnectTimeout() {
        return mConnectTimeout;
    }

    public long getReadTimeout() {
        return mReadTimeout;
    }

    public long getWriteTimeout() {
        return mWriteTimeout;
    }

    public ArrayList<Interceptor> getmInterceptors() {
        return mInterceptors;
    }

    public SSLSocketFactory getmSSLSocketFactory() {
        return mSSLSocketFactory;
    }

    /**
     * The one mutator on the built config; it replaces only this instance's factory and leaves the
     * builder's value as it was.
     */
    public void setmSSLSocketFactory(SSLSocketFactory mSSLSocketFactory) {
        this.mSSLSocketFactory = mSSLSocketFactory;
    }

    public static class  Builder{

        private long connectTimeout;
        private long writeTimeout;
        private long readTimeout;

        private long cacheTime;
        private Cache cache;

        private ArrayList<Interceptor> mInterceptors ;
        private SSLSocketFactory mSSLSocketFactory;

        /**
         * Each call makes a fresh config from the builder's state at that moment, so one builder
         * can yield several configs.
         */
        public OKHttpConfig build(){
            return new OKHttpConfig(this);
        }


        public Cache getCache() {
            return cache;
        }

        public long getCacheTime() {
            return cacheTime;
        }

        public long getConnectTimeout() {
            return connectTimeout;
        }

        public long getReadTimeout() {
            return readTimeout;
        }

        public long getWriteTimeout() {
            return writeTimeout;
        }

        public ArrayList<Interceptor> getmInterceptors() {
            return mInterceptors;
        }

        public SSLSocketFactory getmSSLSocketFactory() {
            return mSSLSocketFactory;
        }



        public Builder setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Builder setCacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * This and setmSSLSocketFactory return void, unlike the other setters, so they cannot sit
         * inside a chain and must be called as separate statements before build().
         */
        public void setmInterceptors(ArrayList<Interceptor> mInterceptors) {
            this.mInterceptors = mInterceptors;
        }

        public void setmSSLSocketFactory(SSLSocketFactory mSSLSocketFactory) {
            this.mSSLSocketFactory = mSSLSocketFactory;
        }
    }
}
