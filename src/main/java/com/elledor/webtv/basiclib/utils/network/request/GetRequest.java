/*
 * Builds a GET request by appending each collected pair as a query parameter, in insertion order,
 * with OkHttp doing the encoding. HttpUrl.get throws on a malformed url, which execute reports as
 * -1.
 */
package com.elledor.webtv.basiclib.utils.network.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求：参数拼接在地址上
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (String[] param : params) {
            builder.addQueryParameter(param[0], param[1]);
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
