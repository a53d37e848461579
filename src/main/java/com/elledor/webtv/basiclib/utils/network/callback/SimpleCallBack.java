/*
 * Base class for request callbacks: a subclass implements onError and onSuccess, and getType tells
 * the parser which type to build.
 */
package com.elledor.webtv.basiclib.utils.network.callback;

import com.elledor.webtv.basiclib.utils.network.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调（主线程）。T 取自子类的泛型参数；T 为 String 时得到完整的返回内容
 */
public abstract class SimpleCallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /**
     * Reads the type argument of the direct superclass, so new SimpleCallBack<List<Foo>>(){}
     * yields List<Foo>. A raw subclass yields String.class, which means the raw body.
     */
    public Type getType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
