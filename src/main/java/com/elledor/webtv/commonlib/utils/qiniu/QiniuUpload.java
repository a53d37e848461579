/*
 * Uploads local files, one at a time, on a new background thread for each call, and reports back
 * through a Handler on the main looper. Both public methods loop over their inputs and call
 * uploadFile, which sends a multipart POST through the shared OkHttp client and reads the file
 * address from the JSON reply. The first IOException stops the loop and triggers the failure
 * callback, so later files are not sent.
 */
package com.elledor.webtv.commonlib.utils.qiniu;

import android.os.Handler;
import android.os.Looper;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传：按顺序把文件以 multipart 表单（token、key = 前缀 + 文件名、file）提交到上传地址，
 * 服务器在 data 中返回文件地址。回调都在主线程
 */
public class QiniuUpload {
    /**
     * The instance is created lazily under the class lock, and its only state is the main-thread
     * Handler.
     */
    private static QiniuUpload instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized QiniuUpload getInstance() {
        if (instance == null) {
            instance = new QiniuUpload();
        }
        return instance;
    }

    /**
     * 上传全部文件，成功后每个 UploadBean 的 url 为文件地址
     */
    public void upload(final List<UploadBean> list, final String token, final String prefix, final UploadResultListener listener) {
        // Each call starts its own thread, so two calls run in parallel and their callbacks can
        // interleave.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < list.size(); i++) {
                        UploadBean bean = list.get(i);
                        // The url is written into the caller's bean as soon as that file finishes;
                        // after a failure, earlier beans keep their urls.
                        bean.setUrl(uploadFile(bean.getPath(), token, prefix));
                        // For the second of three files this gives 2/3, about 0.67; the double
                        // cast avoids integer division, which would give 0.
                        final double percent = (i + 1) / (double) list.size();
                        main.post(() -> listener.onProgress(percent));
                    }
                    main.post(() -> listener.onSuccess(list));
                } catch (IOException e) {
                    main.post(listener::onFailure);
                }
            }
        }, "upload").start();
    }

    /**
     * 上传图片，每张成功时回调一次，全部成功后回调 onAllSuccess
     */
    public void uploadImages(final List<String> paths, final String token, final String prefix, final UpImageLoadResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is filled in input order, so urls.get(i) belongs to paths.get(i).
                final List<String> urls = new ArrayList<>();
                try {
                    for (int i = 0; i < paths.size(); i++) {
                        final String url = uploadFile(paths.get(i), token, prefix);
                        final int position = i;
                        final double percent = (i + 1) / (double) paths.size();
                        urls.add(url);
                        // For each image the listener gets onProgress, then onSuccess with the
                        // index, then onSingleSuccess, all in one main-thread task.
                        main.post(() -> {
                            listener.onProgress(percent);
                            listener.onSuccess(url, position);
                            listener.onSingleSuccess(url);
                        });
                    }
                    main.post(() -> listener.onAllSuccess(urls));
                } catch (IOException e) {
                    main.post(listener::onError);
                }
            }
        }, "upload").start();
    }

    /**
     * 同步上传一个文件，返回服务器给出的地址
     */
    private String uploadFile(String path, String token, String prefix) throws IOException {
        // A null path, or one that is not a regular file, fails before any request is made.
        if (path == null) {
            throw new IOException("no file");
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("no file: " + path);
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", (prefix == null ? "" : prefix) + file.getName())
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.get("application/octet-stream")))
                .build();
        Request request = new Request.Builder().url(CommonUtils.getInstance().getUploadUrl()).post(body).build();
        // Try-with-resources closes the response whether parsing succeeds or throws.
        try (Response response = EasyHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JsonObject json;
            try {
                // Any runtime error while parsing, such as text that is not a JSON object, becomes
                // an IOException.
                json = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new IOException("bad answer");
            }
            // The reply is accepted only with code 200 and a data value that is not null.
            if (!json.has("code") || json.get("code").getAsInt() != 200
                    || !json.has("data") || json.get("data").isJsonNull()) {
                throw new IOException("upload refused");
            }
            return json.get("data").getAsString();
        } catch (IllegalArgumentException e) {
            throw new IOException("bad upload url");
        }
    }
}
