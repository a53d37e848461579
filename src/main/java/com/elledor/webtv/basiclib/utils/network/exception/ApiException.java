/*
 * Exception that carries a numeric code beside its message. BaseRequest uses -1 for network or
 * address failures, -2 for decryption or parse failures, and the server's own code otherwise.
 */
package com.elledor.webtv.basiclib.utils.network.exception;

/**
 * 请求失败：服务器返回的非200状态码（202 表示暂无数据），网络异常时为 -1
 */
public class ApiException extends Exception {
    private final int code;
    private final String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message='" + message + "'}";
    }
}
