/*
 * Exposes one process-wide NetServer, built lazily on first access around a RetrofitNetServer.
 * Connectivity checks, GET and POST requests and the context are passed straight through to it. A
 * static helper also classifies the active network from ConnectivityManager.
 */
package com.example.sdk.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.sdk.http.bean.Params;
import com.example.sdk.http.retrofit.RetrofitNetServer;

/**
 * 管理当前网络
 */
public class NetUtils implements NetServer {


    private static NetUtils instance;//NetUtils唯一的一个静态实例

    private NetServer server;
    private INetAdapter adapter;

    private NetUtils(NetServer server) {
        this.server = server;
        // The adapter is set only when the server also implements INetAdapter; otherwise it stays
        // null and getAdapter returns null.
        if (server instanceof INetAdapter) {
            this.adapter = (INetAdapter) server;
        }
    }

    /**
     * 获取网络的类型，是wifi还是手机网络
     * 返回 -1：无网络，1：wifi，2：手机网络，3：cmnet
     */
    public static int getNetType(Context context) {
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        // Network types other than mobile and wifi leave the result at -1, the same as no network.
        // For mobile, an extra info of CMNET in any letter case gives 3, and anything else,
        // including null, gives 2.
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    public static NetUtils getInstance() {//获取NetUtils的实例

        if (instance == null) {//判断instance是否已经存在，不存在就创建

            instance = new NetUtils(new RetrofitNetServer());//创建NetUtils，使用retrofit请求网络

        }

        return instance;
    }

    public static INetAdapter getAdapter(){
        return NetUtils.getInstance().adapter;
    }
    /**
     * 检测网络连接是否畅通
     */
    @Override
    public boolean isConnected() {
        return server.isConnected();
    }


    @Override
    public <T> void get(String url, INetCallback<T> callback) {
        server.get(url, callback);
    }

    @Override
    public <T> void post(String url, Params params, INetCallback<T> callback) {
        server.post(url, params, callback);
    }

    public NetServer getServer() {
        // Reads the server of the shared instance rather than this object's own field.
        return getInstance().server;
    }

    @Override
    public void setContext(Context context) {
        server.setContext(context);
    }
}
