/*
 * Holds one shared OkHttpClient configuration. getInstance returns a lazily created singleton
 * whose setters return it for chaining. apply builds the client from the three stored timeouts,
 * and getOkHttpClient builds it on first use if apply was never called. The static get and post
 * factories create request objects without touching the instance. The setters for base URL, debug
 * logging, retries and caching accept their arguments but store nothing.
 */
package com.elledor.webtv.basiclib.utils.network;

import com.elledor.webtv.basiclib.utils.network.cache.converter.SerializableDiskConverter;
import com.elledor.webtv.basiclib.utils.network.cache.model.CacheMode;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：超时在 apply() 时生效。请求都用完整地址、不缓存、失败不延时重试，
 * 所以基础地址、日志、缓存与重试的设置不保存（连接失败的重试用 OkHttp 的默认）
 */
public class EasyHttp {
    private static EasyHttp instance;
    /**
     * Timeouts are in milliseconds, so 60000 is 60 seconds.
     */
    private long readTimeOut = 60000;
    private long writeTimeOut = 60000;
    private long connectTimeout = 60000;
    private OkHttpClient okHttpClient;

    public static synchronized EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        return this;
    }

    public EasyHttp debug(String tag, boolean debug) {
        return this;
    }

    /**
     * A change made after apply() reaches the client only when apply() runs again.
     */
    public EasyHttp setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public EasyHttp setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public EasyHttp setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public EasyHttp setRetryCount(int retryCount) {
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(long retryIncreaseDelay) {
        return this;
    }

    public EasyHttp setRetryDelay(long retryDelay) {
        return this;
    }

    public EasyHttp setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public EasyHttp setCacheTime(long cacheTime) {
        return this;
    }

    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        return this;
    }

    public EasyHttp setCacheMaxSize(long cacheMaxSize) {
        return this;
    }

    public EasyHttp setCacheVersion(int cacheVersion) {
        return this;
    }

    /**
     * 按当前配置创建 OkHttpClient
     */
    public EasyHttp apply() {
        // Each call builds a new client and replaces the stored one, so a client fetched earlier
        // keeps its old timeouts.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        // The lazy build uses whatever timeouts are set at that moment.
        if (okHttpClient == null) {
            apply();
        }
        return okHttpClient;
    }
}
