/*
 * Builds a POST request whose body is either a form made from the collected pairs or, once
 * upString has set some text, that text sent as text/plain UTF-8.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求：参数以表单提交；upString 时以文本作为请求体
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private String body;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * 以纯文本作为请求体（设置后 params 不再提交）
     */
    public PostRequest upString(String body) {
        this.body = body;
        return this;
    }

    @Override
    protected Request buildRequest() {
        // Any non-null text wins and the params are dropped, even when the text is an empty
        // string. upString(null) switches back to the form body.
        if (body != null) {
            RequestBody text = RequestBody.create(body, MediaType.get("text/plain; charset=utf-8"));
            return new Request.Builder().url(url).post(text).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (String[] param : params) {
            form.add(param[0], param[1]);
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
