// Stand-in for LeanCloud avoscloud SDK 4.x (not served): error passed to callbacks.
package com.avos.avoscloud;

public class AVException extends Exception {

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }
}
