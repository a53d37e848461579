/*
 * Generic shape of the code/message/data envelope that BaseRequest.parse checks by hand. T is the
 * type of data, and only code 200 counts as success there.
 */
package com.elledor.webtv.basiclib.utils.network.model;

/**
 * 服务器统一返回格式 {"code":…, "message":…, "data":…}，200 表示成功
 */
public class ApiResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
