/*
 * Runs Retrofit calls built from one shared ApiCommon proxy through RxJava. getApi creates that
 * proxy on first use, with 20-second read and connect timeouts and Gson conversion. Callers build
 * an Observable from the proxy and pass it to subscribe2 or download. subscribe2 runs the request
 * on the io scheduler and delivers results on the Android main thread. download first gives the
 * callback its target file and then subscribes without switching threads.
 */
package com.elledor.webtv.basiclib.utils.network.Other;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtil {
    /**
     * volatile makes the fully built proxy visible to other threads once the locked block below
     * publishes it.
     */
    private static volatile ApiCommon instance;

    private static final Object lock = new Object();
    private static final int TIMEOUT_SECONDS = 20;

    /**
     * 发出请求
     * @param observable http接口
     * @param callback 处理完成的回调
     * @param <T> 这一个http的Bean类型 例如 Observable<BaseBean<AllVideoBean>>，
     *            表示返回对象封装在AllVideoBean中，AllVideoBean为具体视频接口返回的bean，
     *             在callback<T> callback中T为AllVideoBean类型
     */
    public static <T> void subscribe2(Observable<BaseBean<T>> observable, HttpCallback<T> callback) {
        // subscribeOn moves the network call to the io pool, and observeOn moves callback events
        // to the main thread so the callback can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 下载文件，先把目标文件交给回调，再订阅下载流
     * @param observable 下载接口
     * @param file 目标文件
     * @param callback 下载回调
     */
    public static void download(Observable<ResponseBody> observable, File file, HttpDownCallback callback) {

        // The file is handed over before subscribing, because emission can start as soon as
        // subscribe runs.
        callback.setFile(file);
        // There is no observeOn here, so the callback runs off the main thread.
        observable.subscribeOn(Schedulers.io())
                .subscribe(callback);
    }


    public static ApiCommon getApi() {
        if (instance == null) {
            synchronized (lock)
            {
                // This second check inside the lock stops two threads that both saw null from each
                // building a client.
                if (instance == null)
                {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();

                    instance = new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl("http://192.168.10.117:8080/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build().create(ApiCommon.class);
                }
            }
        }
        return instance;
    }
}
