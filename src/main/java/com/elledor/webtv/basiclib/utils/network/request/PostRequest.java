package com.elledor.webtv.basiclib.utils.network.request;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST 请求：参数以表单提交
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (String[] param : params) {
            form.add(param[0], param[1]);
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
