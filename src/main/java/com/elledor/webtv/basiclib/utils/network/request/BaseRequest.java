/*
 * Collects parameters through chained setters and has a subclass build the OkHttp request. The
 * request is sent asynchronously, the reply is decrypted if asked and then parsed, and exactly one
 * of onSuccess or onError is posted to the main thread. The self type R lets each setter return
 * the concrete subclass. The encryption fields are read when the reply arrives, not when execute
 * is called.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import android.os.Handler;
import android.os.Looper;

import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求基类：收集参数，发送请求，按统一格式解析后在主线程回调
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * OkHttp runs enqueue callbacks on its own threads, so every user callback is posted through
     * this main-looper handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    /**
     * Stored as ordered pairs rather than a map, so repeated keys are all sent. Null values are
     * stored as empty strings.
     */
    protected final List<String[]> params = new ArrayList<>();
    private boolean encrypted;
    private String encryptKey;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
        return (R) this;
    }

    /**
     * true：返回内容是用 encryptKey 加密的密文，先解密再解析
     */
    public R encrypted(boolean encrypted) {
        this.encrypted = encrypted;
        return (R) this;
    }

    /**
     * 解密返回内容所用的密钥
     */
    public R encryptKey(String key) {
        this.encryptKey = key;
        return (R) this;
    }

    protected abstract Request buildRequest();

    public <T> void execute(final SimpleCallBack<T> callBack) {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            // A malformed url makes the builders throw IllegalArgumentException; it is reported as
            // -1 and no network call is made.
            deliverError(callBack, new ApiException(-1, "请求地址错误"));
            return;
        }
        EasyHttp.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callBack, new ApiException(-1, "网络异常"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The HTTP status is not consulted. A missing body reads as an empty string,
                    // which later fails as -2 unless the callback asks for a String.
                    String body = response.body() == null ? "" : response.body().string();
                    if (encrypted) {
                        // Decryption comes before parse, so String callbacks also receive
                        // plaintext. An exception thrown here falls into the generic -2 catch.
                        body = DESedeUtil.decrypt(encryptKey == null ? "" : encryptKey, body);
                        if (body == null) {
                            throw new ApiException(-2, "解密失败");
                        }
                    }
                    final T result = parse(body, callBack);
                    MAIN.post(() -> callBack.onSuccess(result));
                } catch (ApiException e) {
                    deliverError(callBack, e);
                } catch (Exception e) {
                    deliverError(callBack, new ApiException(-2, "解析出错"));
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> T parse(String body, SimpleCallBack<T> callBack) throws ApiException {
        // A String callback reads the whole answer and its code itself
        if (callBack.getType() == String.class) {
            return (T) body;
        }
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        // A missing code becomes -2, and a non-numeric one throws into the -2 catch. For example,
        // {"code":202,"message":"none"} raises ApiException(202, "none").
        int code = json.has("code") ? json.get("code").getAsInt() : -2;
        String message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : "";
        if (code != 200) {
            throw new ApiException(code, message);
        }
        JsonElement data = json.get("data");
        // Gson builds the callback's type from data. When data is absent, json.get returns null
        // and onSuccess receives null.
        return new Gson().fromJson(data, callBack.getType());
    }

    private static <T> void deliverError(final SimpleCallBack<T> callBack, final ApiException e) {
        MAIN.post(() -> callBack.onError(e));
    }
}
